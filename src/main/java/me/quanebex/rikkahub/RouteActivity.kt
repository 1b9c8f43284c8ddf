/*
 * The launcher activity. Its content is the app's theme around a navigation host over the Screen
 * destinations: one back stack, with saveable state and a view-model store kept per entry. Only
 * pages that exist in the tree are registered; any other destination shows an empty entry. After a
 * crash it opens safe mode instead; its intents open a new media creation session (the launcher
 * shortcut, mediaCreation) or a stored conversation (the generation's notification,
 * conversationExists); it sweeps the remote files' cache; and it reads aloud what the app's Speak
 * events ask for.
 */
package me.quanebex.rikkahub

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch
import me.quanebex.ai.util.conversationExists
import me.quanebex.ai.util.mediaCreation
import me.quanebex.ai.util.sweepRemoteFiles
import me.quanebex.rikkahub.data.event.AppEvent
import me.quanebex.rikkahub.data.event.AppEventBus
import me.quanebex.rikkahub.data.event.SystemSpeaker

import me.quanebex.rikkahub.data.repository.MediaCreationRepository
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.activity.SafeModeActivity
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.chat.chatEntries
import me.quanebex.rikkahub.ui.pages.assistant.assistantEntries
import me.quanebex.rikkahub.ui.pages.extensions.pageEntries
import me.quanebex.rikkahub.ui.pages.setting.settingEntries
import me.quanebex.rikkahub.ui.theme.RikkahubTheme
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.Toaster
import me.quanebex.ui.toast.ToasterState
import org.koin.core.context.GlobalContext

class RouteActivity : ComponentActivity() {
    /** The destinations from the first one shown to the one on top. */
    val backStack: SnapshotStateList<Any> = mutableStateListOf(Screen.Chat())

    /** The toasts that pages show (through LocalToaster); the toaster host draws them over every page. */
    val toaster by lazy { ToasterState(lifecycleScope) }

    /** The one navigation object over [backStack], handed to the pages through LocalNavigator. */
    val navigator = Navigator(backStack)

    /** The media creation sessions, of which a shortcut opens a new one (mediaCreation). */
    val mediaCreationRepository: MediaCreationRepository by lazy { GlobalContext.get().get() }

    private var speaker: SystemSpeaker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SafeModeActivity.crashedLastTime(this)) {
            startActivity(Intent(this, SafeModeActivity::class.java))
            finish()
            return
        }
        handleIntent(intent)
        lifecycleScope.launch { sweepRemoteFiles(GlobalContext.get().get()) }
        lifecycleScope.launch {
            GlobalContext.get().get<AppEventBus>().events.collect { event ->
                if (event is AppEvent.Speak) (speaker ?: SystemSpeaker(this@RouteActivity).also { speaker = it }).speak(event.text)
            }
        }
        setContent {
            RikkahubTheme {
                CompositionLocalProvider(LocalToaster provides toaster, LocalNavigator provides navigator) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    NavDisplay(
                        backStack = backStack,
                        onBack = { backStack.removeLastOrNull() },
                        entryDecorators = listOf(
                            rememberSaveableStateHolderNavEntryDecorator(),
                            rememberViewModelStoreNavEntryDecorator(),
                        ),
                        entryProvider = entryProvider(fallback = { key -> NavEntry(key) {} }) { settingEntries(); pageEntries(); chatEntries(); assistantEntries() },
                    )
                }
                Toaster(toaster, Modifier.fillMaxSize())
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        speaker?.shutdown()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent?) {
        val conversation = intent?.getStringExtra(EXTRA_CONVERSATION)
        val shared = intent?.takeIf { it.action == Intent.ACTION_SEND }?.getStringExtra(Intent.EXTRA_TEXT)
        if (shared != null) {
            navigator.navigate(Screen.ShareHandler(shared))
        } else if (intent?.action == ACTION_MEDIA_CREATION) {
            val session = intent.getStringExtra(EXTRA_MEDIA_SESSION)
            if (session != null) navigator.navigate(Screen.MediaCreation(session))
            else lifecycleScope.launch { mediaCreation(this@RouteActivity, backStack) }
        } else if (conversation != null) {
            lifecycleScope.launch {
                if (conversationExists(GlobalContext.get().get(), Uuid.parse(conversation))) navigator.navigate(Screen.Chat(conversation))
            }
        }
    }

    companion object {
        const val ACTION_MEDIA_CREATION = "me.quanebex.rikkahub.action.MEDIA_CREATION"
        const val EXTRA_CONVERSATION = "conversation_id"
        const val EXTRA_MEDIA_SESSION = "media_creation_session"
    }
}
