/*
 * The settings pages registered under their Screen destinations in RouteActivity's navigation:
 * each page through SettingSubPageContent with its code, the preferences index directly, and the
 * page's SettingVM from Koin, kept in the entry's view-model store. Debug (the tree holds no body
 * for it) is a titled page with its Back.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.EntryProviderScope
import com.dousha.cat.R
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.pages.quickstart.QuickStartPage
import org.koin.core.context.GlobalContext

/** The settings view model of the current entry, made by Koin. */
@Composable
fun settingVM(): SettingVM = viewModel { GlobalContext.get().get<SettingVM>() }

/** The page with SettingSubPageContent's [code]. */
@Composable
private fun SettingSubPage(code: Int) = SettingSubPageContent(settingVM(), 0, code.toByte())(currentComposer, 0)

fun EntryProviderScope<Any>.settingEntries() {
    entry<Screen.Setting> { SettingSubPage(0) }
    entry<Screen.SettingMcp> { SettingSubPage(1) }
    entry<Screen.SettingMcpDetail> { SettingMcpDetailPage(settingVM(), it.serverId) }
    entry<Screen.SettingMedia> { SettingSubPage(2) }
    entry<Screen.SettingModels> { SettingSubPage(3) }
    entry<Screen.SettingPreferencesGeneral> { SettingSubPage(4) }
    entry<Screen.SettingPreferencesNetwork> { SettingSubPage(5) }
    entry<Screen.SettingPreferencesNotification> { SettingSubPage(6) }
    entry<Screen.SettingPreferencesTheme> { SettingSubPage(7) }
    entry<Screen.SettingPreferencesUI> { SettingSubPage(8) }
    entry<Screen.SettingProvider> { SettingSubPage(9) }
    entry<Screen.SettingProviderDetail> { SettingProviderDetailPage(settingVM(), it.providerId) }
    entry<Screen.SettingSearch> { SettingSubPage(10) }
    entry<Screen.SettingSpeech> { SettingSubPage(11) }
    entry<Screen.SettingTheme> { SettingSubPage(12) }
    entry<Screen.SettingPreferences> { SettingPreferencesPage(settingVM()) }
    entry<Screen.SettingWeb> { SettingWebPageContent(settingVM()) }
    entry<Screen.SettingAbout> { SettingAboutPage() }
    entry<Screen.QuickStart> { QuickStartPage(settingVM()) }
    entry<Screen.SettingFiles> { SettingFilesPage() }
    entry<Screen.Debug> { TitledSettingPage(R.string.setting_page_debug) }
}
