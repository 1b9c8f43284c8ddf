/*
 * R8 layer: what R8 hosted on kotlin.io.CloseableKt.
 *   findProvider(model, providers, $default) -> the provider setting that offers the model
 */
package me.quanebex.r8.kotlin.io

import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting

object CloseableKt {
    @JvmStatic
    fun findProvider(model: Model, providers: List<ProviderSetting>, unused: Boolean): ProviderSetting? =
        providers.firstOrNull { provider -> provider.models.any { it.id == model.id } }
}
