/*
 * The chat input's voice mode row (Okio__JvmOkioKt.VoiceModeRow in the R8 output, through
 * MenuKt$$ExternalSyntheticLambda5 kind 24): Voice while no session runs, else the session's phase
 * (or why it stopped) as a chip that stops it.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.ui.pages.chat.VoicePhase
import me.quanebex.rikkahub.ui.pages.chat.VoiceSessionState

@Composable
fun VoiceModeRow(state: VoiceSessionState, onVoiceMode: () -> Unit, onStopVoice: () -> Unit) {
    if (state.phase == VoicePhase.Off) {
        TextButton(onClick = onVoiceMode) { Text(stringResource(R.string.chat_input_voice)) }
    } else {
        AssistChip(onClick = onStopVoice, label = { Text(state.error ?: state.phase.name) })
    }
}
