/*
 * The theme preferences page, on the package R8 gave it.
 */
package me.quanebex.ui.richtext

import androidx.compose.runtime.Composer
import com.dousha.cat.R
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import me.quanebex.rikkahub.ui.pages.setting.TitledSettingPage

fun SettingPreferencesThemePage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { TitledSettingPage(R.string.setting_page_preferences_theme) }
