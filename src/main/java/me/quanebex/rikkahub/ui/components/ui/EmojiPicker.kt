/*
 * The emoji picker: a grid of emojis, a tap picks one; a long press on one that takes a skin tone
 * opens its modifier picker (EmojiPickerAction's kind 0), whose variants a tap picks.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dousha.cat.R
import me.quanebex.rikkahub.utils.Emoji

/** The emojis that the picker offers. */
val pickerEmojis = listOf(
    Emoji.withSkinTones("👍"), Emoji.withSkinTones("👋"), Emoji.withSkinTones("🧑"), Emoji.withSkinTones("👩‍💻"),
    Emoji("🙂"), Emoji("🐱"), Emoji("🤖"), Emoji("🚀"), Emoji("📚"), Emoji("💡"), Emoji("🎨"), Emoji("🌍"),
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmojiPicker(onEmojiSelected: (Emoji) -> Unit, modifier: Modifier = Modifier) {
    val selectedEmojiForModifier = remember { mutableStateOf<Emoji?>(null) }
    val modifierVariants = remember { mutableStateOf<List<Emoji>>(emptyList()) }
    val showModifierPicker = remember { mutableStateOf(false) }
    FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        for (emoji in pickerEmojis) {
            val openModifiers = EmojiPickerAction(emoji, emoji.variants, selectedEmojiForModifier, modifierVariants, showModifierPicker, 0)
            Text(
                emoji.emoji,
                fontSize = 28.sp,
                modifier = Modifier
                    .combinedClickable(onLongClick = if (emoji.variants.isEmpty()) null else ({ openModifiers() }), onClick = { onEmojiSelected(emoji) })
                    .padding(8.dp),
            )
        }
    }
    val base = selectedEmojiForModifier.value
    if (showModifierPicker.value && base != null) {
        val close = { showModifierPicker.value = false }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.emoji_picker_select_skin_tone)) },
            text = {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    for (variant in listOf(base) + modifierVariants.value) {
                        TextButton(onClick = { close(); onEmojiSelected(variant) }) { Text(variant.emoji, fontSize = 24.sp) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
