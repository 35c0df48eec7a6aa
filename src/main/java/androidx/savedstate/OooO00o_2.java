package androidx.savedstate;

/**
 * A space to hold IDs for the Saved State module
 */
public abstract class OooO00o_2 {

    public static final int view_tree_saved_state_registry_owner = R.id
            .view_tree_saved_state_registry_owner;

}
