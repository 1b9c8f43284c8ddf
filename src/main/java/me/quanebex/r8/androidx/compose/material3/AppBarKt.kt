/*
 * R8 layer: what R8 hosted on androidx.compose.material3.AppBarKt.
 *   TopAppBar_gNPyAyM(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
 *       scrollBehavior, contentPadding, composer, $changed, $default) -> TopAppBar (Material3Calls)
 */
package me.quanebex.r8.androidx.compose.material3

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object AppBarKt {
    @JvmStatic
    fun TopAppBar_gNPyAyM(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: TopAppBarColors?, scrollBehavior: Any?, contentPadding: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = Material3Calls.TopAppBar(title, navigationIcon, actions, colors, composer)
}
