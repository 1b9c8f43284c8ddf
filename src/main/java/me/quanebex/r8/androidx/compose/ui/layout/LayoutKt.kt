/*
 * R8 layer: what R8 merged into androidx.compose.ui.layout.LayoutKt.
 *   layoutId(modifier, id) -> Modifier.layoutId (LayoutIdKt)
 *   onGloballyPositioned(modifier, callback) -> Modifier.onGloballyPositioned (OnGloballyPositionedModifierKt)
 *   combineAsVirtualLayouts(contents) -> LayoutKt's (a content given as an array, as Kotlin hands a
 *       Java varargs list its array, counts as its elements)
 */
package me.quanebex.r8.androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned

object LayoutKt {
    @JvmStatic
    fun layoutId(modifier: Modifier, id: Any): Modifier = modifier.layoutId(id)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun onGloballyPositioned(modifier: Modifier, callback: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(callback as (LayoutCoordinates) -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun combineAsVirtualLayouts(contents: List<*>): Function2<*, *, *> = androidx.compose.ui.layout.combineAsVirtualLayouts(
        contents.flatMap { if (it is Array<*>) it.asList() else listOf(it) } as List<@androidx.compose.runtime.Composable () -> Unit>,
    ) as Function2<*, *, *>
}
