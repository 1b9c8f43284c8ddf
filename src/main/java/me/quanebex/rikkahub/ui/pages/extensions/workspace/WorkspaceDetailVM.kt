/*
 * The workspace detail page's view model, with what the built code reads of it so far: the
 * workspace, its repository and the page's state (the storage area shown, the export's progress
 * and message, an error). The page itself comes with R8 output 06.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceStorageArea

class WorkspaceDetailVM(val id: String, val repository: WorkspaceRepository) : ViewModel() {
    val _state = MutableStateFlow(WorkspaceDetailState())
    val state: StateFlow<WorkspaceDetailState> = _state.asStateFlow()
}

data class WorkspaceDetailState(
    val area: WorkspaceStorageArea = WorkspaceStorageArea.FILES,
    val isExporting: Boolean = false,
    val exportMessage: String? = null,
    val error: String? = null,
)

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
