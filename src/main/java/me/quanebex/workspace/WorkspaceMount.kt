/*
 * A host directory that a local workspace's shell sees at another path.
 */
package me.quanebex.workspace

/** [hostPath] on the device appears at the absolute [guestPath] inside the rootfs. */
data class WorkspaceMount(
    val hostPath: String,
    val guestPath: String,
)
