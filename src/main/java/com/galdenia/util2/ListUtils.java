/*
 * Copies a collection into a new ArrayList, so later edits to the copy never reach the source.
 */
package com.galdenia.util2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    /** A new, modifiable list of the items, in the collection's iteration order. */
    public static <T> List<T> toList(Collection<T> items) {
        // A null collection throws NullPointerException.
        return new ArrayList<>(items);
    }
}
