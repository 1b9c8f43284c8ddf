/*
 * The prompts page's two tabs (EmojiLambda9's ids 7 and 8): its mode injections and its lorebooks,
 * each by its name, with a button that removes it; the new list goes to onChange.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlinx.serialization.json.JsonElement

@Composable
fun ModeInjectionTab(items: List<JsonElement>, onChange: (List<JsonElement>) -> Unit) = PromptList(items, onChange)

@Composable
fun LorebookTab(items: List<JsonElement>, onChange: (List<JsonElement>) -> Unit) = PromptList(items, onChange)

@Composable
private fun PromptList(items: List<JsonElement>, onChange: (List<JsonElement>) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(items) { index, prompt ->
            ListItem(
                headlineContent = { Text(promptName(prompt)) },
                trailingContent = {
                    TextButton(onClick = { onChange(items.filterIndexed { i, _ -> i != index }) }) {
                        Text(stringResource(R.string.property_editor_remove))
                    }
                },
            )
        }
    }
}
