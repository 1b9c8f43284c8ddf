/*
 * The text-to-speech controller's row (MenuKt$$ExternalSyntheticLambda10's kind 4): its play/pause
 * button, and the R8 lambdas of its buttons: TTSControllerKt$$ExternalSyntheticLambda0 stops the
 * reading and hides the row; UIAvatarKt$$ExternalSyntheticLambda2 is the expand button's icon.
 */
@file:Suppress("UNCHECKED_CAST")

package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl
import me.quanebex.tts.model.PlaybackState

/** Shows whether the answer is read; a tap while it plays stops it (the controller has no pause). */
@Composable
fun PlayPauseButton(state: PlaybackState, ttsState: CustomTtsStateImpl) {
    IconButton(onClick = { ttsState.controller.stop() }, enabled = state.isPlaying) {
        Icon(if (state.isPlaying) PlaceholderIcons.Cancel01 else PlaceholderIcons.ArrowRight01, stringResource(R.string.chat_input_stop))
    }
}

class `TTSControllerKt$$ExternalSyntheticLambda0`(private val ttsState: CustomTtsStateImpl, private val visible: MutableState<*>) : () -> Unit {
    override fun invoke() {
        ttsState.controller.stop()
        (visible as MutableState<Boolean>).value = false
    }
}

class `UIAvatarKt$$ExternalSyntheticLambda2`(expanded: MutableState<*>, kind: Byte) : MergedComposableLambda(expandIcon(expanded), 2)

private fun expandIcon(expanded: MutableState<*>): @Composable () -> Unit = {
    Icon(if (expanded.value == true) PlaceholderIcons.ArrowDown01 else PlaceholderIcons.ArrowUp01, null)
}
