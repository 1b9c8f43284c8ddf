/*
 * Maps workspace-relative paths to absolute paths in the filesystem a workspace's shell sees.
 */
package me.quanebex.workspace

/**
 * [workspaceDir] is the absolute directory of the FILES area; ROOT starts at "/". A leading slash
 * or backslashes in a relative path still mean "relative to the area". The result is not
 * normalized, so ".." segments are left to the caller.
 */
class WorkspaceLayout(val workspaceDir: String) {

    fun absolutePath(path: String, area: WorkspaceStorageArea): String {
        val root = when (area) {
            WorkspaceStorageArea.FILES -> workspaceDir
            WorkspaceStorageArea.ROOT -> "/"
        }
        val relative = path.trim().replace('\\', '/').trimStart('/')
        return when {
            relative.isEmpty() -> root
            root.endsWith('/') -> root + relative
            else -> "$root/$relative"
        }
    }
}
