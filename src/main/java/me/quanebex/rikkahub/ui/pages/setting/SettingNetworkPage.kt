/*
 * The network preferences: the proxy (its URL, user name and password), the User-Agent and
 * automatic retries. Each change is the settings' network options replaced through
 * SettingsFieldsLambda1; the shared client reads them on its next call.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import me.quanebex.rikkahub.data.datastore.NetworkSetting
import me.quanebex.rikkahub.data.datastore.SettingsFieldsLambda1
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.ShowSlot

@Composable
fun SettingPreferencesNetworkPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val network = settings.networkSetting
    fun set(change: (NetworkSetting) -> NetworkSetting) =
        vm.updateSettings { SettingsFieldsLambda1(28)(it, change(it.networkSetting)) }
    SettingScaffold(title = { ShowSlot(GeneralPageComposables(25)) }) {
        item {
            CardGroup(title = { ShowSlot(GeneralPageComposables(27)) }) {
                formItem(label = { ShowSlot(SettingPreferencesPageLambda(1)) }, tail = {
                    OutlinedTextField(
                        value = network.proxyUrl,
                        onValueChange = { v -> set { it.copy(proxyUrl = v) } },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { ShowSlot(GeneralPageComposables(29)) },
                        singleLine = true,
                    )
                })
                formItem(label = { ShowSlot(GeneralPageComposables(20)) }, tail = {
                    OutlinedTextField(
                        value = network.proxyUsername,
                        onValueChange = { v -> set { it.copy(proxyUsername = v) } },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                })
                formItem(label = { ShowSlot(GeneralPageComposables(28)) }, tail = {
                    OutlinedTextField(
                        value = network.proxyPassword,
                        onValueChange = { v -> set { it.copy(proxyPassword = v) } },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                })
            }
        }
        item {
            CardGroup {
                formItem(label = { ShowSlot(SettingPreferencesPageLambda(2)) }, tail = {
                    OutlinedTextField(
                        value = network.userAgent,
                        onValueChange = { v -> set { it.copy(userAgent = v) } },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                })
                switchItem(
                    state = network.enableAutoRetry,
                    label = { ShowSlot(SettingPreferencesPageLambda(4)) },
                    description = { ShowSlot(GeneralPageComposables(21)) },
                    onToggle = { v -> set { it.copy(enableAutoRetry = v) } },
                )
            }
        }
    }
}
