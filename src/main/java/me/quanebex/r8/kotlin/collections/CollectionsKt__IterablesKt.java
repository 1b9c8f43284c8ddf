/*
 * R8 layer: kotlin.collections.CollectionsKt__IterablesKt (a part of the stdlib's facade that Java
 * can't reach) as the R8 output calls it.
 *   collectionSizeOrDefault(iterable, default) -> the size of a collection, else the default
 */
package me.quanebex.r8.kotlin.collections;

import java.util.Collection;

public final class CollectionsKt__IterablesKt {
    private CollectionsKt__IterablesKt() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
