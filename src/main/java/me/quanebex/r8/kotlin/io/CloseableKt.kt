/*
 * R8 layer: what R8 hosted on kotlin.io.CloseableKt.
 *   findProvider(model, providers, $default) -> the provider setting that offers the model
 *   LifecycleEventEffect(event, owner, onEvent, composer, $changed) -> lifecycle-runtime-compose's
 */
package me.quanebex.r8.kotlin.io

import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting

object CloseableKt {
    @JvmStatic
    fun findProvider(model: Model, providers: List<ProviderSetting>, unused: Boolean): ProviderSetting? =
        providers.firstOrNull { provider -> provider.models.any { it.id == model.id } }

    @JvmStatic
    fun LifecycleEventEffect(
        event: androidx.lifecycle.Lifecycle.Event, owner: androidx.lifecycle.LifecycleOwner, onEvent: Function0<*>,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = me.quanebex.r8.runComposable(composer, 0) {
        androidx.lifecycle.compose.LifecycleEventEffect(event, owner) { onEvent() }
    }
}
