/*
 * The search picker's page: whether web search is on (its switch runs onSearch), the chat models
 * of the providers, of which a tap makes one the model that searches (the chosen one is marked),
 * the search settings (onOpen) and Close.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings

@Composable
fun SearchPickerPage(
    enabled: Boolean,
    settings: Settings,
    model: Model?,
    onSearchModelChange: (Model) -> Unit,
    onSearch: () -> Unit,
    onOpen: () -> Unit,
    onClose: () -> Unit,
) {
    Column {
        ListItem(
            headlineContent = { Text(stringResource(R.string.search_picker_web_search)) },
            trailingContent = { Switch(enabled, { onSearch() }) },
            modifier = Modifier.clickable { onSearch() },
        )
        settings.providers.flatMap { it.models }.forEach { each ->
            ListItem(
                headlineContent = { Text(each.displayName.ifBlank { each.modelId }) },
                leadingContent = { RadioButton(each.id == model?.id, { onSearchModelChange(each) }) },
                modifier = Modifier.clickable { onSearchModelChange(each) },
            )
        }
        TextButton(onClick = onOpen) { Text(stringResource(R.string.search_picker_settings)) }
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}
