/*
 * The dictation state of the chat input (the recognizer that dictates into it comes with the
 * chat input's hooks): what the recognizer reports, idle while nothing records, mirrored from the
 * controller by the job that FetchBody2's collectors run in scope. Voice mode waits until a
 * dictation is done.
 */
package me.quanebex.rikkahub.ui.hooks

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRState

interface CustomAsrState {
    val state: StateFlow<ASRState>
}

class CustomAsrStateImpl(val context: Context, val scope: CoroutineScope = MainScope()) : CustomAsrState {
    val idleState = MutableStateFlow(ASRState())

    /** The recognizer that dictates, and the job that mirrors its state into idleState (collectAsrState). */
    var controller: ASRController? = null
    var stateJob: Job? = null
    override val state: StateFlow<ASRState> get() = idleState
}
