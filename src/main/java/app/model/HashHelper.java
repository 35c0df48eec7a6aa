/*
 * Combines two hash codes, tolerating nulls, as 31 times the first plus the second.
 */
package app.model;

import java.util.Objects;

public abstract class HashHelper {

    /**
     * Build the hash code
     */
    static public int hash(final Object first, final Object second) {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }
}
