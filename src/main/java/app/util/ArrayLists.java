/*
 * Wraps an array as a fixed-size list backed by that array.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

public class ArrayLists {
    /**
     * Set writes through to the array; add and remove throw UnsupportedOperationException.
     */
    public static <T> List<T> toList(T[] items) {
        return Arrays.asList(items);
    }
}
