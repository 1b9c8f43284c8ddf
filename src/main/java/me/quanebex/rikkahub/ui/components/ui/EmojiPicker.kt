/*
 * The emoji picker: a grid of emojis, a tap picks one; a long press on one that takes a skin tone
 * opens its modifier picker (EmojiPickerAction's kind 0), the skin-tone panel, whose variants a tap picks.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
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
        // The skin-tone panel (EmojiLambda9's id 0): a tap on a variant picks it.
        Dialog(onDismissRequest = close) {
            EmojiLambda9(listOf(base) + modifierVariants.value, { close(); onEmojiSelected(it.single() as Emoji) }, 0).Content()
        }
    }
}
