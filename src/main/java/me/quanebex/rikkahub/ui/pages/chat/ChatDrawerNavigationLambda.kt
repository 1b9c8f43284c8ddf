/*
 * Runs a menu action in which every kind first sets the shared menu flag to false and then
 * navigates. Kind 0 goes to image generation, 1 to the workspace SSH editor, and any other tag to
 * media settings.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.context.Navigator

// Closes the menu and navigates to the screen chosen by kind
internal class ChatDrawerNavigationLambda(private val navigator: Navigator, private val state: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
    override fun invoke() { when (kind) {
        0.toByte() -> {
            state.value = false
            navigator.navigate(Screen.ImageGen)
        }
        1.toByte() -> {
            state.value = false
            navigator.navigate(Screen.WorkspaceSshEditor()) { it }
        }
        else -> {
            state.value = false
            navigator.navigate(Screen.SettingMedia)
        }
    } }
}
