/*
 * A provider account's form: a title over its name and its key, each change handed on as the
 * changed account.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import me.quanebex.ai.provider.ProviderSetting

@Composable
fun ProviderConfigureAccount(
    account: ProviderSetting.Account, onUpdate: (ProviderSetting.Account) -> Unit, title: String, nameLabel: String, keyLabel: String,
) {
    Column {
        Text(title)
        OutlinedTextField(account.name, { onUpdate(account.copy(name = it)) }, label = { Text(nameLabel) }, singleLine = true)
        OutlinedTextField(account.apiKey, { onUpdate(account.copy(apiKey = it)) }, label = { Text(keyLabel) }, singleLine = true)
    }
}
