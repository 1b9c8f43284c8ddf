/*
 * R8 layer: what R8 hosted on the facade of the app's PromptPage.kt (Kotlin reaches it through a
 * typealias), with the composer passed by hand.
 *   RegexInjectionEntryCard(injection, shape, modifier, onEdit, onDelete, composer, $changed)
 *       -> the app's RegexInjectionEntryCard
 */
package me.quanebex.r8.rikkahub.ui.pages.extensions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.model.PromptInjection

object PromptPageKt {
    @JvmStatic
    fun RegexInjectionEntryCard(
        injection: PromptInjection.RegexInjection, shape: RoundedCornerShape, modifier: Modifier, onEdit: Function0<*>,
        onDelete: Function0<*>, composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        me.quanebex.rikkahub.ui.pages.extensions.RegexInjectionEntryCard(injection, shape, modifier, { onEdit() }, { onDelete() })
    }
}
