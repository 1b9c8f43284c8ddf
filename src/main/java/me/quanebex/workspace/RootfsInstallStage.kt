/*
 * The steps of laying a rootfs into a workspace, as RootfsInstallProgress reports them.
 */
package me.quanebex.workspace

/** DOWNLOADING counts bytes read; EXTRACTING counts entries written. */
enum class RootfsInstallStage {
    DOWNLOADING,
    EXTRACTING,
}
