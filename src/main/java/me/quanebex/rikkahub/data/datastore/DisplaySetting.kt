/*
 * How chats are shown and read aloud: the options of the general preferences page.
 */
package me.quanebex.rikkahub.data.datastore

import kotlinx.serialization.Serializable

@Serializable
data class DisplaySetting(
    val sendOnEnter: Boolean = false,
    val showMessageJumper: Boolean = true,
    val pasteLongTextAsFile: Boolean = false,
    val autoPlayTTS: Boolean = false,
    val ttsOnlyReadQuoted: Boolean = false,
    val ttsOnlyReadOutsideBrackets: Boolean = false,
    val voiceModeListenWhileReplying: Boolean = false,
)
