/*
 * The two places a workspace's relative paths can start from.
 */
package me.quanebex.workspace

/** FILES is the workspace's own directory; ROOT is the whole filesystem the shell sees. */
enum class WorkspaceStorageArea {
    FILES,
    ROOT,
}
