/*
 * R8 layer: what R8 hosted on androidx.compose.material3.AppBarKt.
 *   TopAppBar_gNPyAyM(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
 *       scrollBehavior, contentPadding, composer, $changed, $default) -> TopAppBar (Material3Calls)
 *   LargeFlexibleTopAppBar_eXZ4JBQ(title, modifier, subtitle, navigationIcon, actions, titleHorizontalAlignment,
 *       collapsedHeight, expandedHeight, windowInsets, colors, scrollBehavior, composer, $changed, $default)
 *       -> LargeFlexibleTopAppBar-eXZ4JBQ (R8 cut its second $changed; 0 lets it compare every argument)
 */
package me.quanebex.r8.androidx.compose.material3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.quanebex.r8.Mangled

object AppBarKt {
    @JvmStatic
    fun TopAppBar_gNPyAyM(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: TopAppBarColors?, scrollBehavior: Any?, contentPadding: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = Material3Calls.TopAppBar(title, navigationIcon, actions, colors, composer)

    // By its name: in Kotlin, material3's AppBarKt is this holder's typealias.
    private val LARGE_FLEXIBLE = Mangled.find(
        Class.forName("androidx.compose.material3.AppBarKt"), "LargeFlexibleTopAppBar-eXZ4JBQ",
        Function2::class.java, Modifier::class.java, Function2::class.java, Function2::class.java, Function3::class.java,
        Alignment.Horizontal::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, WindowInsets::class.java,
        TopAppBarColors::class.java, TopAppBarScrollBehavior::class.java, Composer::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
    )

    @JvmStatic
    fun LargeFlexibleTopAppBar_eXZ4JBQ(
        title: Any, modifier: Modifier?, subtitle: Any?, navigationIcon: Any?, actions: Any?, titleHorizontalAlignment: Alignment.Horizontal?,
        collapsedHeight: Float, expandedHeight: Float, windowInsets: WindowInsets?, colors: TopAppBarColors?,
        scrollBehavior: TopAppBarScrollBehavior?, composer: Composer, changed: Int, defaults: Int,
    ) {
        Mangled.run(
            LARGE_FLEXIBLE, title, modifier, subtitle, navigationIcon, actions, titleHorizontalAlignment, collapsedHeight,
            expandedHeight, windowInsets, colors, scrollBehavior, composer, changed, 0, defaults,
        )
    }
}
