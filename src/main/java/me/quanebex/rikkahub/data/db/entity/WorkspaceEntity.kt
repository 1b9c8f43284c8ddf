/*
 * One workspace: a row of workspaces. root names its directory under the workspace manager's base
 * directory; toolApprovals, sshConfig and storageMounts are stored as text.
 */
package me.quanebex.rikkahub.data.db.entity

data class WorkspaceEntity(
    val id: String,
    val name: String,
    val root: String,
    val shellStatus: String,
    val createdAt: Long,
    val updatedAt: Long,
    val lastAccessAt: Long?,
    val toolApprovals: String,
    val shellCompatibilityMode: Boolean,
    val type: String,
    val sshConfig: String?,
    val storageMounts: String,
) {
    /** What the workspace offers: a local one has its files on this device. */
    fun capabilities() = WorkspaceCapabilities(localFiles = type == "LOCAL")
}

data class WorkspaceCapabilities(val localFiles: Boolean)
