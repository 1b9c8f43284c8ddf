/*
 * A model's input modalities as chips: a tap adds or removes one (EmojiLambda9's toggle 12).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.quanebex.ai.provider.Modality
import me.quanebex.rikkahub.ui.components.ui.EmojiLambda9

@Suppress("UNCHECKED_CAST")
@Composable
fun ModalAbilitySelector(items: List<Modality>, onChange: (List<Modality>) -> Unit) {
    val toggle = EmojiLambda9(items, onChange as (List<Any?>) -> Unit, 12)
    Row {
        for (modality in Modality.entries) {
            FilterChip(modality in items, { toggle(modality, modality !in items) }, { Text(modality.name) }, Modifier.padding(end = 8.dp))
        }
    }
}
