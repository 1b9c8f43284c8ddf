/*
 * The prompts page (Screen.Prompts, from the extensions page): two tabs, the mode injections and
 * the lorebooks of the settings, each listed by name; the top bar's button (PromptPageLambda10)
 * imports a JSON file of them through the tab's importer, whose prompts PromptPageLambda0 adds.
 * PromptVM is its view model (from Koin); PromptPageLambda31, DebugPageLambda20 and
 * ExtensionsPageLambda12 are the button's action and icons, as R8 merged them.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dousha.cat.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonElement
import me.quanebex.rikkahub.ui.components.ui.EmojiLambda9
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.ui.hooks.ImporterState
import me.quanebex.rikkahub.ui.hooks.rememberImporterState
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import org.koin.core.context.GlobalContext

class PromptVM(private val settingsStore: SettingsStore) : ViewModel() {
    val settings: StateFlow<Settings> = settingsStore.settingsFlow

    fun updateSettings(change: (Settings) -> Settings) {
        synchronized(settingsStore) { settingsStore.update(change(settingsStore.settingsFlow.value)) }
    }
}

/** A prompt's name: its "name" field, or its first text. */
fun promptName(prompt: JsonElement): String =
    ((prompt as? JsonObject)?.let { it["name"] ?: it.values.firstOrNull { v -> v is JsonPrimitive } } as? JsonPrimitive)?.content ?: prompt.toString()

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromptPage() {
    val vm: PromptVM = viewModel { GlobalContext.get().get<PromptVM>() }
    val settings by vm.settings.collectAsState()
    var tab by remember { mutableIntStateOf(0) }
    val importers = listOf(rememberImporterState(PromptPageLambda0(vm, 0)), rememberImporterState(PromptPageLambda0(vm, 1)))
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.prompt_page_title)) },
            navigationIcon = { BackButton() },
            actions = { PromptPageLambda10(importers[tab], tab.toByte()).invoke(this) },
        )
        TabRow(selectedTabIndex = tab) {
            Tab(tab == 0, { tab = 0 }, text = { Text(stringResource(R.string.prompt_page_modes)) })
            Tab(tab == 1, { tab = 1 }, text = { Text(stringResource(R.string.prompt_page_lorebooks)) })
        }
        // The tab's list (EmojiLambda9's ids 7 and 8), whose edits the settings keep.
        val list = if (tab == 0) settings.modeInjections else settings.lorebooks
        EmojiLambda9(list, { edited ->
            @Suppress("UNCHECKED_CAST") val prompts = edited as List<JsonElement>
            vm.updateSettings { if (tab == 0) it.copy(modeInjections = prompts) else it.copy(lorebooks = prompts) }
        }, if (tab == 0) 7 else 8).Content()
    }
}

/** The import button's action (kinds 0 and 1): the importer's picker. */
class PromptPageLambda31(private val state: ImporterState, private val kind: Byte) : () -> Unit {
    override fun invoke() = state.launch()
}

/**
 * R8's merged composable lambda ExtensionsPageLambda12: 8 the import button's icon on the prompts
 * page's lorebook tab; 24 and 23 the labels of a named text's two fields (HistoryPageLambda21).
 */
class ExtensionsPageLambda12(private val kind: Byte) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind.toInt()) {
            8 -> Icon(PlaceholderIcons.FileImport, stringResource(R.string.prompt_page_import))
            24 -> Text(stringResource(R.string.workspace_ssh_name))
            23 -> Text(stringResource(R.string.prompt_page_content))
        }
    }

    /** The call through Function2 (composer, flags), which the Compose plugin leaves to the class. */
    fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) { invoke() }
        return Unit
    }
}
