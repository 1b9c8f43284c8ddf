/*
 * The app's log: each line goes to Android's log and into recentLogs, the last lines kept for the
 * log page (LogPage shows them; LogPageLambda1 empties them). Readers and writers hold the list's
 * lock.
 */
package me.quanebex.common.android

import android.util.Log

object Logging {
    const val MAX_RECENT = 500

    val recentLogs: MutableList<LogEntry> = ArrayList()

    fun log(level: Int, tag: String, message: String, error: Throwable? = null) {
        val text = if (error == null) message else message + "\n" + Log.getStackTraceString(error)
        Log.println(level, tag, text)
        synchronized(recentLogs) {
            recentLogs += LogEntry(System.currentTimeMillis(), level, tag, text)
            if (recentLogs.size > MAX_RECENT) recentLogs.removeAt(0)
        }
    }

    fun i(tag: String, message: String) = log(Log.INFO, tag, message)

    fun w(tag: String, message: String, error: Throwable? = null) = log(Log.WARN, tag, message, error)

    fun e(tag: String, message: String, error: Throwable? = null) = log(Log.ERROR, tag, message, error)
}

/** One line of the log: when, its level (android.util.Log's), its tag and text. */
data class LogEntry(val time: Long, val level: Int, val tag: String, val message: String)
