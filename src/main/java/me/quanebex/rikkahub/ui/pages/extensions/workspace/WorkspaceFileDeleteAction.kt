/*
 * Binds a delete callback to one entry, producing a no-argument action that deletes that entry.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import me.quanebex.workspace.WorkspaceFileEntry

internal class WorkspaceFileDeleteAction(
    private val onDelete: (WorkspaceFileEntry) -> Unit,
    private val entry: WorkspaceFileEntry,
) : () -> Unit {
    override fun invoke() {
        onDelete(entry)
    }
}
