/*
 * One file or directory as a workspace lists it.
 */
package me.quanebex.workspace

/**
 * [lastModified] is in milliseconds; [size] is 0 for directories. [path] is relative to the area
 * for area listings and absolute for the absolute-path calls.
 */
data class WorkspaceFileEntry(
    val size: Long,
    val lastModified: Long,
    val name: String,
    val path: String,
    val isDirectory: Boolean,
)
