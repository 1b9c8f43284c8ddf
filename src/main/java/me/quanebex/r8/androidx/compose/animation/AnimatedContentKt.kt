/*
 * R8 layer: what R8 hosted on androidx.compose.animation's AnimatedContentKt and EnterExitTransitionKt.
 *   animateContentSize$default(modifier, spec, mask) -> Modifier.animateContentSize()
 *   AnimatedVisibility(rowScope, visible, modifier, enter, exit, label, content, composer, $changed, $default)
 *       -> RowScope.AnimatedVisibility; content is a ComposableLambda of (AnimatedVisibilityScope, composer, flags)
 *   AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content,
 *       composer, $changed, $default) -> AnimatedContent (what is null takes its default); content is a
 *       ComposableLambda of (AnimatedContentScope, state, composer, flags)
 *   fadeIn$default / fadeOut$default(spec, alpha, mask) -> fadeIn() / fadeOut()
 */
package me.quanebex.r8.androidx.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable

object AnimatedContentKt {
    @JvmStatic
    fun `animateContentSize$default`(modifier: Modifier, spec: Any?, mask: Int): Modifier = modifier.animateContentSize()

    @JvmStatic
    fun AnimatedVisibility(
        scope: RowScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) {
        scope.AnimatedVisibility(
            visible, modifier ?: Modifier, enter ?: fadeIn() + expandHorizontally(), exit ?: fadeOut() + shrinkHorizontally(),
        ) { content.invoke(this, currentComposer, 0) }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun AnimatedContent(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: androidx.compose.ui.Alignment?,
        label: String?, contentKey: Function1<*, *>?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) {
        androidx.compose.animation.AnimatedContent(
            targetState, modifier ?: Modifier,
            (transitionSpec ?: { _: Any? -> fadeIn() togetherWith fadeOut() })
                as androidx.compose.animation.AnimatedContentTransitionScope<Any?>.() -> androidx.compose.animation.ContentTransform,
            contentAlignment ?: androidx.compose.ui.Alignment.TopStart, label ?: "AnimatedContent",
            (contentKey ?: { it: Any? -> it }) as (Any?) -> Any?,
        ) { state -> content.invoke(this, state, currentComposer, 0) }
    }
}

object EnterExitTransitionKt {
    @JvmStatic
    fun `fadeIn$default`(spec: Any?, initialAlpha: Float, mask: Int): EnterTransition = fadeIn()

    @JvmStatic
    fun `fadeOut$default`(spec: Any?, targetAlpha: Float, mask: Int): ExitTransition = fadeOut()
}
