/*
 * The notification preferences (Screen.SettingPreferencesNotification), with the rows of
 * SettingPreferencesPageLambda: switches for a notification once an answer is written, the
 * generation's notification as a live update, background generation (the notification that keeps
 * the app running while an answer is written) and the floating window, which the chat service and
 * its notification and window read (ChatService.displaySetting), and show updates; the update
 * reminder pause (MenuKt$$ExternalSyntheticLambda0's settings body, its days kept in the settings);
 * and the overlay permission and battery optimisation rows, each opening the system's page for it.
 */
package me.quanebex.rikkahub.ui.pages.setting

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.data.datastore.DisplaySetting
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.ShowSlot

@Composable
fun SettingPreferencesNotificationPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val display = settings.displaySetting
    val context = LocalContext.current
    fun set(change: (DisplaySetting) -> DisplaySetting) = vm.updateSettings { it.copy(displaySetting = change(it.displaySetting)) }
    val pauseDays = remember { mutableStateOf(display.updateReminderPauseDays) }
    LaunchedEffect(pauseDays.value) {
        if (pauseDays.value != display.updateReminderPauseDays) set { it.copy(updateReminderPauseDays = pauseDays.value) }
    }
    val pause = remember(vm) {
        `MenuKt$$ExternalSyntheticLambda0`(true, vm, mutableStateOf(false), pauseDays, mutableStateOf(false), 6)
    }
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_preferences_notification)) }) {
        item {
            CardGroup(title = { ShowSlot(SettingPreferencesPageLambda(13)) }) {
                switchItem(
                    state = display.enableNotificationOnMessageGeneration,
                    label = { ShowSlot(SettingPreferencesPageLambda(5)) },
                    description = { ShowSlot(SettingPreferencesPageLambda(7)) },
                    onToggle = { v -> set { it.copy(enableNotificationOnMessageGeneration = v) } },
                )
                switchItem(
                    state = display.enableLiveUpdateNotification,
                    label = { ShowSlot(SettingPreferencesPageLambda(21)) },
                    description = { ShowSlot(SettingPreferencesPageLambda(12)) },
                    onToggle = { v -> set { it.copy(enableLiveUpdateNotification = v) } },
                )
                switchItem(
                    state = display.enableBackgroundGeneration,
                    label = { ShowSlot(SettingPreferencesPageLambda(16)) },
                    onToggle = { v -> set { it.copy(enableBackgroundGeneration = v) } },
                )
                switchItem(
                    state = display.enableFloatingWindow,
                    label = { ShowSlot(SettingPreferencesPageLambda(10)) },
                    description = { ShowSlot(SettingPreferencesPageLambda(17)) },
                    onToggle = { v -> set { it.copy(enableFloatingWindow = v) } },
                )
            }
        }
        item {
            CardGroup {
                switchItem(
                    state = display.showUpdates,
                    label = { ShowSlot(SettingPreferencesPageLambda(8)) },
                    onToggle = { v -> set { it.copy(showUpdates = v) } },
                )
                formItem(label = { ShowSlot(SettingPreferencesPageLambda(15)) }, tail = { ShowSlot(pause) })
            }
        }
        item {
            CardGroup {
                item(
                    onClick = {
                        context.startActivity(
                            Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")),
                        )
                    },
                    headlineContent = SettingPreferencesPageLambda(6),
                    supportingContent = SettingPreferencesPageLambda(19),
                    trailingContent = SettingPreferencesPageLambda(3),
                )
                item(
                    onClick = { context.startActivity(Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)) },
                    headlineContent = SettingPreferencesPageLambda(11),
                    trailingContent = SettingPreferencesPageLambda(9),
                )
            }
        }
    }
}
