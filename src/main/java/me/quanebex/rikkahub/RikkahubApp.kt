/*
 * The application class named in the manifest: it starts Koin with the app's modules before any
 * activity is created, opens the MCP servers' sessions, and stops Koin again when the application
 * ends. It notes an uncaught error, after which the next start opens safe mode.
 */
package me.quanebex.rikkahub

import android.app.Application

import com.pelvetix.floatingx.core.FxActivityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import me.quanebex.rikkahub.data.datastore.SettingsStore

import me.quanebex.rikkahub.di.dataSourceModule
import me.quanebex.rikkahub.di.viewModelModule
import me.quanebex.rikkahub.ui.activity.SafeModeActivity
import me.quanebex.rikkahub.ui.floating.ChatFloatingWindows

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class RikkahubApp : Application() {
    override fun onCreate() {
        super.onCreate()
        TeamAuthStore.init(this)
        SafeModeActivity.watchCrashes(this)
        // The chat's floating window follows the resumed activity from the start.
        FxActivityTracker.install(this)
        startKoin {
            androidContext(this@RikkahubApp)
            modules(dataSourceModule, viewModelModule)
        }
        // The MCP servers' sessions open at the start, so that the chat offers their tools without
        // Settings > MCP being shown first.
        for (server in GlobalContext.get().get<SettingsStore>().settingsFlow.value.mcpServers) {
            CoroutineScope(Dispatchers.IO).launch { runCatching { GlobalContext.get().get<McpSessionRegistry>().openSession(server) } }
        }
    }

    /**
     * Never called on a device; Robolectric calls it at the end of each test, so the next test's
     * application can start Koin anew (and finds no floating window of this one's generation).
     */
    override fun onTerminate() {
        GlobalContext.get().get<ChatFloatingWindows>().cancel()
        stopKoin()
        super.onTerminate()
    }
}
