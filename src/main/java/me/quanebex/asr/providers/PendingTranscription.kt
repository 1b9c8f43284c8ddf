package me.quanebex.asr.providers

/** Bookkeeping for transcription items that are still pending. */
internal data class PendingTranscription(
    /** Whether there is speech that has not been committed yet. */
    val awaitingCommit: Boolean = false,
    /** Items whose transcript has not finished yet. */
    val items: Set<String> = emptySet(),
    /** Whether commits are driven by server VAD. */
    val serverVad: Boolean = false,
    /** Items tracked for the VAD speech-stopped event. */
    val vadStoppedItems: Set<String> = emptySet(),
) {
    /** Marks [item] as finished: removes it from [items] and keeps
     *  [awaitingCommit] only in server-VAD mode. */
    fun finished(item: String): PendingTranscription =
        copy(awaitingCommit = awaitingCommit && serverVad, items = items - item)
}
