/*
 * Carries out workspace operations against a local rootfs through WorkspaceManager. Commands run
 * via the manager's shell runner, using a context built for each call. Relative-path file
 * operations work directly on host directories chosen by storage area. Absolute paths resolve into
 * the rootfs or the extra mounts. Building the backend lays out the extra mounts first, and most
 * methods call ensureWorkspace before touching files. writeAbsoluteText sends its write through
 * executeCommand so that it happens inside the shell environment, then parses NUL-separated
 * metadata from stdout. Pid and log files live under /tmp/rikkahub in the guest, which maps to the
 * same relative path under the host linux directory.
 */
package me.quanebex.workspace

import me.quanebex.rikkahub.web.dto.readResult
import me.quanebex.rikkahub.web.dto.shellQuote
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.util.UUID

class LocalWorkspaceBackend(
    private val manager: WorkspaceManager,
    private val root: String,
    private val shellCompatibilityMode: Boolean,
    private val extraMounts: List<WorkspaceMount>,
) : WorkspaceBackend {

    init {
        // Runs at construction, so the mount layout exists before any command or path lookup
        // relies on extraMounts.
        manager.layout(extraMounts)
    }

    override fun shell(): String {
        val bash = File(manager.linuxDir(root), "bin/bash")
        // Falls back to /bin/sh only when bin/bash is neither a regular file nor a symlink. The
        // symlink check matters because isFile follows links, and an absolute link target is
        // resolved on the host, not inside the rootfs.
        if (!bash.isFile && !Files.isSymbolicLink(bash.toPath())) {
            return "/bin/sh"
        }
        return "/bin/bash"
    }

    override fun executeCommand(
        command: String,
        workingDir: String,
        timeoutMillis: Long,
        stdin: ByteArray?,
    ): WorkspaceCommandResult {
        manager.ensureWorkspace(root)
        val shellRunner = manager.shellRunner
        val context = manager.shellContext(
            root,
            command,
            workingDir,
            timeoutMillis,
            stdin,
            shellCompatibilityMode,
            extraMounts,
        )
        // When the runner reports a reason it cannot run, that reason becomes the result and no
        // process is started.
        shellRunner.unavailableReason(context)?.let { return WorkspaceCommandResult(it) }
        // A random name for each call keeps concurrent commands from sharing a pid file. The host
        // copy drops the leading slash so that File resolves it under the linux directory.
        val guestPidFile = "/tmp/rikkahub/exec/${UUID.randomUUID()}.pid"
        val hostPidFile = File(context.linuxDir, guestPidFile.trimStart('/'))

        hostPidFile.parentFile?.mkdirs()

        // stderr is kept separate so that readResult can report it apart from stdout.
        val process = shellRunner.processBuilder(
            context = context,
            command = shellRunner.buildCommand(context, guestPidFile),
        ).redirectErrorStream(false).start()

        try {
            // On timeout, terminate receives the host-side path of the same pid file that was
            // named to buildCommand.
            return process.readResult(
                timeoutMillis = context.timeoutMillis,
                stdin = context.stdin,
                onTimeout = {
                    shellRunner.terminate(context, hostPidFile)
                },
            )
        } finally {
            // Runs whether the command finished, timed out or threw.
            hostPidFile.delete()
        }
    }

    override fun startBackgroundCommand(command: String, workingDir: String, name: String): ProotBackgroundCommand {
        manager.ensureWorkspace(root)
        val shellRunner = manager.shellRunner
        // Uses a zero timeout and no stdin, because the process outlives this call and writes to a
        // log.
        val context = manager.shellContext(
            root,
            command,
            workingDir,
            0L,
            null,
            shellCompatibilityMode,
            extraMounts,
        )
        // Unlike executeCommand, an unavailable runner here throws IllegalStateException instead
        // of returning a result.
        shellRunner.unavailableReason(context)?.let {
            error(it)
        }
        val backgroundDir = File(context.linuxDir, "/tmp/rikkahub/background".trimStart('/')).also {
            it.mkdirs()
        }
        // name goes into the file names unchanged. Reusing a name points at the same log and pid
        // files, and redirecting output to the log truncates it.
        val logFile = File(backgroundDir, "$name.log")
        val pidFile = File(backgroundDir, "$name.pid")
        // stderr is merged into the log, and stdin comes from /dev/null so the process never waits
        // on input. The guest pid path is the same file as pidFile on the host.
        val process = shellRunner.processBuilder(context, shellRunner.buildCommand(context, "/tmp/rikkahub/background/$name.pid"))
            .redirectErrorStream(true)
            .redirectOutput(logFile)
            .redirectInput(File("/dev/null"))
            .start()
        return ProotBackgroundCommand(
            process = process,
            logFile = logFile,
            guestLogPath = "/tmp/rikkahub/background/$name.log",
            hostPidFile = pidFile,
            terminate = { shellRunner.terminate(context, pidFile) },
        )
    }

    override fun localAbsoluteFile(path: String): File {
        return manager.resolveRootfsFile(root, path, extraMounts)
    }

    override fun readText(path: String): String {
        manager.ensureWorkspace(root)
        // Always reads from the files area; there is no storage-area parameter.
        val file = manager.filesDir(root).resolvePath(path)
        if (!file.exists()) {
            throw IllegalArgumentException("File does not exist: " + path)
        }
        if (!file.isFile) {
            throw IllegalArgumentException("Path is not a file: " + path)
        }
        // Reads are limited to 512 KiB
        if (file.length() > 524_288L) {
            throw IllegalArgumentException("File is too large to read: ${file.length()} bytes")
        }
        return file.readText(StandardCharsets.UTF_8)
    }

    override fun listFiles(path: String, type: WorkspaceStorageArea): List<WorkspaceFileEntry> {
        manager.ensureWorkspace(root)
        val areaRoot = manager.areaDir(root, type)
        val target = areaRoot.resolvePath(path)
        if (!target.exists()) {
            throw IllegalArgumentException("Path does not exist: " + path)
        }
        if (!target.isDirectory) {
            throw IllegalArgumentException("Path is not a directory: " + path)
        }
        // Internal ".l2s." files are hidden; at most 500 entries are returned
        val files = target.listFiles().orEmpty()
            .filterNot { it.name.startsWith(".l2s.") }
            .sortedWith(compareBy<File> { !it.isDirectory }.thenBy { it.name.lowercase() })
            .take(500)
            .map { it.toEntry(areaRoot) }
        // Directories sort first, because false orders before true, then names sort
        // case-insensitively. The 500-entry cut happens after sorting, so the first 500 in that
        // order are kept.
        return files
    }

    override fun localFile(path: String, type: WorkspaceStorageArea): File {
        manager.ensureWorkspace(root)
        val areaRoot = manager.areaDir(root, type)
        val file = areaRoot.resolvePath(path)
        if (!file.exists()) {
            throw IllegalArgumentException("File does not exist: " + path)
        }
        if (!file.isFile) {
            throw IllegalArgumentException("Path is not a file: " + path)
        }
        return file
    }

    override fun writeText(path: String, content: String): WorkspaceFileEntry {
        manager.ensureWorkspace(root)
        val filesDir = manager.filesDir(root)
        val bytes = content.toByteArray(StandardCharsets.UTF_8)
        // Writes are limited to 2 MiB
        if (bytes.size > 2_097_152) {
            throw IllegalArgumentException("Content is too large to write: ${bytes.size} bytes")
        }
        // A directory at the target is rejected, missing parents are created, and an existing file
        // is replaced.
        val target = filesDir.resolvePath(path)
        if (target.exists() && !target .isFile) {
            throw IllegalArgumentException("Path is not a file: " + path)
        }
        target.parentFile?.mkdirs()
        target.writeBytes(bytes)
        return target.toEntry(filesDir)
    }

    override fun writeAbsoluteText(
        path: String,
        content: String,
        overwrite: Boolean,
    ): WorkspaceFileEntry {
        // Quoting makes the path and the messages each a single shell word inside the script.
        val quotedPath = path.shellQuote()
        val existsMessage = "File already exists: $path".shellQuote()
        val notFileMessage = "Path is not a file: $path".shellQuote()
        // Writes stdin to the path, then prints type, size, mtime and path separated by NUL
        val script = """
                if [ -e $quotedPath ] && [ ${if (overwrite) "0" else "1"} = 1 ]; then
                  printf '%s\n' $existsMessage >&2
                  exit 1
                fi
                if [ -e $quotedPath ] && [ ! -f $quotedPath ]; then
                  printf '%s\n' $notFileMessage >&2
                  exit 1
                fi
                parent=$(dirname -- $quotedPath) || exit 1
                mkdir -p -- "${'$'}parent" || exit 1
                cat > $quotedPath || exit 1
                if [ -d $quotedPath ]; then entry_type=d; else entry_type=f; fi
                entry_size=${'$'}(stat -c '%s' -- $quotedPath) || exit 1
                entry_mtime=${'$'}(stat -c '%Y' -- $quotedPath) || exit 1
                printf '%s\0%s\0%s\0%s\0' "${'$'}entry_type" "${'$'}entry_size" "${'$'}entry_mtime" $quotedPath
            """.trimIndent()
        // The content reaches cat through stdin, with a 30-second limit on the whole script.
        val result = executeCommand(
            command = script,
            workingDir = "",
            timeoutMillis = 30_000L,
            stdin = content.toByteArray(Charsets.UTF_8),
        )
        val stdout = result.stdout
        // Checks run in order: timeout, then a nonzero exit (using stderr, else stdout, else the
        // exit code), then truncated output.
        if (result.timedOut) {
            error("Write file timed out")
        }
        if (result.exitCode != 0) {
            val message = result.stderr.ifBlank { stdout }.trim()
            error(message.ifBlank { "Write file failed with exit code ${result.exitCode}" })
        }
        if (result.truncated) {
            error("Write file output is too large")
        }
        // The trailing NUL leaves an empty last piece, which is dropped. For example, f, 12, 100
        // and /a/b.txt, each followed by NUL, give exactly four fields.
        val fields = stdout.split('\u0000').dropLastWhile(String::isEmpty)
        if (fields.size != 4) {
            throw IllegalArgumentException("Invalid file metadata output")
        }
        val type = fields[0]
        val size = fields[1].toLongOrNull() ?: error("Invalid file size: ${fields[1]}")
        val modifiedSeconds = fields[2].toLongOrNull() ?: error("Invalid file mtime: ${fields[2]}")
        val entryPath = fields[3]
        // The name is the last segment after trailing slashes are trimmed. "/a/b/" gives "b",
        // while "/" trims to empty and becomes "/".
        val trimmedPath = entryPath.trimEnd('/')
        return WorkspaceFileEntry(
            size = size,
            lastModified = modifiedSeconds * 1000L,
            path = entryPath,
            name = trimmedPath.substringAfterLast('/', trimmedPath).ifBlank { "/" },
            isDirectory = type == "d",
        )
    }

    override fun deleteFile(type: WorkspaceStorageArea, target: String, recursive: Boolean): Boolean {
        val areaRoot = manager.areaDir(root, type)
        // A blank target or "." would resolve to the area root itself.
        if (target.isBlank() || target == ".") {
            throw IllegalArgumentException("Refusing to delete workspace root")
        }
        val targetFile = areaRoot.resolvePath(target)
        // A missing target returns false instead of throwing.
        if (!targetFile.exists()) return false
        // A link to a directory is removed on its own; the directory it points to is left.
        if (targetFile.isDirectory && !Files.isSymbolicLink(targetFile.toPath())) {
            if (!recursive) {
                throw IllegalArgumentException("Directory delete requires recursive = true")
            }
            return targetFile.deleteRecursively()
        }
        return targetFile.delete()
    }

    override fun importFile(
        type: WorkspaceStorageArea,
        directoryPath: String,
        filename: String,
        inputStream: InputStream,
    ): WorkspaceFileEntry {
        manager.ensureWorkspace(root)
        val areaRoot = manager.areaDir(root, type)
        val targetPath = buildString {
            if (directoryPath.isNotBlank()) {
                append(directoryPath).append('/')
            }
            append(filename)
        }
        // Resolves to directoryPath/filename, or just filename when directoryPath is blank.
        var target = areaRoot.resolvePath(targetPath)
        target.parentFile?.mkdirs()

        // Pick "name (n).ext" for the first n that is not taken yet
        if (target.exists()) {
            // For example, if "report.pdf" is taken, this tries "report (1).pdf", then "report
            // (2).pdf". "archive.tar.gz" becomes "archive.tar (1).gz". A name without a dot keeps
            // its whole name and gets no extension.
            val baseName = target.name.substringBeforeLast(".")
            val extension = target.extension
            val extPart = if (extension.isNotEmpty()) ".$extension" else ""
            var counter = 1
            while (true) {
                val newName = "$baseName ($counter)$extPart"
                val newFile = File(target.parentFile, newName)
                if (!newFile.exists()) {
                    target = newFile
                    break
                }
                counter++
            }
        }

        // Both streams are closed after copying, including the caller's input stream.
        inputStream.use { input ->
            target.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return target.toEntry(areaRoot)
    }

    override fun exportFile(type: WorkspaceStorageArea, target: String, outputStream: OutputStream) {
        val areaRoot = manager.areaDir(root, type)
        val targetFile = areaRoot.resolvePath(target)
        if (!targetFile.exists()) {
            throw IllegalArgumentException("File does not exist: " + target)
        }
        if (!targetFile.isFile) {
            throw IllegalArgumentException("Path is not a file: " + target)
        }
        // The caller's output stream is closed when the copy ends.
        outputStream.use { output ->
            targetFile.inputStream().use { input ->
                input.copyTo(output)
            }
        }
    }

    override fun fileSize(target: String, type: WorkspaceStorageArea): Long {
        val areaRoot = manager.areaDir(root, type)
        val targetFile = areaRoot.resolvePath(target)
        if (!targetFile.exists()) {
            throw IllegalArgumentException("File does not exist: " + target)
        }
        if (!targetFile.isFile) {
            throw IllegalArgumentException("Path is not a file: " + target)
        }
        return targetFile.length()
    }

    override fun exportAbsoluteFile(path: String, outputStream: OutputStream) {
        manager.ensureWorkspace(root)
        // Resolves through the rootfs and extra mounts, the same way localAbsoluteFile does, then
        // checks the file before opening it.
        val file = manager.resolveRootfsFile(root, path, extraMounts)
        WorkspaceManager.requireReadableFile(file, path)
        outputStream.use { output ->
            file.inputStream().use { input -> input.copyTo(output) }
        }
    }

    override fun absoluteFileSize(path: String): Long {
        manager.ensureWorkspace(root)
        val file = manager.resolveRootfsFile(root, path, extraMounts)
        WorkspaceManager.requireReadableFile(file, path)
        return file.length()
    }
}
