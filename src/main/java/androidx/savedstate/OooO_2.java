package androidx.savedstate;

import androidx.lifecycle.o0OoOo0_2;

/**
 * Provides access to the {@link OooO0OO_2} of a component.
 */
public interface OooO_2 extends o0OoOo0_2 {
    /**
     * Returns the {@link OooO0OO_2} associated with this owner.
     *
     * @return The {@link OooO0OO_2} associated with this owner.
     */
    OooO0OO_2 getSavedStateRegistry();
}
