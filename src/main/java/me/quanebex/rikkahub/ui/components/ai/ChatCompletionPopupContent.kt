/*
 * Renders completion suggestions as a full-width scrollable column. Each row is clickable and
 * hands its item back through onSelect, and the item draws its own content inside the row's Box.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.quanebex.rikkahub.ui.components.ai.completion.ChatCompletionList

@Composable
fun CompletionPopup(
    list: ChatCompletionList,
    onSelect: (Any) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        // Each entry of the list becomes one padded, clickable row.
        items(list) { item ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The whole item object is passed back, typed as Any, so the caller must
                        // cast it to use it.
                        onSelect(item)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Forces the inherited content colour to full opacity, so suggestion text is not
                // faded when the surrounding container uses a dimmed colour.
                CompositionLocalProvider(LocalContentColor provides LocalContentColor.current.copy(alpha = 1f)) {
                    // The item receives this Box's scope, so its content can use Box alignment.
                    item.content(this)
                }
            }
        }
    }

}
