/*
 * The media creation page (Screen.MediaCreation): its session's title (renamed through
 * RenameSessionDialog), the generations of the session with their images, and at the bottom the
 * composer (MediaCreationComposerLambda13) with the pieces it names and the tree doesn't hold: the
 * editing bar, the top panels (the input images), the prompt's placeholder and leading icon, the
 * model button and its sheet (the select body's ModelSheet, SelectComposableLambda), the parameter chip and its sheet, the clear icon and the generate
 * button, the presets of a model's parameters and their summary.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.NavigationBarKtExternalSyntheticLambda14
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import me.quanebex.ui.toast.LocalToaster
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.uuid.Uuid
import me.quanebex.ui.components.SelectComposableLambda
import com.dousha.cat.R
import me.quanebex.mediagen.model.ImageRole
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationCapabilities
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.data.model.MediaCreationAsset
import me.quanebex.rikkahub.data.model.MediaCreationDraft
import me.quanebex.rikkahub.ui.pages.log.LogPageLambda32
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKtExternalSyntheticLambda21
import org.koin.core.context.GlobalContext

/** What the composer's top panel shows: the input images. */
enum class MediaCreationExpandedKind { Assets }

/** An editor the composer opens over the page (none is in the tree beyond the input images). */
enum class MediaCreationEditorPage { Assets }

/** The parameters a provider's model starts with. */
data class MediaCreationPresets(val defaults: Map<String, String>)

fun presets(provider: MediaGenerationProviderSetting, kind: MediaKind) = MediaCreationPresets(
    when (kind) {
        MediaKind.IMAGE -> mapOf("count" to "1", "aspect_ratio" to "1:1")
        MediaKind.VIDEO -> mapOf("duration" to "5", "aspect_ratio" to "16:9")
    },
)

/** The parameters in words, for the chip: "1 image", "1:1", ... */
fun Map<String, String>.summary(kind: MediaKind): List<String> = mapNotNull { (name, value) ->
    when (name) {
        "count" -> "$value × " + if (kind == MediaKind.IMAGE) "image" else "video"
        "duration" -> "${value}s"
        else -> value
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaCreationPage(sessionId: String?) {
    val vm: MediaCreationVM = viewModel(key = "media:$sessionId") { GlobalContext.get().get<MediaCreationVM>() }
    LaunchedEffect(sessionId) { vm.open(sessionId) }
    val settings by vm.settings.collectAsState()
    val draft by vm.draft.collectAsState()
    val selection by vm.selection.collectAsState()
    val results by vm.results.collectAsState()
    val session by vm.session.collectAsState()
    val selecting by vm.selecting.collectAsState()
    val selected by vm.selected.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val toaster = LocalToaster.current
    val saving = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf<MediaCreationExpandedKind?>(null) }
    val editor = remember { mutableStateOf<MediaCreationEditorPage?>(null) }
    val modelSheet = remember { mutableStateOf(false) }
    val paramsSheet = remember { mutableStateOf(false) }
    var renaming by remember { mutableStateOf(false) }
    val capabilities = selection?.let { MediaGenerationCapabilities.of(it.provider, it.model) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { if (session?.title.isNullOrEmpty()) LogPageLambda32(22.toByte())(currentComposer, 0) else Text(session!!.title) },
                navigationIcon = { BackButton() },
                actions = { TextButton(onClick = { renaming = true }) { LogPageLambda32(8.toByte())(currentComposer, 0) } },
            )
        },
        bottomBar = {
            // While selecting, the selection bar (NavigationBarKtExternalSyntheticLambda14's kind 4) stands for the composer.
            if (selecting) {
                val allSelected = results.isNotEmpty() && selected.size == results.size
                NavigationBarKtExternalSyntheticLambda14(allSelected, vm, selected.size, scope, context, toaster, vm::deleteSelected, saving)
                    .invoke(currentComposer, 0)
            } else MediaCreationComposerLambda13(
                draft, vm, draft.assets.isNotEmpty() || expanded.value != null, capabilities, true, {}, true, expanded, editor,
                vm.promptState.text.isNotEmpty() || draft.assets.isNotEmpty(), selection != null && vm.promptState.text.isNotBlank(),
                selection, modelSheet, paramsSheet,
            ).invoke()
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            items(results, key = { it.id }) { result ->
                val select = { vm.toggleSelected(result.id) }
                Column(
                    Modifier
                        .combinedClickable(onLongClick = select, onClick = { if (selecting) select() })
                        .background(if (result.id in selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                        .padding(16.dp),
                ) {
                    Text(result.prompt, style = MaterialTheme.typography.bodyLarge)
                    Text(result.modelId + " · " + result.status.name, style = MaterialTheme.typography.labelSmall)
                    result.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    result.images.forEachIndexed { index, image ->
                        Image(image.asImageBitmap(), "${result.prompt} ${index + 1}", Modifier.size(160.dp).padding(top = 8.dp))
                    }
                }
            }
        }
    }
    if (renaming) {
        TranslatorPageKtExternalSyntheticLambda21(session?.title.orEmpty(), { vm.rename(it as String) }, { renaming = false }, 0, 1)
            .invoke(currentComposer, 0)
    }
    if (modelSheet.value) {
        val providers = settings.mediaGenerationProviders
        val onSelect = { model: Any?, _: Any? ->
            val chosen = model as MediaGenerationModel
            vm.selectModel(MediaCreationModelSelection(providers.first { chosen in it.models() }, chosen))
            modelSheet.value = false
        }
        SelectComposableLambda(
            providers.flatMap { it.models() }, selection?.model?.id ?: Uuid.NIL, onSelect, { modelSheet.value = false },
            { modelSheet.value = false }, 0,
        ).invoke(currentComposer, 0)
    }
    if (paramsSheet.value && capabilities != null && selection != null) {
        AlertDialog(
            onDismissRequest = { paramsSheet.value = false },
            title = { Text(stringResource(R.string.media_creation_page_params)) },
            text = {
                Column {
                    capabilities.parameters.forEach { (name, values) ->
                        Text(name, style = MaterialTheme.typography.labelLarge)
                        Row { values.forEach { value -> TextButton(onClick = { vm.setParam(name, value) }) { Text(value) } } }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { paramsSheet.value = false }) { Text(stringResource(R.string.confirm)) } },
        )
    }
}


/** Shown while an earlier generation is being edited; [onStop] leaves it. */
@Composable
fun EditingBar(onStop: () -> Unit, modifier: Modifier) {
    Row(modifier) { TextButton(onClick = onStop) { LogPageLambda32(0x1d.toByte())(currentComposer, 0) } }
}

/** The panels over the prompt: the input images, each removable, and one added by its URL. */
@Composable
fun composerTopPanels(
    capabilities: MediaGenerationCapabilities?,
    draft: MediaCreationDraft,
    vm: MediaCreationVM,
    expandedState: MutableState<MediaCreationExpandedKind?>,
    editorState: MutableState<MediaCreationEditorPage?>,
) {
    var url by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth()) {
        draft.assets.forEach { asset ->
            AssistChip(onClick = { vm.draft.value = draft.copy(assets = draft.assets - asset) }, label = { Text(asset.url, maxLines = 1) })
        }
        if (expandedState.value == MediaCreationExpandedKind.Assets && capabilities?.acceptsAssets == true) {
            OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth(), label = { LogPageLambda32(12.toByte())(currentComposer, 0) })
            TextButton(onClick = {
                vm.draft.value = draft.copy(assets = draft.assets + MediaCreationAsset(url.trim(), ImageRole.REFERENCE))
                url = ""
                expandedState.value = null
            }, enabled = url.isNotBlank()) { Text(stringResource(R.string.add)) }
        }
    }
}

@Composable
fun promptPlaceholder() = LogPageLambda32(9.toByte())(currentComposer, 0)

@Composable
fun promptLeadingIcon(expandedState: MutableState<MediaCreationExpandedKind?>) {
    IconButton(onClick = { expandedState.value = if (expandedState.value == null) MediaCreationExpandedKind.Assets else null }) {
        LogPageLambda32(12.toByte())(currentComposer, 0)
    }
}

/** The chosen model's name (or "Choose a model"), which opens the model sheet. */
@Composable
fun ModelButton(model: MediaGenerationModel?, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(model?.let { it.displayName.ifEmpty { it.modelId } } ?: stringResource(R.string.translator_page_choose_model))
    }
}

@Composable
fun ComposerChip(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier) {
    AssistChip(onClick = onClick, label = { Text(label, maxLines = 1) }, leadingIcon = { Icon(icon, null) }, modifier = modifier)
}

@Composable
fun clearDraftIcon() = LogPageLambda32(11.toByte())(currentComposer, 0)

@Composable
fun GenerateButton(canGenerate: Boolean, onClick: () -> Unit) {
    FilledIconButton(onClick = onClick, enabled = canGenerate) { LogPageLambda32(13.toByte())(currentComposer, 0) }
}
