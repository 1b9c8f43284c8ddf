/*
 * Runs workspace file operations and commands on a remote host through pooled SSH connections.
 * Workspace-relative paths go through resolve, which joins them to an area root and rejects
 * results outside it. The "absolute" methods only normalize the path they are given. File work
 * borrows a connection from the pool and opens an SFTP channel. Companion helpers stat, write and
 * delete remote files, turn SFTP attributes into WorkspaceFileEntry values, and convert
 * SftpException into IOException carrying the caller's path. Commands and the interactive shell
 * both start a single-quoted login shell in the workspace directory.
 */
package me.quanebex.workspace.ssh

import com.jcraft.jsch.ChannelExec
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.SftpATTRS
import com.jcraft.jsch.SftpException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import me.quanebex.workspace.WorkspaceBackend
import me.quanebex.workspace.WorkspaceCommandResult
import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceLayout
import me.quanebex.workspace.WorkspaceStorageArea

/**
 * [WorkspaceBackend] that works on a remote machine over a [SshConnectionPool],
 * rooted at the configured remote directory.
 *
 * All paths handed to this class ([WorkspaceFileEntry.path], the `path`
 * arguments) are **workspace-relative** (POSIX `/`), matching [WorkspaceLayout]'s
 * contract — this class joins them onto [workspaceDir] (see [resolve]) before
 * touching the remote filesystem.
 */
internal class SshWorkspaceBackend(
    private val pool: SshConnectionPool,
    private val id: String,
    private val config: SshConnectionConfig,
) : WorkspaceBackend {

    /**
     * Built once from config.remoteDir; both workspaceDir and the workdir mapping in
     * executeCommand come from this layout.
     */
    private val layout: WorkspaceLayout = layoutOf(config.remoteDir)

    /** Absolute remote path of this backend's workspace directory. */
    private val workspaceDir = layout.workspaceDir

    /**
     * FILES maps to the workspace directory and ROOT to the host's "/", so ROOT-area paths can
     * reach the whole remote filesystem.
     */
    private fun areaRoot(area: WorkspaceStorageArea): String = when (area) {
        WorkspaceStorageArea.FILES -> workspaceDir
        WorkspaceStorageArea.ROOT -> "/"
    }

    /** Maps a workspace-relative [path] to its absolute remote path, confined to [area]'s root. */
    private fun resolve(path: String, area: WorkspaceStorageArea): String {
        val root = areaRoot(area)
        // Backslashes count as separators; a leading slash still means "relative to the root".
        val input = path.trim().replace('\\', '/').trimStart('/')
        val resolved = normalizeAbsolute(if (input.isEmpty()) root else "$root/$input")
        // With root "/" every path passes. Otherwise the "$root/" prefix includes the slash, so
        // for root "/home/u/ws" a result like "/home/u/ws2" is rejected and "/home/u/ws/a" is
        // accepted.
        return if (root == "/" || resolved == root || resolved.startsWith("$root/")) {
            resolved
        } else {
            error("Path escapes workspace root: $path")
        }
    }

    /** Runs [block] with an SFTP channel on a pooled connection. */
    private fun <T> withSftp(area: WorkspaceStorageArea, shared: Boolean, block: ChannelSftp.() -> T): T = pool.use(id, config, shared) { conn ->
        conn.sftp(block)
    }

    /**
     * Files live on the remote host, so there is never a local File to return.
     */
    override fun localFile(path: String, area: WorkspaceStorageArea): File? = null
    override fun localAbsoluteFile(path: String): File? = null

    override fun fileSize(path: String, area: WorkspaceStorageArea): Long {
        val full = resolve(path, area)
        // Throws unless the path exists and is a regular file, so the size of a directory is never
        // reported.
        return withSftp(area, true) { requireFile(this, full, path).size }
    }

    override fun listFiles(path: String, area: WorkspaceStorageArea): List<WorkspaceFileEntry> {
        val full = resolve(path, area)
        return withSftp(area, true) {
            // Entries "." and ".." are dropped. Each child's path is built from the caller's
            // relative path, not from full, so returned entries stay workspace-relative.
            ls(full.sftpQuote())
                .map { it as ChannelSftp.LsEntry }
                .filter { it.filename != "." && it.filename != ".." }
                .map { entry ->
                    val relative = if (path.isBlank()) entry.filename else child(path, entry.filename)
                    toEntry(entry.attrs, entry.filename, relative, entry.attrs.isDir)
                }
        }
    }

    override fun readText(path: String): String {
        val area = WorkspaceStorageArea.FILES
        val full = resolve(path, area)
        return withSftp(area, true) {
            // The whole file is buffered in memory, so reads are capped at 512 KiB.
            val size = requireFile(this, full, path).size
            // The size is checked before get, so an oversized file is never downloaded.
            if (size > 524288L) {
                error("File is too large to read: $size bytes")
            }
            val out = ByteArrayOutputStream()
            get(full.sftpQuote(), out)
            // The downloaded bytes are decoded as UTF-8.
            out.toString(Charsets.UTF_8.name())
        }
    }

    override fun writeText(path: String, content: String): WorkspaceFileEntry? {
        val bytes = content.toByteArray(Charsets.UTF_8)
        // The 2 MiB limit applies to the UTF-8 byte count rather than the character count, and it
        // is checked before any connection is borrowed.
        if (bytes.size.toLong() > 2097152L) {
            error("Content is too large to write: ${bytes.size} bytes")
        }
        val area = WorkspaceStorageArea.FILES
        val full = resolve(path, area)
        // writeText always overwrites. The returned entry takes its name from the last segment of
        // the relative path and its size and mtime from a stat made after the upload.
        return withSftp(area, false) {
            toEntry(writeBytes(this, full, bytes, true, path), path.substringAfterLast('/'), path, false)
        }
    }

    override fun absoluteFileSize(path: String): Long {
        // No resolve here, so the path is not confined to any area root.
        val full = normalizeAbsolute(path)
        return pool.use(id, config, true) { conn -> conn.sftp { requireFile(this, full, path).size } }
    }

    override fun writeAbsoluteText(path: String, content: String, overwrite: Boolean): WorkspaceFileEntry? {
        val full = normalizeAbsolute(path)
        return pool.use(id, config, false) { conn ->
            conn.sftp {
                // Unlike writeText, the entry's path is the normalized absolute path rather than
                // the caller's string.
                toEntry(
                    writeBytes(this, full, content.toByteArray(Charsets.UTF_8), overwrite, path),
                    full.substringAfterLast('/'),
                    full,
                    false,
                )
            }
        }
    }

    override fun importFile(
        area: WorkspaceStorageArea,
        directory: String,
        fileName: String,
        input: InputStream
    ): WorkspaceFileEntry {
        // A blank directory places the file directly at the area root.
        val relative = if (directory.isBlank()) fileName else "$directory/$fileName"
        val full = resolve(relative, area)
        // use closes the input stream whether the upload succeeds or fails.
        return input.use { stream ->
            withSftp(area, false) {
                // For "/home/u/ws/a.txt" the parent is "/home/u/ws". For "/a.txt" it is empty, so
                // "/" is used instead.
                val parent = full.substringBeforeLast('/', full)
                mkdirs(if (parent.isEmpty()) "/" else parent)
                // OVERWRITE replaces any existing file without the existence check that writeBytes
                // makes.
                put(stream, full.sftpQuote(), ChannelSftp.OVERWRITE)
                toEntry(requireStat(this, full, relative), fileName, relative, false)
            }
        }
    }

    override fun exportFile(
        area: WorkspaceStorageArea,
        path: String,
        output: OutputStream
    ) {
        val full = resolve(path, area)
        // Checking the path first makes a missing file or a directory fail before anything is
        // written to output. output is closed after the transfer.
        withSftp(area, false) {
            requireFile(this, full, path)
            output.use { stream -> get(full.sftpQuote(), stream) }
        }
    }

    override fun exportAbsoluteFile(path: String, output: OutputStream) {
        val full = normalizeAbsolute(path)
        pool.use(id, config, false) { conn ->
            conn.sftp {
                requireFile(this, full, path)
                output.use { stream -> get(full.sftpQuote(), stream) }
            }
        }
    }

    override fun deleteFile(area: WorkspaceStorageArea, path: String, recursive: Boolean): Boolean {
        // A textual guard against blank or "." paths. The check after resolve also catches inputs
        // such as "/", which resolve maps to the root itself.
        if (path.isBlank() || path == ".") {
            throw IllegalArgumentException("Refusing to delete workspace root")
        }
        val full = resolve(path, area)
        if (full == areaRoot(area)) {
            throw IllegalArgumentException("Refusing to delete workspace root")
        }
        return withSftp(area, false) {
            val attrs = requireStat(this, full, path)
            try {
                // requireStat follows links, so lstat tells whether the path is a link; a link to a
                // directory is removed with rm instead of being recursed into. A non-recursive
                // rmdir on a non-empty directory raises an SftpException, which is wrapped below.
                if (attrs.isDir && !lstat(full.sftpQuote()).isLink) {
                    if (recursive) deleteRecursively(this, full) else rmdir(full.sftpQuote())
                } else {
                    rm(full.sftpQuote())
                }
            } catch (e: SftpException) {
                throw wrap(e, path)
            }
            // Success always yields true. Every failure surfaces as an exception.
            true
        }
    }

    /**
     * Borrows a shared connection only to read its shell path.
     */
    override fun shell(): String = pool.use(id, config, true) { it.shell }

    /**
     * Builds the block that opens an interactive login shell on a connection:
     * it starts in [workspaceDir] on a [columns]x[rows] `xterm-256color` PTY.
     */
    fun shellLauncher(columns: Int, rows: Int): (SshConnection, () -> Unit) -> SshShell = { connection, onClose ->
        // The PTY starts in the workspace directory, so make sure it exists.
        connection.ensureDir(workspaceDir)
        val shell = connection.shell
        val command = listOf(
            shell, "-c", "cd -- \"\$1\"; exec \"\${SHELL:-\$0}\" -l", shell,
            workspaceDir,
        ).joinToString(" ") { "'" + it.replace("'", "'\\''") + "'" }
        val channel = try {
            // In the command built above, every argument is single-quoted, with embedded quotes
            // written as '\''. The launched shell sees its own path as $0 and workspaceDir as $1.
            // Because cd is followed by ";", the login shell starts even if cd fails.
            connection.session.openChannel("exec") as ChannelExec
        } catch (e: JSchException) {
            // A failure to open the exec channel is rethrown as SshChannelOpenException.
            throw SshChannelOpenException(e)
        }
        channel.setCommand(command)
        channel.setPty(true)
        channel.setPtyType("xterm-256color", columns, rows, 0, 0)
        channel.setTerminalMode(SshConnection.TERMINAL_MODES)
        val stdout = channel.inputStream
        val stdin = channel.outputStream
        awaitInterruptibly({ channel.connect() }, { channel.disconnect() }, connection::close)
        SshShell(channel, stdout, stdin, connection, onClose)
    }

    override fun executeCommand(
        command: String,
        workdir: String,
        timeoutMs: Long,
        stdin: ByteArray?
    ): WorkspaceCommandResult {
        // workdir is mapped through the layout's FILES area and then normalized. It is not run
        // through resolve's confinement check.
        val directory = normalizeAbsolute(layout.absolutePath(workdir, WorkspaceStorageArea.FILES))
        // "rikkahub" becomes $0, directory becomes $1 and command becomes $2. Because of "&&", the
        // command runs only if cd succeeds. env sets the tool defaults before the shell starts.
        return pool.use(id, config, false) { conn ->
            conn.ensureDir(workspaceDir)
            // Non-interactive defaults for tools; the directory and the command reach the
            // login shell as $1 and $2.
            conn.exec(
                listOf(
                    "env", "CI=true", "NO_COLOR=1", "PAGER=cat",
                    conn.shell, "-l", "-c", "cd -- \"\$1\" && eval \"\$2\"", "rikkahub", directory, command,
                ).joinToString(" ") { "'" + it.replace("'", "'\\''") + "'" },
                timeoutMs,
                stdin,
            )
        }
    }

    companion object {
        /**
         * Deletes depth-first: plain files and links are removed with rm, real directories are
         * recursed into, and the now-empty directory is removed last. An SftpException propagates
         * unwrapped; deleteFile wraps it.
         */
        fun deleteRecursively(sftp: ChannelSftp, path: String) {
            val entries = sftp.ls(path.sftpQuote()).filter { item ->
                val entry = item as ChannelSftp.LsEntry
                entry.filename != "." && entry.filename != ".."
            }
            for (item in entries) {
                val entry = item as ChannelSftp.LsEntry
                val childPath = child(path, entry.filename)
                if (entry.attrs.isDir && !entry.attrs.isLink) {
                    deleteRecursively(sftp, childPath)
                    continue
                }
                sftp.rm(childPath.sftpQuote())
            }
            sftp.rmdir(path.sftpQuote())
        }

        /**
         * A missing path raises IllegalArgumentException, and a non-regular path raises
         * IllegalStateException through error. A stat failure becomes an IOException from wrap.
         */
        fun requireFile(sftp: ChannelSftp, full: String, path: String): SftpATTRS {
            val attrs = try {
                sftp.statOrNull(full)
            } catch (e: SftpException) {
                throw wrap(e, path)
            }
            if (attrs == null) {
                throw IllegalArgumentException("File does not exist: $path")
            }
            if (!attrs.isReg) {
                error("Path is not a file: $path")
            }
            return attrs
        }

        /**
         * Like requireFile, but any file type is accepted.
         */
        fun requireStat(sftp: ChannelSftp, full: String, path: String): SftpATTRS {
            val attrs = try {
                sftp.statOrNull(full)
            } catch (e: SftpException) {
                throw wrap(e, path)
            }
            return attrs ?: throw IllegalArgumentException("Path does not exist: $path")
        }

        /** SFTP reports mtime as unsigned seconds; entries carry milliseconds. */
        fun toEntry(attrs: SftpATTRS, name: String, path: String, isDirectory: Boolean): WorkspaceFileEntry =
            WorkspaceFileEntry(
                if (attrs.isReg) attrs.size else 0L,
                (attrs.mTime.toLong() and 0xffffffffL) * 1000L,
                name,
                path,
                isDirectory,
            )

        /**
         * Permission-denied gets its own message. All other SFTP errors keep the exception's
         * message.
         */
        fun wrap(e: SftpException, path: String): IOException {
            if (e.id == ChannelSftp.SSH_FX_PERMISSION_DENIED) {
                return IOException("Permission denied: $path", e)
            }
            return IOException("SFTP error on $path: ${e.message}", e)
        }

        /**
         * The existence check runs first, so a directory with overwrite false reports "already
         * exists". The parent is created before upload. A failure from the first statOrNull
         * propagates without wrap.
         */
        fun writeBytes(sftp: ChannelSftp, full: String, bytes: ByteArray, overwrite: Boolean, path: String): SftpATTRS {
            val existing = sftp.statOrNull(full)
            if (existing != null && !overwrite) {
                error("File already exists: $path")
            }
            if (existing != null && existing.isDir) {
                error("Path is not a file: $path")
            }
            val parent = full.substringBeforeLast('/', full)
            sftp.mkdirs(if (parent.isEmpty()) "/" else parent)
            sftp.put(ByteArrayInputStream(bytes), full.sftpQuote(), ChannelSftp.OVERWRITE)
            return requireStat(sftp, full, path)
        }
    }
}
