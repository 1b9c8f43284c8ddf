/*
 * A workspace action as R8 merged it (its name is R8's): with case 12, the one the tree builds, it
 * writes the text to the path through the backend it is given (the workspace editor's save).
 */
package me.quanebex.workspace.ssh

import me.quanebex.workspace.WorkspaceBackend
import me.quanebex.workspace.WorkspaceFileEntry

class `SshWorkspaceBackend$$ExternalSyntheticLambda7`(
    private val path: String,
    private val content: String,
    caseId: Byte,
) : (WorkspaceBackend) -> WorkspaceFileEntry? {
    override fun invoke(backend: WorkspaceBackend): WorkspaceFileEntry? = backend.writeText(path, content)
}
