/*
 * An item of a list whose items can be selected (R8 hosts it on okhttp's MediaType.Companion; its
 * restart lambda is MenuKt$$ExternalSyntheticLambda11): a check box beside the content while a
 * selection is going on (selectedKeys not empty), checked when the item's key is selected; a tap on
 * it reports the item's new selection.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ListSelectableItem(
    key: Any?,
    selectedKeys: List<*>,
    onSelectChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (enabled && selectedKeys.isNotEmpty()) {
            val selected = key in selectedKeys
            Checkbox(checked = selected, onCheckedChange = { onSelectChange(!selected) })
        }
        Box(Modifier.weight(1f)) { content() }
    }
}
