/*
 * A tap that opens a settings page, chosen by tag: 16 the models, 17 the providers, 18 web
 * search, 19 speech.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.context.Navigator

class ChatPageActionLambda(private val navigator: Navigator, private val tag: Int) : () -> Unit {
    override fun invoke() = navigator.navigate(
        when (tag) {
            16 -> Screen.SettingModels
            17 -> Screen.SettingProvider
            18 -> Screen.SettingSearch
            else -> Screen.SettingSpeech
        }
    )
}
