/*
 * R8 layer: what R8 merged into androidx.compose.ui.layout.LayoutKt.
 *   layoutId(modifier, id) -> Modifier.layoutId (LayoutIdKt)
 */
package me.quanebex.r8.androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

object LayoutKt {
    @JvmStatic
    fun layoutId(modifier: Modifier, id: Any): Modifier = modifier.layoutId(id)
}
