/*
 * The workspaces' store and their backends: a workspace's row comes from the database, and its
 * files are reached through the backend of its type. Local workspaces (type LOCAL) are served by
 * LocalWorkspaceBackend under WorkspaceManager's base directory; the mapping of an SSH workspace's
 * settings to a connection is not in the tree yet, so other types are refused.
 */
package me.quanebex.rikkahub.data.repository

import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.quanebex.rikkahub.data.db.dao.WorkspaceDAO_Impl
import me.quanebex.workspace.LocalWorkspaceBackend
import me.quanebex.workspace.WorkspaceBackend
import me.quanebex.workspace.WorkspaceManager
import me.quanebex.workspace.WorkspaceStorageArea

class WorkspaceRepository(val dao: WorkspaceDAO_Impl, val manager: WorkspaceManager) {
    /** Runs [block] on the workspace's backend, on the IO dispatcher. */
    suspend fun <T> withBackend(workspaceId: String, block: (WorkspaceBackend) -> T): T {
        val workspace = dao.getById(workspaceId) ?: throw IllegalArgumentException("Workspace not found: $workspaceId")
        check(workspace.type == "LOCAL") { "Unsupported workspace type: ${workspace.type}" }
        val backend = LocalWorkspaceBackend(manager, workspace.root, workspace.shellCompatibilityMode, emptyList())
        return withContext(Dispatchers.IO) { block(backend) }
    }

    suspend fun exportFile(workspaceId: String, area: WorkspaceStorageArea, path: String, output: OutputStream) =
        withBackend(workspaceId) { it.exportFile(area, path, output) }
}
