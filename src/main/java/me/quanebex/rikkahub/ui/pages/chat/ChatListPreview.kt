/*
 * A conversation's preview in the chat list: a round of it (what the user asked and the reply) on a
 * card under the conversation's title, with the assistant's and the model's names; the selected
 * card is outlined, and a tap runs onClick. A checkpoint of it (PreviewCheckpointCard) shows the round
 * under its label, and a tap, while enabled, runs onClick.
 */
@file:JvmName("ChatListPreviewKt")

package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.model.Assistant

/** One round of a conversation: the user's message and the reply. */
data class PreviewRound(val user: String, val reply: String)

@Composable
fun PreviewRoundCard(
    round: PreviewRound,
    title: String,
    assistant: Assistant,
    model: Model?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Card(onClick = onClick, modifier = modifier, border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null) {
        Column(Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(listOfNotNull(assistant.name.ifBlank { null }, model?.displayName?.ifBlank { model.modelId }).joinToString(" · "), style = MaterialTheme.typography.labelSmall)
            Text(round.user, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            Text(round.reply, maxLines = 3, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun PreviewCheckpointCard(round: PreviewRound, label: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Card(onClick = onClick, modifier = modifier, enabled = enabled) {
        Column(Modifier.padding(12.dp)) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
            Text(round.user, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            Text(round.reply, maxLines = 3, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
