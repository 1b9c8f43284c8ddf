/*
 * The chat page, the app's first page (Screen.Chat): the drawer (ChatDrawer.kt) beside the page's
 * content, which the R8 output calls as Headers.Companion.ChatPageContent through its restart
 * lambda ChatPageLambda5: the top bar (Headers.Companion.TopBar through ChatPageLambda45; its title
 * MenuKt$$ExternalSyntheticLambda10's kind 6), the
 * conversation's messages (ChatList through ChatListKtExternalSyntheticLambda7) and the input bar
 * (ChatPageLambda7, which shows ChatInput). Both bars are glass over the messages (hazeGlass over
 * the list's HazeState). The page's ChatVM comes from Koin, one per conversation id (and goes to
 * the input bar as LocalChatVM, for the conversation's workspace). Voice mode
 * starts from the input bar (VoiceModeStartAction) and ends when the app goes to the background
 * (VoiceModeLifecycleObserver). An answer still being written when the user leaves the page floats
 * over the app in the chat's floating window (ChatFloatingWindows) until it ends. The top bar's
 * last callback opens the compress dialog (ToolLambda5's title, prompt field and count), which
 * compresses the conversation through ChatVM.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda10`
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.EntryProviderScope
import com.dousha.cat.R
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.glass.GlassStyle
import dev.chrisbanes.haze.glass.hazeGlass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.quanebex.ai.core.ToolLambda5
import me.quanebex.ai.provider.Model
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.util.speak
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.getCurrentAssistant
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.service.ChatError
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.TagListSelect
import me.quanebex.rikkahub.ui.components.ui.permission.rememberPermissionState
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.floating.ChatFloatingWindows
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.hooks.LocalCustomAsrState
import me.quanebex.rikkahub.ui.hooks.rememberCustomAsrState
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl
import me.quanebex.rikkahub.ui.pages.auth.TeamAuthDialog
import me.quanebex.ui.toast.LocalToaster
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import kotlin.uuid.Uuid

fun EntryProviderScope<Any>.chatEntries() {
    // ChatPage through its restart lambda (MenuKt$$ExternalSyntheticLambda10's last kind): the conversation's id and
    // the text handed to its input; the destination carries no files and no message node to show.
    entry<Screen.Chat> { `MenuKt$$ExternalSyntheticLambda10`(Uuid.parse(it.id), it.text.orEmpty(), ArrayList<Any>(), Uuid.NIL, 0).invoke(currentComposer, 0) }
}

/** The chat page's view model, for the input bar (which the R8 output calls without it). */
val LocalChatVM = staticCompositionLocalOf<ChatVM?> { null }

@Composable
fun ChatPage(id: String, text: String?) {
    val vm: ChatVM = viewModel(key = id) { GlobalContext.get().get<ChatVM> { parametersOf(id) } }
    val settings by vm.settings.collectAsStateWithLifecycle()
    val conversation by vm.conversation.collectAsStateWithLifecycle()
    val model by vm.currentChatModel.collectAsStateWithLifecycle()
    val job by vm.conversationJob.collectAsStateWithLifecycle()
    val errors by vm.errors.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val toaster = LocalToaster.current
    val context = LocalContext.current
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val inputState = remember { ChatInputState(text.orEmpty()) }
    inputState.loadingJob = job
    val listState = rememberLazyListState()
    val showAccount = remember { mutableStateOf(false) }

    val permissionState = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
    val asrState = rememberCustomAsrState(settings)
    val ttsState = remember { CustomTtsStateImpl() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, vm) {
        val observers = listOf(VoiceModeLifecycleObserver(vm.voiceSession, 0), VoiceModeLifecycleObserver(permissionState, 5))
        observers.forEach(lifecycle::addObserver)
        onDispose { observers.forEach(lifecycle::removeObserver) }
    }
    DisposableEffect(vm) {
        val floating = GlobalContext.get().get<ChatFloatingWindows>()
        floating.hide()
        onDispose { floating.show(vm.conversationId) }
    }
    val asrProvider = settings.asrProviders.firstOrNull { it.id == settings.selectedASRProviderId }
    val voiceMode = VoiceModeStartAction(
        asrProvider, context, vm, asrState, toaster, permissionState, vm.voiceSession, ttsState, settings,
        GlobalContext.get().get<OkHttpClient>(),
    )

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = { ChatDrawerContent(vm, settings, conversation, navigator, drawerState) { showAccount.value = true } },
    ) {
        CompositionLocalProvider(LocalCustomAsrState provides asrState, LocalChatVM provides vm) { ChatPageLambda5(
            { navigator.navigate(Screen.Chat()) }, inputState, job, text.orEmpty(), settings, false, conversation, drawerState,
            navigator, vm, listState, settings.getCurrentAssistant(), model ?: Model(), errors,
            { vm.dismissError(it as ChatError) }, voiceMode, 0, 0,
        ).invoke(currentComposer, 0) }
    }
    if (showAccount.value) TeamAuthDialog { showAccount.value = false }
}

/** ChatPageContent as the R8 output calls it, with the composer passed by hand. */
@Suppress("UNCHECKED_CAST")
fun Headers.Companion.ChatPageContent(
    onNewChat: Function0<Unit>, inputState: ChatInputState, job: Job?, text: String, settings: Settings, bigScreen: Boolean,
    conversation: Conversation, drawerState: DrawerState, navigator: Navigator, vm: ChatVM, listState: LazyListState,
    assistant: Assistant, model: Model, errors: List<*>, onDismissError: Function1<Any?, Unit>, onVoiceMode: Function0<Unit>,
    composer: Composer, changed: Int, changed1: Int,
) = runComposable(composer, 0) {
    ChatPageContent(
        onNewChat, inputState, job, settings, conversation, drawerState, navigator, vm, listState, assistant, model,
        errors as List<ChatError>, onDismissError, onVoiceMode,
    )
}

/** TopBar as the R8 output calls it, with the composer passed by hand. */
fun Headers.Companion.TopBar(
    settings: Settings, assistant: Assistant, model: Model, conversation: Conversation, drawerState: DrawerState,
    expanded: Boolean, hazeState: HazeState, enabled: Boolean, onMenu: Function0<Unit>, onNewChat: Function0<Unit>,
    onExport: Function0<Unit>, onAccount: Function0<Unit>, onValue: Function1<Any?, Unit>, composer: Composer, changed: Int,
) = runComposable(composer, 0) {
    ChatTopBar(settings, assistant, model, conversation, hazeState, onMenu, onNewChat, onExport, onAccount) { onValue(null) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatPageContent(
    onNewChat: () -> Unit, inputState: ChatInputState, job: Job?, settings: Settings, conversation: Conversation,
    drawerState: DrawerState, navigator: Navigator, vm: ChatVM, listState: LazyListState, assistant: Assistant, model: Model,
    errors: List<ChatError>, onDismissError: (Any?) -> Unit, onVoiceMode: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    val hazeState = remember { HazeState() }
    val selection = remember { ChatSelectionState() }
    val scrollAnchor = remember { ChatScrollAnchorState() }
    val panelVisible = remember { mutableStateOf(false) }
    val exporting = remember { mutableStateOf(false) }
    val showAccount = remember { mutableStateOf(false) }
    val compressing = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            ChatPageLambda45(
                settings, assistant, model, conversation, drawerState, false, hazeState, true,
                { scope.launch { drawerState.open() } }, onNewChat, { selection.selecting = true },
                { showAccount.value = true }, { compressing.value = true }, 0,
            ).invoke(currentComposer, 0)
        },
        bottomBar = {
            Column {
                if (errors.isNotEmpty()) {
                    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.CenterEnd) {
                        ChatDrawerMenuLambda(errors, vm::clearErrors, onDismissError)(this)
                    }
                }
                if (selection.selecting) {
                    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        ChatDrawerMenuLambda(
                            selection, ArrayList(selection.selected),
                            { conversation.currentMessages.forEach { selection.selected.add(it.id) } }, 3,
                        )(this)
                        TextButton(onClick = { exporting.value = true }) { Text(stringResource(R.string.chat_page_export)) }
                        TextButton(onClick = selection::end) { Text(stringResource(R.string.cancel)) }
                    }
                }
                ChatPageLambda7(
                    vm, job, inputState, settings, assistant, model, hazeState, errors, toaster, scrollAnchor, conversation,
                    onVoiceMode, panelVisible,
                ).invoke(currentComposer, 0)
            }
        },
    ) { padding ->
        ChatListKtExternalSyntheticLambda7(
            padding, conversation, listState, listState, selection, scrollAnchor, job != null, selection.selecting, "",
            false, { }, settings, hazeState, conversation.messageNodes, { }, { },
            { message -> scope.launch { speak(GlobalContext.get().get(), (message as UIMessage).toText()) } },
            { }, { }, { }, { }, { }, { _, _ -> }, { }, { },
            { id, allowed, reason -> vm.decideTool(id as String, allowed as Boolean, reason as String) }, { _, _ -> }, { }, { }, 0, 0,
        ).invoke(currentComposer, 0)
    }
    if (exporting.value) ExportSheet(conversation, selection) { exporting.value = false }
    if (showAccount.value) TeamAuthDialog { showAccount.value = false }
    if (compressing.value) CompressDialog({ compressing.value = false }) { prompt, keep -> vm.compressConversation(prompt, keep) }
}

/** Asks how to compress the conversation: the additional instructions and how many recent messages stay. */
@Composable
private fun CompressDialog(onDismiss: () -> Unit, onCompress: (String, Int) -> Unit) {
    val prompt = remember { mutableStateOf("") }
    val keepRecent = remember { mutableStateOf(0) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { ToolLambda5(26).invoke(currentComposer, 0) },
        text = {
            Column {
                OutlinedTextField(
                    prompt.value, { prompt.value = it },
                    label = { ToolLambda5(29).invoke(currentComposer, 0) },
                    placeholder = { ToolLambda5(28).invoke(currentComposer, 0) },
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.chat_page_compress_keep_recent, keepRecent.value), Modifier.weight(1f))
                    IconButton(onClick = { keepRecent.value++ }) { ToolLambda5(27).invoke(currentComposer, 0) }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onCompress(prompt.value, keepRecent.value); onDismiss() }) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatTopBar(
    settings: Settings, assistant: Assistant, model: Model, conversation: Conversation, hazeState: HazeState, onMenu: () -> Unit,
    onNewChat: () -> Unit, onExport: () -> Unit, onAccount: () -> Unit, onCompress: () -> Unit,
) {
    TopAppBar(
        modifier = Modifier.hazeGlass(hazeState, GlassStyle(shape = RoundedCornerShape(16.dp))),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        navigationIcon = {
            IconButton(onClick = onMenu) { Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.chat_page_menu)) }
        },
        // The conversation's title over its assistant / model (provider) line: MenuKt$$ExternalSyntheticLambda10's kind 6.
        title = { `MenuKt$$ExternalSyntheticLambda10`(model, settings, conversation, assistant, 6).invoke(currentComposer, 0) },
        actions = {
            IconButton(onClick = onNewChat) { Icon(Icons.Default.Add, contentDescription = stringResource(R.string.chat_page_new_chat)) }
            IconButton(onClick = onExport) { Icon(Icons.Default.Share, contentDescription = stringResource(R.string.chat_page_select)) }
            IconButton(onClick = onAccount) { Icon(Icons.Default.Person, contentDescription = stringResource(R.string.chat_page_team_account)) }
            IconButton(onClick = onCompress) {
                Icon(Icons.Default.Build, contentDescription = stringResource(R.string.chat_page_compress_context_title))
            }
        },
    )
}

/** The export's options for the chosen messages, and the export. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExportSheet(conversation: Conversation, selection: ChatSelectionState, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val toaster = LocalToaster.current
    val format = remember { mutableStateOf<Any?>(ChatExportFormat.Markdown) }
    val options = remember { mutableStateOf<Any?>(ExportOptions()) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Row {
                for (entry in ChatExportFormat.entries) {
                    FilterChip(
                        selected = format.value == entry, onClick = { ChatListKtExternalSyntheticLambda4(format, 18)(entry) },
                        label = { Text(entry.name) }, modifier = Modifier.padding(end = 8.dp),
                    )
                }
            }
            val current = options.value as ExportOptions
            // The reasoning switches (TagListSelect, variant 3): include, and for an image expand.
            CardGroup { TagListSelect(options, format, 3)(this) }
            TextButton(onClick = {
                val messages = conversation.currentMessages.filter { it.id in selection.selected }
                val file = exportChat(context, conversation.title, messages, format.value as ChatExportFormat, current)
                toaster.show(context.getString(R.string.chat_page_exported, file.name))
                selection.end()
                onDismiss()
            }) { Text(stringResource(R.string.chat_page_export)) }
        }
    }
}
