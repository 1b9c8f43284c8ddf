/*
 * The local web server: started with the port (the web server page's button, through
 * `Mod.SettingWebPage$startWebServer`), it listens on all interfaces with ktor's CIO engine and
 * shows a notification while it runs; the stop action (WEB_SERVER_STOP) ends it. Of the web API it
 * serves the conversation stream that the tree names (web.routes); the pages it would serve are not
 * in the tree, so `GET /` answers with a line naming the app and the port. `state` is what the page
 * shows.
 */
package me.quanebex.rikkahub.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dousha.cat.R
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.server.application.install
import io.ktor.server.sse.SSE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.web.WebServerState
import me.quanebex.rikkahub.web.routes.conversationRoutes
import org.koin.core.context.GlobalContext

class WebServerService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var server: EmbeddedServer<*, *>? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            stop()
            stopSelf()
            return START_NOT_STICKY
        }
        if (server != null) return START_NOT_STICKY
        val port = intent?.getIntExtra(EXTRA_PORT, DEFAULT_PORT) ?: DEFAULT_PORT
        val name = getString(R.string.app_name)
        startForeground(NOTIFICATION_ID, notification(port))
        state.value = WebServerState(isLoading = true)
        val started = embeddedServer(CIO, port = port, host = "0.0.0.0") {
            install(SSE)
            routing {
                get("/") { call.respondText("$name web server on port $port") }
                conversationRoutes(GlobalContext.get().get(), GlobalContext.get().get())
            }
        }
        server = started
        scope.launch {
            runCatching { started.startSuspend(wait = false) }
                .onSuccess { state.value = WebServerState(isRunning = true, port = port) }
                .onFailure { error ->
                    server = null
                    state.value = WebServerState(error = error.message ?: error.toString())
                    stopSelf()
                }
        }
        return START_NOT_STICKY
    }

    private fun stop() {
        val running = server ?: return
        server = null
        state.update { it.copy(isLoading = true) }
        running.stop(100, 1000)
        state.value = WebServerState()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onDestroy() {
        stop()
        scope.cancel()
        super.onDestroy()
    }

    private fun notification(port: Int): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.setting_page_web), NotificationManager.IMPORTANCE_LOW))
        return Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(getString(R.string.web_server_running, port))
            .setOngoing(true)
            .build()
    }

    companion object {
        const val ACTION_START = "me.quanebex.rikkahub.action.WEB_SERVER_START"
        const val ACTION_STOP = "me.quanebex.rikkahub.action.WEB_SERVER_STOP"
        const val EXTRA_PORT = "port"
        const val DEFAULT_PORT = 8080
        private const val CHANNEL = "web_server"
        private const val NOTIFICATION_ID = 1002

        /** The server's state, which the web server page shows. */
        val state = MutableStateFlow(WebServerState())
    }
}
