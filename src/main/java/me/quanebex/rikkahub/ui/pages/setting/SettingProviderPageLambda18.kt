/*
 * A settings change that saves a model provider (tag 2): it replaces the provider with the same
 * id, or adds it at the end.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.data.datastore.Settings

class SettingProviderPageLambda18(private val provider: ProviderSetting, private val tag: Int) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings = settings.copy(
        providers = if (settings.providers.any { it.id == provider.id }) {
            settings.providers.map { if (it.id == provider.id) provider else it }
        } else {
            settings.providers + provider
        }
    )
}
