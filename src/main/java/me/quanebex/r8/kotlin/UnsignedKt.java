/*
 * R8 layer: kotlin.UnsignedKt as the R8 output calls it. R8 moved CoroutineContext.Element's default
 * members onto that stdlib class:
 *   get(element, key), minusKey(element, key), plus(element, context) -> CoroutineContext.Element's
 *       defaults (the element itself for its own key, nothing without it, and the joined context)
 */
package me.quanebex.r8.kotlin;

import kotlin.coroutines.CoroutineContext;

public final class UnsignedKt {
    private UnsignedKt() {
    }

    /** The icon pack's ArrowUp02 icon (its placeholder). */
    public static androidx.compose.ui.graphics.vector.ImageVector getArrowUp02() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getArrowUp02();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static CoroutineContext.Element get(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }
}
