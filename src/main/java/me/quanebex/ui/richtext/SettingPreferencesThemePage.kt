/*
 * The theme preferences page, on the package R8 gave it: the dynamic colour switch, which sets
 * Settings.dynamicColor through SettingModelPageLambda1 (id 10); the theme follows it.
 */
package me.quanebex.ui.richtext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.pages.setting.SettingModelPageLambda1
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import me.quanebex.rikkahub.ui.pages.setting.SettingVM

fun SettingPreferencesThemePage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) {
        val settings by vm.settings.collectAsState()
        SettingScaffold(title = { Text(stringResource(R.string.setting_page_preferences_theme)) }) {
            item {
                CardGroup {
                    switchItem(
                        state = settings.dynamicColor,
                        label = { Text(stringResource(R.string.setting_theme_dynamic_color)) },
                        description = { Text(stringResource(R.string.setting_theme_dynamic_color_desc)) },
                        onToggle = SettingModelPageLambda1(vm, 10),
                    )
                }
            }
        }
    }
