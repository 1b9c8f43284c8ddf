/*
 * The interface preferences (Screen.SettingPreferencesUI): the font size of the app's text, a
 * slider from half to twice the normal size whose value goes, snapped to steps of 0.05, to the
 * settings' fontScale (SettingModelPageLambda1, kind 11); each move of it ticks through the haptic
 * feedback (collectSliderSnapshots).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.ai.util.collectSliderSnapshots

@Composable
fun SettingPreferencesUIPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val haptic = LocalHapticFeedback.current
    val state = remember { SliderState(vm.settings.value.fontScale, 0, 0.5f..2f) }
    val setFontScale = remember(vm) { SettingModelPageLambda1(vm, 11) }
    LaunchedEffect(state) { collectSliderSnapshots(state, haptic) }
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_preferences_ui)) }) {
        item {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.setting_ui_font_scale, settings.fontScale))
                Slider(state, onValueChange = { state.value = it; setFontScale(it) })
            }
        }
    }
}
