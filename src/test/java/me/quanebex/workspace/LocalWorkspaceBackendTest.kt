/*
 * Local workspaces on the JVM: file work in the files area and at absolute guest paths, and
 * commands run by Debian's proot inside a minimal rootfs laid from busybox-static under the test's
 * temp dir.
 */
package me.quanebex.workspace

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.test.assertFailsWith

class LocalWorkspaceBackendTest {
    @get:Rule
    val temp = TemporaryFolder()

    private lateinit var manager: WorkspaceManager
    private lateinit var mountDir: File

    @Before
    fun setUp() {
        manager = WorkspaceManager(temp.newFolder("workspaces"), ShellRunner(File("/usr/bin/proot")))
        mountDir = File(temp.root, "shared")
        layRootfs(manager.linuxDir("ws"))
    }

    /** bin/busybox from busybox-static, one link per applet, and an empty /tmp. */
    private fun layRootfs(linux: File) {
        val bin = File(linux, "bin").also { it.mkdirs() }
        File("/bin/busybox").copyTo(File(bin, "busybox")).setExecutable(true)
        File(linux, "tmp").mkdirs()
        val applets = ProcessBuilder("/bin/busybox", "--list").start().inputStream.bufferedReader().readLines()
        applets.filter { it.isNotBlank() && it != "busybox" }.forEach {
            Files.createSymbolicLink(File(bin, it).toPath(), File("busybox").toPath())
        }
    }

    private fun backend(root: String = "ws", compatibility: Boolean = false) =
        LocalWorkspaceBackend(manager, root, compatibility, listOf(WorkspaceMount(mountDir.path, "/mnt/shared")))

    @Test
    fun filesAreaWorkFromWriteToDelete() {
        val backend = backend()
        backend.writeText("notes/a.txt", "hello")
        assertEquals("hello", backend.readText("notes/a.txt"))
        val first = backend.importFile(WorkspaceStorageArea.FILES, "notes", "a.txt", "imported".byteInputStream())
        assertEquals("notes/a (1).txt", first.path)
        assertEquals(listOf("notes"), backend.listFiles("", WorkspaceStorageArea.FILES).map { it.name })
        assertTrue(backend.listFiles("", WorkspaceStorageArea.FILES).single().isDirectory)
        assertEquals(listOf("a (1).txt", "a.txt"), backend.listFiles("notes", WorkspaceStorageArea.FILES).map { it.name })
        assertEquals(8L, backend.fileSize("notes/a (1).txt", WorkspaceStorageArea.FILES))
        val out = ByteArrayOutputStream()
        backend.exportFile(WorkspaceStorageArea.FILES, "notes/a (1).txt", out)
        assertEquals("imported", out.toString())
        // The ROOT area is the rootfs.
        assertTrue(backend.listFiles("bin", WorkspaceStorageArea.ROOT).any { it.name == "sh" })
        assertTrue(backend.deleteFile(WorkspaceStorageArea.FILES, "notes", recursive = true))
        assertFalse(backend.deleteFile(WorkspaceStorageArea.FILES, "notes", recursive = true))
        // A link to a directory goes on its own; the directory it points to keeps its files.
        val kept = File(temp.root, "target/kept.txt").apply { parentFile.mkdirs(); writeText("k") }
        Files.createSymbolicLink(File(manager.filesDir("ws"), "link").toPath(), kept.parentFile.toPath())
        assertTrue(backend.deleteFile(WorkspaceStorageArea.FILES, "link", recursive = true))
        assertTrue(kept.exists())
    }

    @Test
    fun absolutePathsReachTheRootfsTheFilesAndTheMounts() {
        val backend = backend()
        val entry = backend.writeAbsoluteText("/etc/app/conf.txt", "v=1", overwrite = false)
        assertEquals(WorkspaceFileEntry(3L, entry.lastModified, "conf.txt", "/etc/app/conf.txt", false), entry)
        assertEquals("v=1", File(manager.linuxDir("ws"), "etc/app/conf.txt").readText())
        assertEquals(
            "File already exists: /etc/app/conf.txt",
            assertFailsWith<IllegalStateException> { backend.writeAbsoluteText("/etc/app/conf.txt", "v=2", false) }.message,
        )
        backend.writeAbsoluteText("/workspace/in-files.txt", "files", overwrite = true)
        assertEquals("files", backend.readText("in-files.txt"))
        backend.writeAbsoluteText("/mnt/shared/out.txt", "shared", overwrite = true)
        assertEquals(File(mountDir, "out.txt"), backend.localAbsoluteFile("/mnt/shared/../shared/out.txt"))
        assertEquals(6L, backend.absoluteFileSize("/mnt/shared/out.txt"))
        val out = ByteArrayOutputStream()
        backend.exportAbsoluteFile("/mnt/shared/out.txt", out)
        assertEquals("shared", out.toString())
        assertFailsWith<IllegalArgumentException> { backend.absoluteFileSize("/etc/app") }
    }

    @Test
    fun commandRunsInTheRootfsWithStdinAndItsOwnExitCode() {
        File(manager.filesDir("ws"), "sub").mkdirs()
        val result = backend().executeCommand("pwd; cat; ls /bin/busybox; echo oops >&2; exit 3", "sub", 20_000L, "fed in".toByteArray())
        assertEquals("/workspace/sub\nfed in/bin/busybox\n", result.stdout)
        assertEquals("oops\n", result.stderr)
        assertEquals(3, result.exitCode)
        assertFalse(result.timedOut)
        assertEquals("/bin/sh", backend().shell())
        // No pid file is left behind.
        assertEquals(emptyList<String>(), File(manager.linuxDir("ws"), "tmp/rikkahub/exec").list()!!.toList())
    }

    @Test
    fun backgroundCommandLogsAndWritesItsPid() {
        val started = backend(compatibility = true)
            .startBackgroundCommand("echo seccomp=\$PROOT_NO_SECCOMP; echo made > made.txt", "", "job")
        assertTrue(started.process.waitFor(20, TimeUnit.SECONDS))
        assertEquals("seccomp=1\n", started.logFile.readText())
        assertEquals("/tmp/rikkahub/background/job.log", started.guestLogPath)
        assertTrue(started.hostPidFile.readText().trim().toLong() > 0)
        assertEquals("made\n", File(manager.filesDir("ws"), "made.txt").readText())
    }

    @Test
    fun pathsThatEscapeTheWorkspaceAreRefused() {
        val backend = backend()
        for (escape in listOf("../outside.txt", "a/../../outside.txt")) {
            assertFailsWith<IllegalArgumentException> { backend.writeText(escape, "x") }
        }
        assertFailsWith<IllegalArgumentException> { backend.listFiles("../..", WorkspaceStorageArea.ROOT) }
        assertFailsWith<IllegalArgumentException> { backend.deleteFile(WorkspaceStorageArea.FILES, ".", true) }
        assertFalse(File(manager.workspaceDir("ws"), "outside.txt").exists())
    }

    @Test
    fun commandPastItsTimeoutIsKilled() {
        val marker = File(manager.filesDir("ws"), "late.txt")
        val started = System.nanoTime()
        val result = backend().executeCommand("sleep 2; echo late > late.txt", "", 500L, null)
        assertTrue(result.timedOut)
        assertEquals(-1, result.exitCode)
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started) < 2_000L)
        Thread.sleep(2_500L)
        assertFalse(marker.exists())
    }

    @Test
    fun missingRootfsIsReportedWithoutRunning() {
        val backend = backend(root = "bare")
        val result = backend.executeCommand("echo hi", "", 5_000L, null)
        assertTrue(result.stderr, result.stderr.startsWith("Workspace rootfs is not installed"))
        assertEquals(-1, result.exitCode)
        assertFailsWith<IllegalStateException> { backend.startBackgroundCommand("echo hi", "", "job") }
    }
}
