/*
 * The dictation hook: one CustomAsrStateImpl for the page, its recognizer rebuilt from the settings'
 * chosen speech-recognition provider whenever the settings change, and stopped when the page
 * leaves. The chat page provides it to its input (LocalCustomAsrState), whose button dictates.
 */
package me.quanebex.rikkahub.ui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import me.quanebex.rikkahub.data.datastore.Settings
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext

/** The page's dictation state, for the chat input. */
val LocalCustomAsrState = staticCompositionLocalOf<CustomAsrStateImpl?> { null }

@Composable
fun rememberCustomAsrState(settings: Settings): CustomAsrStateImpl {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = remember { CustomAsrStateImpl(context, GlobalContext.get().get<OkHttpClient>(), scope) }
    DisposableEffect(settings.selectedASRProviderId, settings.asrProviders) {
        state.rebuild(settings)
        onDispose { }
    }
    DisposableEffect(state) { onDispose { state.dispose() } }
    return state
}
