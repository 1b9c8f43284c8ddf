/*
 * Declares the app's data-source Koin module: the settings store, and the shared OkHttpClient
 * whose ProxyHeaderInterceptor adds the headers and empties its pool when the proxy changes.
 * It also builds the app's Room database.
 */
package me.quanebex.rikkahub.di

import android.app.Application
import androidx.room.Room
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.rikkahub.data.ai.MemoryConsolidationScheduler
import me.quanebex.rikkahub.data.ai.MemoryConsolidator
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.data.ai.tools.AppTools
import me.quanebex.rikkahub.data.ai.tools.local.PhoneUseSession
import me.quanebex.rikkahub.data.event.AppEventBus
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.data.remote.RemoteFileStore
import me.quanebex.rikkahub.data.repository.MediaCreationRepository
import me.quanebex.rikkahub.data.skills.SkillManager
import me.quanebex.rikkahub.data.sync.webdav.WebDavSync
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.service.ConversationSessionManager
import me.quanebex.rikkahub.ui.floating.ChatFloatingWindows
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.data.repository.WorkspaceSecrets
import me.quanebex.workspace.ShellRunner
import me.quanebex.workspace.WorkspaceManager
import me.quanebex.workspace.ssh.SshConnectionPool
import me.quanebex.rikkahub.data.repository.ConversationRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.dsl.onClose

val dataSourceModule = module {
    single { SettingsStore(File(androidContext().filesDir, "settings.json")) }

    single {
        // The interceptor holds the client it belongs to, so it is handed the holder first.
        val client = Ref.ObjectRef<OkHttpClient?>()
        client.element = OkHttpClient.Builder()
            .addInterceptor(
                ProxyHeaderInterceptor(
                    settingsStore = get(),
                    appliedProxySetting = AtomicReference(Triple(null, null, null)),
                    client = client,
                    acceptLang = Locale.getDefault().toLanguageTag(),
                )
            )
            .proxySelector(SettingsProxySelector(get()))
            .proxyAuthenticator(SettingsProxySelector.authenticator(get()))
            .build()
        client.element!!
    }

    // The app's database, built once; it is closed when Koin stops.
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app.db").build()
    } onClose { it?.close() }

    // Workspaces: local ones under the app's files (run by the proot that ships with the app, or
    // the system's), SSH ones through one connection pool.
    single {
        val context = androidContext()
        val proot = listOf(File(context.applicationInfo.nativeLibraryDir.orEmpty(), "libproot.so"), File("/usr/bin/proot"))
        WorkspaceRepository(
            get<AppDatabase>().workspaceDao(),
            WorkspaceManager(File(context.filesDir, "workspaces"), ShellRunner(proot.firstOrNull { it.canExecute() } ?: proot[0])),
            SshConnectionPool(),
            WorkspaceSecrets(File(context.noBackupFilesDir, "workspace.key")),
        )
    }
    single { me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalSessionManager() }
    // The conversations and folders, the chat provider, and memory consolidation after turns.
    single { ConversationRepository(get()) }
    single { OpenAIProvider(get()) }
    single { MemoryConsolidator(get(), get<AppDatabase>().memoryConsolidationDao(), get<AppDatabase>().memoryDao(), get()) }
    single { MemoryConsolidationScheduler(get(), CoroutineScope(SupervisorJob() + Dispatchers.Default)) }
    // The chat service, the tools the chat model is offered (with the MCP servers' sessions), the
    // app's events, and the services that FetchBody2 hands on to.
    single { FilesManager(get<AppDatabase>().managedFileDao()) }
    single { ChatService(get(), ConversationSessionManager(), get(), get(), androidContext(), get(), get()) }
    single { McpSessionRegistry(get()) }
    single { AppTools(PhoneUseSession(androidContext()), get(), get(), get()) }
    single { AppEventBus() }
    single { ChatFloatingWindows(androidContext() as Application, get()) }
    single { MediaCreationRepository(get()) }
    single { me.quanebex.rikkahub.service.MediaCreationService(androidContext(), get()) }
    single { WebDavSync(get()) }
    single { SkillManager(File(androidContext().filesDir, "skills"), get()) }
    single { RemoteFileStore(File(androidContext().cacheDir, "remote")) }
    // The conversations' background shell commands.
    single { me.quanebex.rikkahub.service.BackgroundShellManager() }
}
