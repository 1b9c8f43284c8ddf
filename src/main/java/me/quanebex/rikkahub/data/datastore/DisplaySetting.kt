/*
 * How chats are shown and read aloud: the options of the general preferences page; and what the
 * notification preferences page sets: a notification when an answer is written, the generation's
 * notification as a live update, background generation, the floating window, the update reminders.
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
    val enableNotificationOnMessageGeneration: Boolean = false,
    val enableLiveUpdateNotification: Boolean = false,
    val enableBackgroundGeneration: Boolean = true,
    val enableFloatingWindow: Boolean = true,
    val showUpdates: Boolean = true,
    val updateReminderPauseDays: Int = 1,
)
