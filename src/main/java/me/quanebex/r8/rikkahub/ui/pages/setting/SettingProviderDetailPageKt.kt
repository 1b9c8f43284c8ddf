/*
 * R8 layer: what R8 hosted on the facade of the app's SettingProviderDetailPage.kt (Kotlin reaches it
 * through a typealias), with the composer passed by hand.
 *   ModelCard(model, modifier, onDelete, onEdit, provider, composer, $changed) -> the app's ModelCard
 *   ModelModalitySelector(model, input, onInputChange, output, onOutputChange, composer, $changed)
 *       -> the app's ModelModalitySelector (which shows them; the callbacks are not called)
 */
package me.quanebex.r8.rikkahub.ui.pages.setting

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.r8.runComposable

@Suppress("UNCHECKED_CAST")
object SettingProviderDetailPageKt {
    @JvmStatic
    fun ModelCard(
        model: Model, modifier: Modifier, onDelete: Function0<*>, onEdit: Function1<*, *>, provider: ProviderSetting,
        composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        me.quanebex.rikkahub.ui.pages.setting.ModelCard(model, modifier, { onDelete() }, { (onEdit as Function1<Any?, Any?>)(it) }, provider)
    }

    @JvmStatic
    fun ModelModalitySelector(
        model: Model, input: List<*>, onInputChange: Function1<*, *>, output: List<*>, onOutputChange: Function1<*, *>,
        composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        me.quanebex.rikkahub.ui.pages.setting.ModelModalitySelector(model, input, output)
    }
}
