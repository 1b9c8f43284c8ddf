/*
 * R8's merged click action that it named StaticContentKt$$ExternalSyntheticLambda5: a settings
 * page's action over its view model and four states. The body of kind 19 (TranslatorPageKt-
 * ExternalSyntheticLambda25's text button) isn't in the tree, so it does nothing yet.
 */
package me.quanebex.r8.io.ktor.server

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.ui.pages.setting.SettingVM

class SettingsAction(
    private val vm: SettingVM,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val fourth: MutableState<*>,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {}
}
