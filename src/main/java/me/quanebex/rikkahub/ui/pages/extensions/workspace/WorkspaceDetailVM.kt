/*
 * The workspace detail page's view model (from Koin, with the workspace's id): the workspace, the
 * storage area and directory shown with its entries, the export waiting for a target, the messages
 * of the page, and the actions of its tabs (browse, rename, import, export, delete; the settings;
 * the commands of its terminal), each run through WorkspaceRepository on the workspace's backend.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dousha.cat.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.workspace.WorkspaceCommandResult
import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceMount
import me.quanebex.workspace.WorkspaceStorageArea

class WorkspaceDetailVM(val id: String, val repository: WorkspaceRepository) : ViewModel() {
    val _state = MutableStateFlow(WorkspaceDetailState())
    val state: StateFlow<WorkspaceDetailState> = _state.asStateFlow()

    init {
        refresh()
    }

    /** Reads the workspace and the entries of the directory shown; an action's error stays until another directory is shown. */
    fun refresh() {
        viewModelScope.launch {
            val workspace = repository.get(id)
            _state.update { it.copy(workspace = workspace) }
            if (workspace == null) return@launch
            val (area, path) = _state.value.let { it.area to it.path }
            runCatching { repository.withBackend(id) { it.listFiles(path, area) } }
                .onSuccess { entries -> _state.update { it.copy(entries = entries.sortedWith(compareBy({ !it.isDirectory }, { it.name }))) } }
                .onFailure { e -> _state.update { it.copy(entries = emptyList(), error = e.message ?: e.toString()) } }
        }
    }

    fun selectArea(area: WorkspaceStorageArea) {
        _state.update { it.copy(area = area, path = "", error = null) }
        refresh()
    }

    /** Shows the parent of the directory shown. */
    fun goUp() {
        _state.update { it.copy(path = it.path.substringBeforeLast('/', ""), error = null) }
        refresh()
    }

    fun openDirectory(entry: WorkspaceFileEntry) {
        _state.update { it.copy(path = entry.path, error = null) }
        refresh()
    }

    /** Renames [entry] within its directory (the workspace's host files; a remote one by mv). */
    suspend fun renameEntry(entry: WorkspaceFileEntry, newName: String) {
        val area = _state.value.area
        val target = (entry.path.substringBeforeLast('/', "") + "/" + newName).trimStart('/')
        runCatching {
            repository.withBackend(id) { backend ->
                val file = backend.localFile(entry.path, area)
                if (file != null) {
                    check(file.renameTo(File(file.parentFile, newName))) { "Cannot rename ${entry.name}" }
                } else {
                    val result = backend.executeCommand("mv -- ${entry.path.quoted()} ${target.quoted()}", "", 30_000, null)
                    check(result.exitCode == 0) { result.stderr.ifBlank { "Cannot rename ${entry.name}" } }
                }
            }
        }.onFailure { e -> _state.update { it.copy(error = e.message) } }
        refresh()
    }

    /** Keeps [entry] as the file the next export target receives. */
    fun setPendingExport(entry: WorkspaceFileEntry) {
        _state.update { it.copy(pendingExport = entry) }
    }

    /** Writes the pending export into [uri] (the document the user picked). */
    fun exportPending(context: Context, uri: Uri) {
        val entry = _state.value.pendingExport ?: return
        val area = _state.value.area
        viewModelScope.launch {
            val message = runCatching {
                context.contentResolver.openOutputStream(uri)!!.use { repository.exportFile(id, area, entry.path, it) }
                context.getString(R.string.workspace_detail_exported, entry.name)
            }.getOrElse { it.message ?: it.toString() }
            _state.update { it.copy(pendingExport = null, exportMessage = message) }
        }
    }

    /** Copies each picked document into [directory] of the area shown. */
    fun importFiles(context: Context, directory: String, uris: List<Uri>) {
        val area = _state.value.area
        viewModelScope.launch {
            runCatching {
                for (uri in uris) {
                    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
                    val input = context.contentResolver.openInputStream(uri)!!
                    repository.withBackend(id) { it.importFile(area, directory, name, input) }
                }
            }.onFailure { e -> _state.update { it.copy(error = e.message) } }
            refresh()
        }
    }

    /** Deletes [entry] (a directory with what it holds). */
    fun deleteFile(context: Context, entry: WorkspaceFileEntry) {
        val area = _state.value.area
        viewModelScope.launch {
            runCatching { repository.withBackend(id) { it.deleteFile(area, entry.path, true) } }
                .onSuccess { deleted ->
                    if (!deleted) _state.update { it.copy(error = context.getString(R.string.workspace_detail_delete_failed, entry.name)) }
                }
                .onFailure { e -> _state.update { it.copy(error = e.message) } }
            refresh()
        }
    }

    /** Runs [command] in the workspace's files directory; its result is shown by the terminal. */
    fun runCommand(command: String) {
        _state.update { it.copy(running = true) }
        viewModelScope.launch {
            val result = runCatching { repository.withBackend(id) { it.executeCommand(command, "", COMMAND_TIMEOUT_MS, null) } }
                .getOrElse { WorkspaceCommandResult(it.message ?: it.toString()) }
            _state.update { it.copy(running = false, commandResults = it.commandResults + (command to result)) }
        }
    }

    fun setToolApproval(tool: String, approved: Boolean) = updateWorkspace {
        it.copy(toolApprovals = WorkspaceRepository.toolApprovalsText(WorkspaceRepository.toolApprovalsOf(it) + (tool to approved)))
    }

    fun setShellCompatibilityMode(enabled: Boolean) {
        viewModelScope.launch {
            runCatching { repository.setShellCompatibilityMode(id, enabled) }
                .onFailure { e -> _state.update { it.copy(settingsError = e.message) } }
            refresh()
        }
    }

    fun setStorageMounts(mounts: List<WorkspaceMount>) = updateWorkspace {
        it.copy(storageMounts = WorkspaceRepository.storageMountsText(mounts))
    }

    private fun updateWorkspace(change: (WorkspaceEntity) -> WorkspaceEntity) {
        val workspace = _state.value.workspace ?: return
        viewModelScope.launch {
            runCatching { repository.update(change(workspace)) }
                .onFailure { e -> _state.update { it.copy(settingsError = e.message) } }
            refresh()
        }
    }

    fun dismissInstallError() = _state.update { it.copy(installError = null) }

    fun dismissSettingsError() = _state.update { it.copy(settingsError = null) }

    fun dismissExportResult() = _state.update { it.copy(exportMessage = null) }

    private fun String.quoted() = "'" + replace("'", "'\\''") + "'"

    companion object {
        const val COMMAND_TIMEOUT_MS = 60_000L
    }
}

data class WorkspaceDetailState(
    val workspace: WorkspaceEntity? = null,
    val area: WorkspaceStorageArea = WorkspaceStorageArea.FILES,
    /** The directory shown, relative to the area's root ("" for the root). */
    val path: String = "",
    val entries: List<WorkspaceFileEntry> = emptyList(),
    val pendingExport: WorkspaceFileEntry? = null,
    val isExporting: Boolean = false,
    val exportMessage: String? = null,
    val error: String? = null,
    val installError: String? = null,
    val settingsError: String? = null,
    val running: Boolean = false,
    /** The commands run from the terminal, with their results, oldest first. */
    val commandResults: List<Pair<String, WorkspaceCommandResult>> = emptyList(),
)

/** The pages of the workspace detail, in the order of its tabs. */
enum class WorkspaceDetailTab(val title: Int) {
    Files(R.string.workspace_detail_tab_files),
    Settings(R.string.workspace_detail_tab_settings),
}

/**
 * Exports each entry into the document tree at [treeUri] (a folder the user picked), counting the
 * files written in [exported] and adding "name: reason" to [failures] for each one that fails.
 */
class `WorkspaceDetailVM$exportFilesToDirectory$3$1`(
    private val treeUri: Uri,
    private val entries: List<*>,
    private val resolver: ContentResolver,
    private val exported: Ref.IntRef,
    private val failures: MutableList<String>,
    private val vm: WorkspaceDetailVM,
    private val area: WorkspaceStorageArea,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
        for (entry in entries) {
            entry as WorkspaceFileEntry
            try {
                val target = DocumentsContract.createDocument(resolver, folder, "application/octet-stream", entry.name)
                    ?: error("cannot create the file")
                resolver.openOutputStream(target)!!.use { vm.repository.exportFile(vm.id, area, entry.path, it) }
                exported.element++
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failures += "${entry.name}: ${e.message}"
            }
        }
        return Unit
    }
}
