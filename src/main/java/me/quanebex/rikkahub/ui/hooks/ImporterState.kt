/*
 * A page's importer: it opens the picker of a JSON file, reads the prompts in it (an array of
 * objects, or one object) and hands them to [onImport]. ImporterStateHandleUri1 is the suspend
 * lambda that R8 merged for an import's work on a view model (kind 17: the settings changed by
 * the import's transform).
 */
package me.quanebex.rikkahub.ui.hooks

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import me.quanebex.common.android.Logging
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.pages.extensions.PromptVM

class ImporterState(private val context: Context, private val onImport: (List<JsonElement>) -> Unit) {
    internal lateinit var launcher: ManagedActivityResultLauncher<String, Uri?>

    /** Opens the picker. */
    fun launch() = launcher.launch("application/json")

    /** Reads the prompts of the file at [uri]. */
    fun handleUri(uri: Uri) {
        runCatching {
            val text = context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
            when (val json = Json.parseToJsonElement(text)) {
                is JsonArray -> json.toList()
                else -> listOf(json)
            }
        }.onSuccess(onImport).onFailure { Logging.w("ImporterState", "import failed: $uri", it) }
    }
}

@Composable
fun rememberImporterState(onImport: (List<JsonElement>) -> Unit): ImporterState {
    val context = LocalContext.current
    val state = remember { ImporterState(context, onImport) }
    state.launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(state::handleUri) }
    return state
}

class ImporterStateHandleUri1(
    private val vm: PromptVM,
    private val change: (Settings) -> Settings,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.updateSettings(change)
}
