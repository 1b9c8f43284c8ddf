/*
 * Renders one settings page as a composable lambda, chosen by a byte code fixed at construction.
 * Every branch passes the shared view model, the incoming composer and the same flag value, so the
 * branches differ only in which page function they call. Because the code never changes, each time
 * Compose invokes an instance it draws the same page.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import me.quanebex.ui.richtext.SettingPreferencesThemePage
import okhttp3.Cookie
import okhttp3.Credentials
import org.bouncycastle.util.Pack
import org.yaml.snakeyaml.composer.`Composer$1`

/** Renders the settings sub-page selected by [classId]. */
class SettingSubPageContent(private val vm: SettingVM, i: Int, private val classId: Byte) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // Byte.toInt keeps the sign. Codes 12 to 127 and every negative code, such as -1, reach
        // the else branch and draw SettingThemePage.
        when (classId.toInt()) {
            0 -> Pack.SettingPage(vm, composer, Stack.updateChangedFlags(1))
            1 -> SettingMcpPage(vm, composer, Stack.updateChangedFlags(1))
            2 -> SettingMediaPage(vm, composer, Stack.updateChangedFlags(1))
            3 -> `Composer$1`.SettingModelPage(vm, composer, Stack.updateChangedFlags(1))
            4 -> Cookie.Companion.SettingPreferencesGeneralPage(vm, composer, Stack.updateChangedFlags(1))
            5 -> Credentials.SettingPreferencesNetworkPage(vm, composer, Stack.updateChangedFlags(1))
            6 -> SettingPreferencesNotificationPage(vm, composer, Stack.updateChangedFlags(1))
            7 -> SettingPreferencesThemePage(vm, composer, Stack.updateChangedFlags(1))
            8 -> SettingPreferencesUIPage(vm, composer, Stack.updateChangedFlags(1))
            9 -> SettingProviderPage(vm, composer, Stack.updateChangedFlags(1))
            10 -> WebSocketListener.SettingSearchPage(vm, composer, Stack.updateChangedFlags(1))
            11 -> SettingSpeechPage(vm, composer, Stack.updateChangedFlags(1))
            else -> SettingThemePage(vm, composer, Stack.updateChangedFlags(1))
        }
    }
}
