/*
 * The workspace pages that the tree's lambdas and classes name but don't hold: the detail page
 * (its top bar is TranslatorPageKtExternalSyntheticLambda25's case 1, its body
 * WorkspaceDetailScaffoldContent over the tabs of WorkspaceDetailTabPage), the files and settings
 * tabs (WorkspaceFilesPage, WorkspaceBasicPage, whose card is LogPageLambda0's workspace case),
 * the terminal that runs the workspace's commands, and the SSH editor (WorkspaceSshEditorContent)
 * with the dialog of a host key waiting to be pinned. View models come from Koin.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dousha.cat.R
import com.termux.view.TerminalView
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.db.dao.WorkspaceDAO_ImplExternalSyntheticLambda5
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.log.LogPageLambda0
import me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKtExternalSyntheticLambda25
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import me.quanebex.workspace.RootfsInstallProgress
import me.quanebex.workspace.RootfsInstallStage
import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceMount
import me.quanebex.workspace.WorkspaceStorageArea
import me.quanebex.workspace.ssh.SshAuthType
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** The settings tab opens the workspace's terminal (WorkspaceDetailTabPage passes the workspace's id). */
fun Navigator.navigate(workspaceId: String) = navigate(Screen.WorkspaceTerminal(workspaceId))

@Composable
private fun workspaceDetailVM(id: String): WorkspaceDetailVM =
    viewModel(key = "workspace:$id") { GlobalContext.get().get<WorkspaceDetailVM> { parametersOf(id) } }

/** A workspace's files and settings, in two tabs. */
@Composable
fun WorkspaceDetailPage(id: String) {
    val vm = workspaceDetailVM(id)
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val stateValue = vm.state.collectAsState()
    val pagerState = rememberPagerState { WorkspaceDetailTab.entries.size }
    val importTarget = remember { mutableStateOf<String?>(null) }
    val filesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        importTarget.value?.let { vm.importFiles(context, it, uris) }
    }
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri ->
        if (uri != null) vm.exportPending(context, uri)
    }
    val rootfsState = remember { mutableStateOf(RootfsInstallProgress(RootfsInstallStage.DOWNLOADING)) }
    val showInstallDialog = remember { mutableStateOf(false) }
    val selectedEntry = remember { mutableStateOf<WorkspaceFileEntry?>(null) }
    val dialogEntry = remember { mutableStateOf<WorkspaceFileEntry?>(null) }
    val name = remember { mutableStateOf("") }
    name.value = stateValue.value.workspace?.name.orEmpty()
    Scaffold(
        topBar = {
            TranslatorPageKtExternalSyntheticLambda25(name, stateValue.value.workspace == null, filesLauncher, vm, navigator, id)
                .invoke(currentComposer, 0)
        },
    ) { padding ->
        WorkspaceDetailScaffoldContent(
            pagerState, vm, navigator, id, false, stateValue, context, filesLauncher, pickLauncher, rootfsState,
            showInstallDialog, selectedEntry, dialogEntry, importTarget,
        ).invoke(padding)
    }
    val state = stateValue.value
    state.exportMessage?.let { message ->
        AlertDialog(
            onDismissRequest = vm::dismissExportResult,
            text = { Text(message) },
            confirmButton = { DismissExportResultButton(vm) { Text(stringResource(R.string.confirm)) } },
        )
    }
    state.settingsError?.let { message ->
        AlertDialog(
            onDismissRequest = vm::dismissSettingsError,
            text = { Text(message) },
            confirmButton = { DismissSettingsErrorButton(vm) { Text(stringResource(R.string.confirm)) } },
        )
    }
    if (showInstallDialog.value) {
        AlertDialog(
            onDismissRequest = { showInstallDialog.value = false },
            title = { Text(stringResource(R.string.workspace_detail_rootfs)) },
            text = { Text(stringResource(R.string.workspace_detail_rootfs_install, state.workspace?.root.orEmpty())) },
            confirmButton = { TextButton(onClick = { showInstallDialog.value = false }) { Text(stringResource(R.string.confirm)) } },
        )
    }
    selectedEntry.value?.let { entry -> WorkspaceFileEditor(id, entry) { selectedEntry.value = null } }
    dialogEntry.value?.let { entry -> WorkspaceEntryDialog(vm, entry, pickLauncherName = { vm.setPendingExport(it); pickLauncher.launch(it.name) }) { dialogEntry.value = null } }
}

/** What can be done with an entry: rename, export, or delete after its confirmation. */
@Composable
private fun WorkspaceEntryDialog(
    vm: WorkspaceDetailVM,
    entry: WorkspaceFileEntry,
    pickLauncherName: (WorkspaceFileEntry) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    var confirmDelete by remember { mutableStateOf(false) }
    var newName by remember { mutableStateOf(entry.name) }
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.delete)) },
            text = { Text(stringResource(R.string.workspace_detail_delete_confirm, entry.name)) },
            confirmButton = {
                TextButton(onClick = { WorkspaceFileDeleteAction({ vm.deleteFile(context, it) }, entry).invoke(); onDismiss() }) {
                    Text(stringResource(R.string.delete))
                }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        )
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(entry.name) },
        text = {
            OutlinedTextField(value = newName, onValueChange = { newName = it }, label = { Text(stringResource(R.string.workspace_detail_rename)) })
        },
        confirmButton = {
            Row {
                TextButton(onClick = { vm.viewModelScope.launch { vm.renameEntry(entry, newName) }; onDismiss() }) { Text(stringResource(R.string.workspace_detail_rename)) }
                if (!entry.isDirectory) TextButton(onClick = { pickLauncherName(entry); onDismiss() }) { Text(stringResource(R.string.workspace_detail_export)) }
                TextButton(onClick = { confirmDelete = true }) { Text(stringResource(R.string.delete)) }
            }
        },
    )
}

/** The tab strip over [state]'s pages, one tab per [tabs] entry. */
@Composable
fun PagerTabs(state: PagerState, tabs: List<WorkspaceDetailTab>, modifier: Modifier, contentPadding: PaddingValues) {
    val scope = rememberCoroutineScope()
    TabRow(selectedTabIndex = state.currentPage, modifier = modifier.padding(contentPadding)) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = state.currentPage == index,
                onClick = { scope.launch { state.scrollToPage(index) } },
                text = { Text(stringResource(tab.title)) },
            )
        }
    }
}

/** The files tab: the area and directory shown, and their entries. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WorkspaceFilesPage(
    state: WorkspaceDetailState,
    isCompact: Boolean,
    onSelectArea: (WorkspaceStorageArea) -> Unit,
    onGoUp: () -> Unit,
    onRename: suspend (WorkspaceFileEntry, String) -> Unit,
    onEntryClick: (WorkspaceFileEntry) -> Unit,
    onShowEntryDialog: (WorkspaceFileEntry) -> Unit,
    onImport: (String) -> Unit,
    onExport: (WorkspaceFileEntry) -> Unit,
    onDelete: (WorkspaceFileEntry) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.padding(horizontal = 8.dp)) {
                WorkspaceStorageArea.entries.forEach { area ->
                    TextButton(onClick = { onSelectArea(area) }, enabled = area != state.area) { Text(area.name) }
                }
                TextButton(onClick = onGoUp, enabled = state.path.isNotEmpty()) { Text(stringResource(R.string.workspace_detail_up)) }
                TextButton(onClick = { onImport(state.path) }) { Text(stringResource(R.string.workspace_detail_import)) }
            }
            Text("/" + state.path, Modifier.padding(horizontal = 16.dp), fontFamily = FontFamily.Monospace)
            state.error?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        }
        items(state.entries, key = { it.path }) { entry ->
            ListItem(
                headlineContent = { Text(if (entry.isDirectory) entry.name + "/" else entry.name) },
                supportingContent = { if (!entry.isDirectory) Text(stringResource(R.string.workspace_detail_size, entry.size)) },
                modifier = Modifier.combinedClickable(onClick = { onEntryClick(entry) }, onLongClick = { onShowEntryDialog(entry) }),
                trailingContent = { TextButton(onClick = { onShowEntryDialog(entry) }) { Text("⋯") } },
            )
        }
    }
}

/** The settings tab: the rootfs and shell compatibility card (LogPageLambda0), and the terminal. */
@Composable
fun WorkspaceBasicPage(
    workspace: WorkspaceEntity?,
    progress: RootfsInstallProgress,
    onInstall: () -> Unit,
    setToolApproval: (String, Boolean) -> Unit,
    setShellCompatibilityMode: (Boolean) -> Unit,
    setStorageMounts: (List<WorkspaceMount>) -> Unit,
    onNavigate: () -> Unit,
) {
    val install = stringResource(R.string.workspace_detail_install)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        CardGroup {
            LogPageLambda0(install, onInstall, setShellCompatibilityMode, workspace, null,
                workspace?.type != WorkspaceRepository.TYPE_LOCAL)(this)
        }
        if (workspace?.type == WorkspaceRepository.TYPE_SSH) CardGroup {
            val settings = runCatching { GlobalContext.get().get<WorkspaceRepository>().sshSettingsOf(workspace) }.getOrNull()
            item(headlineContent = { WorkspaceSshSummaryText(settings) }, supportingContent = { WorkspaceSshRemoteDirText(settings) })
            item(headlineContent = { WorkspaceSshHostKeyText(settings) })
        }
        CardGroup {
            item(onClick = onNavigate, headlineContent = { Text(stringResource(R.string.workspace_terminal_title)) })
            workspace?.let { WorkspaceRepository.storageMountsOf(it) }?.forEach { mount ->
                item(headlineContent = { Text(mount.guestPath) }, supportingContent = { Text(mount.hostPath) })
            }
        }
    }
}

/** The progress of a rootfs install: the stage, and the share done where the size is known. */
@Composable
fun RootfsProgress(progress: RootfsInstallProgress) {
    Column(Modifier.fillMaxWidth()) {
        Text(progress.currentEntry ?: progress.stage.name, style = MaterialTheme.typography.bodySmall)
        val total = progress.totalBytes
        if (total != null && total > 0) LinearProgressIndicator(progress = { progress.bytesRead.toFloat() / total }, Modifier.fillMaxWidth())
        else LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}

/**
 * A workspace's terminal: a command runs in its files directory, and each result is shown in the
 * terminal view, where a tap on a link opens it (WorkspaceTerminalViewClient). Its tabs (the
 * sessions manager's) show their titles; a tap on one renames it.
 */
@Composable
fun WorkspaceTerminalPage(id: String) {
    val vm = workspaceDetailVM(id)
    val state by vm.state.collectAsState()
    var command by remember { mutableStateOf("") }
    val sessions = remember { GlobalContext.get().get<WorkspaceTerminalSessionManager>() }
    LaunchedEffect(id) { sessions.open(id) }
    val tabs = sessions.workspaceStates.collectAsState().value[id]?.tabs.orEmpty()
    var renaming by remember { mutableStateOf<WorkspaceTerminalTab?>(null) }
    renaming?.let { tab -> TerminalTabRenameDialog(sessions, id, tab) { renaming = null } }
    Column(Modifier.fillMaxSize()) {
        @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
        TopAppBar(title = { Text(stringResource(R.string.workspace_terminal_title)) }, navigationIcon = { BackButton() })
        if (tabs.isNotEmpty()) TabRow(selectedTabIndex = 0) {
            for (tab in tabs) {
                Tab(selected = tab == tabs[0], onClick = { renaming = tab },
                    text = { Text(tab.title ?: stringResource(R.string.workspace_terminal_title)) })
            }
        }
        val exit = stringResource(R.string.workspace_terminal_exit)
        AndroidView(
            factory = { context ->
                TerminalView(context).also { view ->
                    view.mClient = WorkspaceTerminalViewClient(context).apply { terminalView = view }
                }
            },
            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
            update = { view ->
                view.transcript = state.commandResults.joinToString("") { (line, result) ->
                    "$ $line\n${result.stdout}${result.stderr}${exit.format(result.exitCode)}\n"
                }
            },
        )
        Row(Modifier.padding(16.dp)) {
            OutlinedTextField(command, { command = it }, Modifier.weight(1f), label = { Text(stringResource(R.string.workspace_terminal_command)) })
            Button(onClick = { vm.runCommand(command); command = "" }, enabled = command.isNotBlank() && !state.running) {
                Text(stringResource(R.string.workspace_terminal_run))
            }
        }
    }
}

/** Renames [tab] of [id]'s terminal to what is typed (WorkspaceDAO_ImplExternalSyntheticLambda5's rename). */
@Composable
private fun TerminalTabRenameDialog(sessions: WorkspaceTerminalSessionManager, id: String, tab: WorkspaceTerminalTab, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf(tab.title.orEmpty()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.workspace_detail_rename)) }) },
        confirmButton = {
            TextButton(onClick = { WorkspaceDAO_ImplExternalSyntheticLambda5(sessions, id, tab.id).invoke(name); onDismiss() }) {
                Text(stringResource(R.string.confirm))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The SSH workspace editor, for [id]'s workspace or a new one; it opens the workspace once saved. */
@Composable
fun WorkspaceSshEditorPage(id: String?) {
    val vm: WorkspaceSshEditorVM = viewModel(key = "ssh:$id") { GlobalContext.get().get<WorkspaceSshEditorVM> { parametersOf(id) } }
    val context = LocalContext.current
    val navigator = LocalNavigator.current
    val state = vm.state
    val importKeyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) vm.importKey(context, uri)
    }
    val importConfigLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) vm.importConfig(context, uri)
    }
    val savedId = state.value.savedId
    LaunchedEffect(savedId) {
        if (savedId != null) {
            navigator.back()
            navigator.navigate(Screen.WorkspaceDetail(savedId))
        }
    }
    Scaffold(
        topBar = {
            @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
            TopAppBar(title = { Text(stringResource(R.string.workspace_ssh_editor_title)) }, navigationIcon = { BackButton() })
        },
    ) { padding ->
        WorkspaceSshEditorContent(padding, state, vm, !state.value.checking, importKeyLauncher, importConfigLauncher)
    }
    state.value.pendingHostKey?.let { pending ->
        AlertDialog(
            onDismissRequest = vm::rejectHostKey,
            title = {
                Text(stringResource(if (pending.jumpHost) R.string.workspace_ssh_jump_host_key_title else R.string.workspace_ssh_host_key_title))
            },
            text = {
                Column {
                    Text(stringResource(if (pending.expected == null) R.string.workspace_ssh_host_key_new else R.string.workspace_ssh_host_key_changed))
                    Text(pending.actual.type + "\n" + pending.actual.fingerprint, fontFamily = FontFamily.Monospace)
                }
            },
            confirmButton = { TextButton(onClick = vm::acceptHostKey) { Text(stringResource(R.string.workspace_ssh_host_key_accept)) } },
            dismissButton = { TextButton(onClick = vm::rejectHostKey) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The fields of one SSH login (the host's or the jump host's), each change handed to [onChange]. */
@Composable
internal fun SshLoginFields(
    host: String, port: String, username: String, authType: SshAuthType, password: String, privateKey: String,
    passphrase: String, enabled: Boolean, prefix: String, onImportKey: (() -> Unit)?,
    onChange: (host: String, port: String, username: String, authType: SshAuthType, password: String, privateKey: String, passphrase: String) -> Unit,
) {
    Column {
        OutlinedTextField(host, { onChange(it, port, username, authType, password, privateKey, passphrase) }, Modifier.fillMaxWidth(), enabled,
            label = { Text(prefix + stringResource(R.string.workspace_ssh_host)) })
        OutlinedTextField(port, { onChange(host, it, username, authType, password, privateKey, passphrase) }, Modifier.fillMaxWidth(), enabled,
            label = { Text(prefix + stringResource(R.string.workspace_ssh_port)) })
        OutlinedTextField(username, { onChange(host, port, it, authType, password, privateKey, passphrase) }, Modifier.fillMaxWidth(), enabled,
            label = { Text(prefix + stringResource(R.string.workspace_ssh_username)) })
        Row {
            SshAuthType.entries.forEach { type ->
                TextButton(onClick = { onChange(host, port, username, type, password, privateKey, passphrase) }, enabled = enabled && type != authType) {
                    Text(prefix + stringResource(if (type == SshAuthType.PASSWORD) R.string.workspace_ssh_password else R.string.workspace_ssh_private_key))
                }
            }
        }
        if (authType == SshAuthType.PASSWORD) {
            OutlinedTextField(password, { onChange(host, port, username, authType, it, privateKey, passphrase) }, Modifier.fillMaxWidth(), enabled,
                label = { Text(prefix + stringResource(R.string.workspace_ssh_password)) })
        } else {
            OutlinedTextField(privateKey, { onChange(host, port, username, authType, password, it, passphrase) }, Modifier.fillMaxWidth(), enabled,
                label = { Text(prefix + stringResource(R.string.workspace_ssh_private_key)) }, minLines = 3, maxLines = 8)
            if (onImportKey != null) TextButton(onClick = onImportKey, enabled = enabled) { Text(stringResource(R.string.workspace_ssh_import_key)) }
            OutlinedTextField(passphrase, { onChange(host, port, username, authType, password, privateKey, it) }, Modifier.fillMaxWidth(), enabled,
                label = { Text(prefix + stringResource(R.string.workspace_ssh_passphrase)) })
        }
    }
}
