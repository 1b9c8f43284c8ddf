/*
 * Acts as a no-argument callback that sends the navigator to one settings-related screen, chosen
 * by a byte code fixed at construction. Each invoke makes exactly one navigate call.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.context.Navigator

/** Navigates to the screen selected by [classId]. */
class SettingPageNavigateAction(private val navigator: Navigator, private val classId: Byte) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 16 each map to their own screen. Any other value, such as 17 or a negative
        // byte like -5, goes to Screen.SettingTheme. These codes do not match those in
        // SettingSubPageContent: code 1 is Debug here but the MCP page there.
        when (classId.toInt()) {
            0 -> navigator.navigate(Screen.QuickStart)
            1 -> navigator.navigate(Screen.Debug)
            2 -> navigator.navigate(Screen.SettingMedia)
            3 -> navigator.navigate(Screen.SettingMcp)
            4 -> navigator.navigate(Screen.SettingWeb)
            5 -> navigator.navigate(Screen.Backup)
            6 -> navigator.navigate(Screen.SettingFiles)
            7 -> navigator.navigate(Screen.SettingPreferences)
            8 -> navigator.navigate(Screen.Assistant)
            9 -> navigator.navigate(Screen.Extensions)
            10 -> navigator.navigate(Screen.SettingAbout)
            11 -> navigator.navigate(Screen.Log)
            12 -> navigator.navigate(Screen.SettingPreferencesNetwork)
            13 -> navigator.navigate(Screen.SettingPreferencesTheme)
            14 -> navigator.navigate(Screen.SettingPreferencesNotification)
            15 -> navigator.navigate(Screen.SettingPreferencesGeneral)
            16 -> navigator.navigate(Screen.SettingPreferencesUI)
            else -> navigator.navigate(Screen.SettingTheme)
        }
    }
}
