/*
 * The dictation state of the chat input (the recognizer that dictates into it comes with the
 * chat input's hooks): what the recognizer reports, idle while nothing records. Voice mode waits
 * until a dictation is done.
 */
package me.quanebex.rikkahub.ui.hooks

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.quanebex.asr.ASRState

interface CustomAsrState {
    val state: StateFlow<ASRState>
}

class CustomAsrStateImpl(val context: Context) : CustomAsrState {
    val idleState = MutableStateFlow(ASRState())
    override val state: StateFlow<ASRState> get() = idleState
}
