/*
 * R8's merged lambdas of the dictation button under their JVM names, with the kinds that the built
 * files use (MenuKt$$ExternalSyntheticLambda5 kind 17):
 *   AsrButtonKt$$ExternalSyntheticLambda5(0): the content switch's transition, a fade between states
 *   AsrButtonKt$$ExternalSyntheticLambda6(state, asrState, 0): the content for a display state. What
 *       it shows isn't in the tree (no page of the tree shows that button), so it draws nothing yet.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.State
import me.quanebex.asr.ASRState

class `AsrButtonKt$$ExternalSyntheticLambda5`(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): ContentTransform {
        @Suppress("UNCHECKED_CAST")
        scope as AnimatedContentTransitionScope<AsrDisplayState>
        return fadeIn() togetherWith fadeOut()
    }
}

class `AsrButtonKt$$ExternalSyntheticLambda6`(state: State<*>, asrState: ASRState, kind: Byte) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?): Any? = Unit
}
