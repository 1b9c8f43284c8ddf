/*
 * Safe mode: when the app stopped on an uncaught error the last time it ran, the next start opens
 * this page instead of the chat (RouteActivity asks crashedLastTime). It lets the user choose
 * another assistant (selectAssistant), clear settings that grew too large to load safely, and open
 * the app again, which forgets the crash.
 */
package me.quanebex.rikkahub.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.dousha.cat.R
import java.io.File
import kotlinx.coroutines.launch
import me.quanebex.ai.core.ToolLambda5
import me.quanebex.ai.util.selectAssistant
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.ui.theme.RikkahubTheme
import org.koin.core.context.GlobalContext

class SafeModeActivity : ComponentActivity() {
    val settingsStore: SettingsStore by lazy { GlobalContext.get().get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RikkahubTheme { Surface(Modifier.fillMaxSize()) { SafeModePage() } } }
    }

    @Composable
    private fun SafeModePage() {
        val settings by settingsStore.settingsFlow.collectAsState()
        val oversized = remember { mutableStateOf(settingsFile(this).length() > OVERSIZED_BYTES) }
        Column {
            ToolLambda5(18).invoke(currentComposer, 0)
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.safe_mode_desc))
                for (assistant in settings.assistants) {
                    Row(
                        Modifier.fillMaxWidth().clickable { lifecycleScope.launch { selectAssistant(this@SafeModeActivity, assistant.id) } },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = assistant.id == settings.assistantId, onClick = null)
                        Text(assistant.name.ifBlank { stringResource(R.string.safe_mode_default_assistant) })
                    }
                }
                if (oversized.value) {
                    ToolLambda5(14).invoke(currentComposer, 0)
                    ToolLambda5(17).invoke(currentComposer, 0)
                    TextButton(onClick = { settingsStore.update(Settings()); oversized.value = false }) {
                        Text(stringResource(R.string.safe_mode_clear))
                    }
                }
                Button(onClick = ::openApp) { Text(stringResource(R.string.safe_mode_open_app)) }
            }
        }
    }

    private fun openApp() {
        crashMarker(this).delete()
        startActivity(Intent(this, RouteActivity::class.java))
        finish()
    }

    companion object {
        /** Settings larger than this are offered to be cleared. */
        private const val OVERSIZED_BYTES = 4L * 1024 * 1024

        private fun crashMarker(context: Context) = File(context.filesDir, "crashed")

        private fun settingsFile(context: Context) = File(context.filesDir, "settings.json")

        @Volatile private var marker: File? = null

        /** Notes an uncaught error before the process ends, so the next start opens safe mode. */
        fun watchCrashes(context: Context) {
            val watching = marker != null
            marker = crashMarker(context)
            if (watching) return
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                runCatching { marker?.writeText(error.toString()) }
                previous?.uncaughtException(thread, error)
            }
        }

        fun crashedLastTime(context: Context): Boolean = crashMarker(context).exists()
    }
}
