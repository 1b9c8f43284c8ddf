/*
 * Knows where each local workspace lives on the host and hands its backends what they need to run
 * commands. Under the base directory, a workspace root holds "files" (the FILES area, /workspace
 * in the guest) and "linux" (the rootfs, the guest "/" and the ROOT area). Relative paths are
 * confined to their area root; absolute guest paths resolve through the extra mounts, the files
 * directory and then the rootfs.
 */
package me.quanebex.workspace

import me.quanebex.workspace.ShellRunner.Companion.GUEST_WORKSPACE_DIR
import me.quanebex.workspace.ssh.normalizeAbsolute
import java.io.File

/** Keeps every workspace under [baseDir] and runs their commands with [shellRunner]. */
class WorkspaceManager(
    private val baseDir: File,
    val shellRunner: ShellRunner,
) {
    /** The guest paths of the files area, used to place working directories. */
    private val guestLayout = WorkspaceLayout(GUEST_WORKSPACE_DIR)

    fun workspaceDir(root: String): File = File(baseDir, root)

    fun filesDir(root: String): File = File(workspaceDir(root), "files")

    fun linuxDir(root: String): File = File(workspaceDir(root), "linux")

    fun areaDir(root: String, area: WorkspaceStorageArea): File = when (area) {
        WorkspaceStorageArea.FILES -> filesDir(root)
        WorkspaceStorageArea.ROOT -> linuxDir(root)
    }

    /** Creates the workspace's files directory; the rootfs is laid by its installer. */
    fun ensureWorkspace(root: String) {
        val files = filesDir(root)
        check(files.isDirectory || files.mkdirs()) { "Cannot create workspace directory: ${files.path}" }
    }

    /** Creates the host side of each mount, so proot can bind it and paths under it resolve. */
    fun layout(mounts: List<WorkspaceMount>) {
        mounts.forEach { File(it.hostPath).mkdirs() }
    }

    /** A context for one command; [workingDir] is relative to the files area. */
    fun shellContext(
        root: String,
        command: String,
        workingDir: String,
        timeoutMillis: Long,
        stdin: ByteArray?,
        shellCompatibilityMode: Boolean,
        mounts: List<WorkspaceMount>,
    ): ShellContext = ShellContext(
        linuxDir = linuxDir(root),
        filesDir = filesDir(root),
        command = command,
        workingDir = normalizeAbsolute(guestLayout.absolutePath(workingDir, WorkspaceStorageArea.FILES)),
        timeoutMillis = timeoutMillis,
        stdin = stdin,
        shellCompatibilityMode = shellCompatibilityMode,
        mounts = mounts,
    )

    /**
     * The host file behind the absolute guest [path]. ".." cannot climb above the guest "/", and
     * the deepest mount that holds the path wins.
     */
    fun resolveRootfsFile(root: String, path: String, mounts: List<WorkspaceMount>): File {
        val guest = normalizeAbsolute(path)
        val binds = mounts.map { normalizeAbsolute(it.guestPath) to File(it.hostPath) } +
            (GUEST_WORKSPACE_DIR to filesDir(root))
        val (guestDir, hostDir) = binds
            .filter { (dir, _) -> guest == dir || guest.startsWith("$dir/") }
            .maxByOrNull { (dir, _) -> dir.length }
            ?: ("/" to linuxDir(root))
        val rest = guest.removePrefix(guestDir).trimStart('/')
        return if (rest.isEmpty()) hostDir else File(hostDir, rest)
    }

    companion object {
        /** Throws IllegalArgumentException unless [file] is an existing, readable regular file. */
        fun requireReadableFile(file: File, path: String) {
            require(file.exists()) { "File does not exist: $path" }
            require(file.isFile) { "Path is not a file: $path" }
            require(file.canRead()) { "File is not readable: $path" }
        }
    }
}

/**
 * Resolves a relative [path] under this area root. A leading slash still means "under the root";
 * a result outside the root throws IllegalArgumentException.
 */
internal fun File.resolvePath(path: String): File {
    val base = toPath().toAbsolutePath().normalize()
    val target = base.resolve(path.replace('\\', '/').trimStart('/')).normalize()
    require(target.startsWith(base)) { "Path escapes workspace root: $path" }
    return target.toFile()
}

/** The entry for this file, with its path relative to [areaRoot] in "/" form. */
internal fun File.toEntry(areaRoot: File): WorkspaceFileEntry = WorkspaceFileEntry(
    size = if (isFile) length() else 0L,
    lastModified = lastModified(),
    name = name,
    path = absoluteFile.normalize().relativeTo(areaRoot.absoluteFile.normalize()).invariantSeparatorsPath,
    isDirectory = isDirectory,
)
