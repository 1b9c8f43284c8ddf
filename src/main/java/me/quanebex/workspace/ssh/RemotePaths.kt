/*
 * Path helpers for absolute POSIX paths: normalizing, joining a child name, and the layout of an
 * SSH workspace rooted at its remote directory.
 */
package me.quanebex.workspace.ssh

import me.quanebex.workspace.WorkspaceLayout

/** The layout of a workspace whose FILES area is [remoteDir]. */
internal fun layoutOf(remoteDir: String): WorkspaceLayout = WorkspaceLayout(normalizeAbsolute(remoteDir))

/**
 * Drops empty and "." segments and resolves ".." without climbing above "/"; the result always
 * starts with "/" and never ends with one, except for "/" itself.
 */
internal fun normalizeAbsolute(path: String): String {
    val segments = ArrayDeque<String>()
    for (segment in path.split('/')) {
        when (segment) {
            "", "." -> Unit
            ".." -> segments.removeLastOrNull()
            else -> segments.addLast(segment)
        }
    }
    return segments.joinToString("/", prefix = "/")
}

/** [name] inside the directory [parent]. */
internal fun child(parent: String, name: String): String =
    if (parent.endsWith('/')) parent + name else "$parent/$name"
