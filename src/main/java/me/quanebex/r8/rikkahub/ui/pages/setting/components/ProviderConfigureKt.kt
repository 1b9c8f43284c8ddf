/*
 * R8 layer: what R8 hosted on the facade of the app's ProviderConfigure.kt (Kotlin reaches it through
 * a typealias), with the composer passed by hand.
 *   ProviderConfigureAccount(account, onUpdate, title, nameLabel, keyLabel, composer, $changed)
 *       -> the app's ProviderConfigureAccount
 */
package me.quanebex.r8.rikkahub.ui.pages.setting.components

import androidx.compose.runtime.Composer
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.r8.runComposable

@Suppress("UNCHECKED_CAST")
object ProviderConfigureKt {
    @JvmStatic
    fun ProviderConfigureAccount(
        account: ProviderSetting.Account, onUpdate: Function1<*, *>, title: String, nameLabel: String, keyLabel: String,
        composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        me.quanebex.rikkahub.ui.pages.setting.components.ProviderConfigureAccount(
            account, { (onUpdate as Function1<Any?, Any?>)(it) }, title, nameLabel, keyLabel,
        )
    }
}
