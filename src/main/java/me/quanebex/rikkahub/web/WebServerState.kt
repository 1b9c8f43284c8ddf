/*
 * The local web server's state as its page shows it: starting or stopping (loading), running, the
 * port it listens on, and why it last failed.
 */
package me.quanebex.rikkahub.web

data class WebServerState(
    val isRunning: Boolean = false,
    val isLoading: Boolean = false,
    val port: Int? = null,
    val error: String? = null,
)
