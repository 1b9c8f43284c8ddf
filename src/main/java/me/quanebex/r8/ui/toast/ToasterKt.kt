/*
 * R8 layer: what R8 hosted on me.quanebex.ui.toast.ToasterKt (Toaster.kt's facade): the shimmer modifier (the chain of thought's running step label):
 *   shimmer_pAZo6Ak(modifier, active, composer): while active, the content's alpha pulses.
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
}
