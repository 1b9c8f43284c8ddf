/*
 * A backup stored on the WebDAV server; GapWorker1 (kind 27) lists them the newest first.
 */
package me.quanebex.rikkahub.data.sync.webdav

data class WebDavBackupItem(val lastModified: Long)
