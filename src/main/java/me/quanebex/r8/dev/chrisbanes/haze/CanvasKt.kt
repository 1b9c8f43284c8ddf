/*
 * R8 layer: what R8 hosted on haze's CanvasKt facade (Kotlin reaches it through a typealias):
 *   LazyRow(modifier, 8 optional, content, composer, changed, defaults) -> foundation's LazyRow with
 *       the modifier and horizontal arrangement given (mask 1006: the rest at their defaults)
 */
package me.quanebex.r8.dev.chrisbanes.haze

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable

object CanvasKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun LazyRow(
        modifier: Modifier, state: Any?, contentPadding: Any?, horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Any?,
        flingBehavior: Any?, reverseLayout: Boolean, userScrollEnabled: Any?, overscrollEffect: Any?, content: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) {
        LazyRow(modifier, horizontalArrangement = horizontalArrangement, content = content as LazyListScope.() -> Unit)
    }
}
