/*
 * R8 layer: what R8 hosted on okhttp3's CacheControl$Companion: a chain of thought's step label
 * helpers (ChainOfThoughtScopeImpl's), called with the composer by hand.
 *   getStepLabelTextStyle(scope, composer), stepLabelColor(scope, active, composer, $changed) (a
 *   colour's value), getStepLabelMaxLines(scope)
 */
package me.quanebex.r8.okhttp3

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import me.quanebex.r8.runComposableFor
import me.quanebex.rikkahub.ui.components.ui.ChainOfThoughtScopeImpl

object CacheControlCompanion {
    @JvmStatic
    fun getStepLabelTextStyle(scope: ChainOfThoughtScopeImpl, composer: Composer): TextStyle =
        runComposableFor(composer) { scope.stepLabelTextStyle() }

    @JvmStatic
    fun stepLabelColor(scope: ChainOfThoughtScopeImpl, active: Boolean, composer: Composer, changed: Int): Long =
        runComposableFor(composer) { scope.stepLabelColor(active) }.value.toLong()

    @JvmStatic
    fun getStepLabelMaxLines(scope: ChainOfThoughtScopeImpl): Int = scope.stepLabelMaxLines
}
