/*
 * R8 layer: what R8 hosted on me.quanebex.ui.toast.ToasterKt (Toaster.kt's facade): the shimmer modifier (the chain of thought's running step label):
 *   shimmer_pAZo6Ak(modifier, active, composer): while active, the content's alpha pulses.
 *   AutoAIIcon_ww6aTOc(name, modifier, unused, color, composer, $changed, $default) -> the app's AutoAIIcon
 *       (the colour unspecified where its $default bit is set or it is 0)
 */
package me.quanebex.r8.ui.toast

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import me.quanebex.r8.runComposableFor

object ToasterKt {
    @JvmStatic
    fun shimmer_pAZo6Ak(modifier: Modifier, active: Boolean, composer: Composer): Modifier = runComposableFor(composer) {
        val alpha = rememberInfiniteTransition("shimmer")
            .animateFloat(1f, 0.4f, infiniteRepeatable(tween(800), RepeatMode.Reverse), "alpha")
        if (active) modifier.graphicsLayer { this.alpha = alpha.value } else modifier
    }

    @JvmStatic
    fun AutoAIIcon_ww6aTOc(
        name: String, modifier: Modifier, unused: Boolean, color: Long, composer: Composer, changed: Int, defaults: Int,
    ) = me.quanebex.r8.runComposable(composer, 0) {
        me.quanebex.rikkahub.ui.components.ui.AutoAIIcon(
            name, modifier, if (defaults and 8 != 0 || color == 0L) androidx.compose.ui.graphics.Color.Unspecified else androidx.compose.ui.graphics.Color(color.toULong()),
        )
    }
}
