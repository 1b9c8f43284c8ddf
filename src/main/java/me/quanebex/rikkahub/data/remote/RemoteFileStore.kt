/*
 * The files the app keeps of remote content (what a message's links and images fetched), under one
 * folder of its cache. A sweep removes those older than their time to live; the app sweeps once at
 * each start (RikkahubApp).
 */
package me.quanebex.rikkahub.data.remote

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteFileStore(val directory: File, private val timeToLiveMillis: Long = 7 * 24 * 60 * 60 * 1000L) {
    /** Deletes the files older than the time to live; returns how many went. */
    suspend fun sweep(): Int = withContext(Dispatchers.IO) {
        val oldest = System.currentTimeMillis() - timeToLiveMillis
        directory.listFiles().orEmpty().count { it.isFile && it.lastModified() < oldest && it.delete() }
    }
}
