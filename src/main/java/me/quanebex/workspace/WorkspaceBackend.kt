/*
 * The operations a workspace offers, whether its files sit in a local rootfs or on a remote host:
 * file work in a storage area, file work at absolute paths, and commands run in the workspace's
 * shell. Relative paths are workspace-relative and use "/"; absolute paths are paths inside the
 * workspace's own filesystem.
 */
package me.quanebex.workspace

import java.io.File
import java.io.InputStream
import java.io.OutputStream

interface WorkspaceBackend {

    /** Path of the shell that commands run in, as the workspace sees it. */
    fun shell(): String

    /**
     * Runs [command] in [workingDir] (relative to the files area), feeding it [stdin], and stops it
     * after [timeoutMillis].
     */
    fun executeCommand(
        command: String,
        workingDir: String,
        timeoutMillis: Long,
        stdin: ByteArray?,
    ): WorkspaceCommandResult

    /** Starts [command] without waiting for it; only backends with a local rootfs can. */
    fun startBackgroundCommand(command: String, workingDir: String, name: String): ProotBackgroundCommand =
        throw UnsupportedOperationException("Background commands are not supported by this workspace")

    /** The host file behind an absolute workspace path, or null when the files are remote. */
    fun localAbsoluteFile(path: String): File?

    /** Text of a file in the files area. */
    fun readText(path: String): String

    /** Entries of the directory at [path] in the [type] area. */
    fun listFiles(path: String, type: WorkspaceStorageArea): List<WorkspaceFileEntry>

    /** The host file behind a relative path, or null when the files are remote. */
    fun localFile(path: String, type: WorkspaceStorageArea): File?

    /** Writes [content] to [path] in the files area, replacing what was there. */
    fun writeText(path: String, content: String): WorkspaceFileEntry?

    /** Writes [content] at an absolute workspace path; an existing file is kept unless [overwrite]. */
    fun writeAbsoluteText(path: String, content: String, overwrite: Boolean): WorkspaceFileEntry?

    /** Deletes [target]; false when it did not exist. */
    fun deleteFile(type: WorkspaceStorageArea, target: String, recursive: Boolean): Boolean

    /** Copies [inputStream] into [directoryPath] as [filename] and closes it. */
    fun importFile(
        type: WorkspaceStorageArea,
        directoryPath: String,
        filename: String,
        inputStream: InputStream,
    ): WorkspaceFileEntry

    /** Copies the file at [target] to [outputStream] and closes it. */
    fun exportFile(type: WorkspaceStorageArea, target: String, outputStream: OutputStream)

    /** Size in bytes of the file at [target]. */
    fun fileSize(target: String, type: WorkspaceStorageArea): Long

    /** Copies the file at an absolute workspace path to [outputStream] and closes it. */
    fun exportAbsoluteFile(path: String, outputStream: OutputStream)

    /** Size in bytes of the file at an absolute workspace path. */
    fun absoluteFileSize(path: String): Long
}
