/*
 * R8 layer: kotlin.collections.CollectionsKt's functions in the forms the R8 output calls.
 *   plus(collection, elements) -> kotlin's plus, as the ArrayList that it builds
 */
package me.quanebex.r8.kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> ArrayList<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return new ArrayList<>(kotlin.collections.CollectionsKt.plus(collection, elements));
    }
}
