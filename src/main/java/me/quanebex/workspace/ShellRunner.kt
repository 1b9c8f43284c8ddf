/*
 * Runs workspace commands with proot inside a workspace's rootfs. The rootfs is the guest "/", the
 * workspace's files directory appears at /workspace and each extra mount at its guest path. A
 * small /bin/sh script in the guest writes its pid to the pid file it is given, changes to the
 * working directory and replaces itself with bash (or sh when the rootfs has no bash) running the
 * command, so the pid file names the command's own shell. terminate kills that shell and every
 * process below it. Shell compatibility mode turns off proot's seccomp acceleration, which some
 * kernels mishandle, at the cost of speed.
 */
package me.quanebex.workspace

import java.io.File
import java.nio.file.Files

/**
 * What one command needs: the host directories of the rootfs and of the files area, the command,
 * its guest working directory, its limits and input, and the mode and mounts it runs with.
 */
class ShellContext(
    val linuxDir: File,
    val filesDir: File,
    val command: String,
    val workingDir: String,
    val timeoutMillis: Long,
    val stdin: ByteArray?,
    val shellCompatibilityMode: Boolean,
    val mounts: List<WorkspaceMount>,
)

/** Runs commands through the proot executable at [proot]. */
class ShellRunner(private val proot: File) {

    /** Why no command can run in [context], or null when one can. */
    fun unavailableReason(context: ShellContext): String? {
        val sh = File(context.linuxDir, "bin/sh")
        if (!sh.isFile && !Files.isSymbolicLink(sh.toPath())) {
            return "Workspace rootfs is not installed: ${sh.path} is missing"
        }
        if (!proot.canExecute()) {
            return "proot is not available: ${proot.path}"
        }
        return null
    }

    /** The proot command line that runs [ShellContext.command], writing its pid to [guestPidFile]. */
    fun buildCommand(context: ShellContext, guestPidFile: String): List<String> = buildList {
        add(proot.path)
        add("-0")
        add("-r")
        add(context.linuxDir.path)
        for (device in listOf("/dev", "/proc", "/sys")) {
            add("-b")
            add(device)
        }
        add("-b")
        add("${context.filesDir.path}:$GUEST_WORKSPACE_DIR")
        for (mount in context.mounts) {
            add("-b")
            add("${mount.hostPath}:${mount.guestPath}")
        }
        add("-w")
        add("/")
        addAll(listOf("/bin/sh", "-c", LAUNCH_SCRIPT, "rikkahub", guestPidFile, context.workingDir, context.command))
    }

    /** A process builder for [command] with the guest's environment. */
    fun processBuilder(context: ShellContext, command: List<String>): ProcessBuilder {
        val tmp = File(context.linuxDir, "tmp").also { it.mkdirs() }
        return ProcessBuilder(command).also { builder ->
            val environment = builder.environment()
            environment["PATH"] = "/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin"
            environment["HOME"] = "/root"
            environment["TMPDIR"] = "/tmp"
            environment["LANG"] = "C.UTF-8"
            // proot keeps its own files here; the host may have no /tmp.
            environment["PROOT_TMP_DIR"] = tmp.path
            if (context.shellCompatibilityMode) {
                environment["PROOT_NO_SECCOMP"] = "1"
            } else {
                environment.remove("PROOT_NO_SECCOMP")
            }
        }
    }

    /**
     * Kills the process whose pid [hostPidFile] holds and all its descendants, found through
     * /proc. The tree is collected before any kill, because a killed parent's children move to
     * another parent. A missing or empty pid file means the shell never started; nothing is killed.
     */
    fun terminate(context: ShellContext, hostPidFile: File) {
        val pid = runCatching { hostPidFile.readText().trim().toLong() }.getOrNull() ?: return
        val children = HashMap<Long, MutableList<Long>>()
        File("/proc").listFiles().orEmpty().forEach { dir ->
            val childPid = dir.name.toLongOrNull() ?: return@forEach
            // Fields after the command name, which may hold spaces, start past the last ')'.
            val stat = runCatching { File(dir, "stat").readText() }.getOrNull() ?: return@forEach
            val parent = stat.substringAfterLast(')').trim().split(' ').getOrNull(1)?.toLongOrNull() ?: return@forEach
            children.getOrPut(parent) { mutableListOf() }.add(childPid)
        }
        val tree = mutableListOf(pid)
        var index = 0
        while (index < tree.size) {
            tree.addAll(children[tree[index++]].orEmpty())
        }
        // The shell's own kill builtin works on Linux and Android hosts alike.
        ProcessBuilder("sh", "-c", "kill -9 " + tree.joinToString(" ") + " 2>/dev/null")
            .redirectErrorStream(true)
            .start()
            .waitFor()
    }

    companion object {
        /** Where the workspace's files directory appears inside the rootfs. */
        const val GUEST_WORKSPACE_DIR = "/workspace"

        /** $1 is the pid file, $2 the working directory, $3 the command. */
        private const val LAUNCH_SCRIPT = "echo \$\$ > \"\$1\" || exit 1\n" +
            "cd -- \"\$2\" || exit 1\n" +
            "if [ -x /bin/bash ]; then exec /bin/bash -c \"\$3\"; fi\n" +
            "exec /bin/sh -c \"\$3\""
    }
}
