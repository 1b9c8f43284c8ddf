/*
 * Install progress snapshot: stage, byte counts, extracted entry count, current entry.
 */
package me.quanebex.workspace

data class RootfsInstallProgress(
    val stage: RootfsInstallStage,
    val bytesRead: Long = 0L,
    val totalBytes: Long? = null,
    val entriesExtracted: Int = 0,
    val currentEntry: String? = null,
)
