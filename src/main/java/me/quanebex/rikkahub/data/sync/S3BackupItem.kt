/*
 * A backup stored in the S3 bucket; GapWorker1 (kind 23) lists them the newest first.
 */
package me.quanebex.rikkahub.data.sync

data class S3BackupItem(val lastModified: Long)
