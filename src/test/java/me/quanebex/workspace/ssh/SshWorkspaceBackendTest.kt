/*
 * SSH workspaces against a real SSH server on loopback (the Apache MINA sshd stand-in in stubs/):
 * login by password and by key, the pinned host key, a jump host, pooled connections, file work
 * over SFTP, commands and the interactive shell.
 */
package me.quanebex.workspace.ssh

import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceStorageArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import stubs.SshServerStub
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import kotlin.test.assertFailsWith

class SshWorkspaceBackendTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val server = SshServerStub(0, PASSWORD, clientKeys.public)
    private val pool = SshConnectionPool()

    @After
    fun tearDown() {
        pool.close()
        server.close()
    }

    private fun SshServerStub.pinnedKey(): SshHostKey =
        hostKeyLine.split(' ').let { SshHostKey(it[0], it[1]) }

    private fun passwordConfig(remoteDir: String = temp.root.path, hostKey: SshHostKey? = server.pinnedKey()) =
        SshConnectionConfig(
            "127.0.0.1", server.port, "tester", SshAuthType.PASSWORD, PASSWORD, null, null,
            remoteDir, hostKey, null,
        )

    private fun backend(config: SshConnectionConfig = passwordConfig()) = SshWorkspaceBackend(pool, "ws", config)

    @Test
    fun passwordLoginIsPooledAndRedialedWhenDropped() {
        val config = passwordConfig()
        val first = pool.use("ws", config, false) { it }
        assertTrue(first.isConnected)
        assertSame(first, pool.use("ws", config, false) { it })
        first.session.disconnect()
        val second = pool.use("ws", config, true) { it }
        assertNotSame(first, second)
        assertTrue(second.isConnected)
        // A changed config dials again instead of reusing the live session.
        assertNotSame(second, pool.use("ws", passwordConfig(remoteDir = "/tmp"), false) { it })
    }

    @Test
    fun keyLoginThroughAJumpHost() {
        SshServerStub(0, "jump-secret").use { jump ->
            val pem = "-----BEGIN PRIVATE KEY-----\n" +
                Base64.getMimeEncoder(64, byteArrayOf(10)).encodeToString(clientKeys.private.encoded) +
                "\n-----END PRIVATE KEY-----\n"
            val config = SshConnectionConfig(
                "127.0.0.1", server.port, "tester", SshAuthType.PRIVATE_KEY, null, pem, null,
                temp.root.path, server.pinnedKey(),
                SshJumpHostConfig("127.0.0.1", jump.port, "hop", SshAuthType.PASSWORD, "jump-secret", null, null, jump.pinnedKey()),
            )
            assertEquals("via jump\n", backend(config).executeCommand("echo via jump", "", 20_000L, null).stdout)
            assertEquals(listOf(server.port), jump.forwardedPorts)
        }
    }

    @Test
    fun wrongHostKeyIsRefusedWithTheKeyTheServerShowed() {
        val wrong = SshHostKey("ssh-ed25519", Base64.getEncoder().encodeToString(ByteArray(51)))
        val refused = assertFailsWith<SshHostKeyException> { backend(passwordConfig(hostKey = wrong)).shell() }
        assertEquals(server.pinnedKey(), refused.actual)
        assertEquals(wrong, refused.expected)
        assertFalse(refused.jumpHost)
    }

    @Test
    fun filesWorkOverSftp() {
        val backend = backend()
        val written = backend.writeText("dir/a.txt", "hello")!!
        assertEquals(WorkspaceFileEntry(5L, written.lastModified, "a.txt", "dir/a.txt", false), written)
        assertEquals("hello", backend.readText("dir/a.txt"))
        val imported = backend.importFile(WorkspaceStorageArea.FILES, "dir", "b*.txt", "imported".byteInputStream())
        assertEquals("dir/b*.txt", imported.path)
        assertEquals(listOf("a.txt", "b*.txt"), backend.listFiles("dir", WorkspaceStorageArea.FILES).map { it.name }.sorted())
        assertEquals(8L, backend.fileSize("dir/b*.txt", WorkspaceStorageArea.FILES))
        val out = ByteArrayOutputStream()
        backend.exportFile(WorkspaceStorageArea.FILES, "dir/b*.txt", out)
        assertEquals("imported", out.toString())

        val absolute = File(temp.root, "abs/c.txt").path
        assertEquals(absolute, backend.writeAbsoluteText(absolute, "abs", overwrite = false)!!.path)
        assertFailsWith<IllegalStateException> { backend.writeAbsoluteText(absolute, "again", overwrite = false) }
        assertEquals(3L, backend.absoluteFileSize(absolute))
        val absOut = ByteArrayOutputStream()
        backend.exportAbsoluteFile(absolute, absOut)
        assertEquals("abs", absOut.toString())

        assertTrue(backend.deleteFile(WorkspaceStorageArea.FILES, "dir", recursive = true))
        assertFalse(File(temp.root, "dir").exists())
        // A link to a directory goes on its own; the directory it points to keeps its files.
        val target = File(temp.root, "target/kept.txt").apply { parentFile.mkdirs(); writeText("k") }
        Files.createSymbolicLink(File(temp.root, "link").toPath(), target.parentFile.toPath())
        assertTrue(backend.deleteFile(WorkspaceStorageArea.FILES, "link", recursive = true))
        assertFalse(Files.exists(File(temp.root, "link").toPath(), LinkOption.NOFOLLOW_LINKS))
        assertTrue(target.exists())
    }

    @Test
    fun commandRunsInTheWorkspaceDirectory() {
        File(temp.root, "sub").mkdirs()
        val result = backend().executeCommand("pwd; cat; echo \$CI; echo oops >&2; exit 4", "sub", 20_000L, "fed in\n".toByteArray())
        assertEquals(File(temp.root, "sub").canonicalPath + "\nfed in\ntrue\n", result.stdout)
        assertEquals("oops\n", result.stderr)
        assertEquals(4, result.exitCode)
    }

    @Test
    fun interactiveShellStartsInTheWorkspaceAndCountsAsActivity() {
        var closed = false
        val backend = backend()
        val (connection, shell) = pool.use("ws", passwordConfig(), false) { conn ->
            conn to backend.shellLauncher(80, 24)(conn) { closed = true }
        }
        assertTrue(connection.hasActivity())
        shell.stdin.write("pwd; echo done-\$((1 + 2))\n".toByteArray())
        shell.stdin.flush()
        val seen = StringBuilder()
        val reader = shell.stdout.bufferedReader()
        while ("done-3" !in seen) {
            seen.append(reader.readLine() ?: break).append('\n')
        }
        assertTrue(seen.toString(), seen.startsWith(temp.root.canonicalPath + "\n"))
        shell.close()
        assertTrue(closed)
        assertFalse(connection.hasActivity())
    }

    @Test
    fun commandPastItsTimeoutIsCutOff() {
        val result = backend().executeCommand("sleep 5", "", 500L, null)
        assertTrue(result.timedOut)
        assertEquals(-1, result.exitCode)
    }

    @Test
    fun escapesAndSftpFailuresAreReported() {
        val backend = backend()
        assertFailsWith<IllegalStateException> { backend.listFiles("../..", WorkspaceStorageArea.FILES) }
        File(temp.root, "full/inner.txt").apply { parentFile.mkdirs() }.writeText("x")
        val failure = assertFailsWith<IOException> { backend.deleteFile(WorkspaceStorageArea.FILES, "full", recursive = false) }
        assertTrue(failure.message, failure.message!!.startsWith("SFTP error on full"))
        assertTrue(File(temp.root, "full/inner.txt").exists())
    }

    private companion object {
        const val PASSWORD = "secret"

        /** RSA, because JSch reads RSA keys in PKCS#8 form; made once for all tests. */
        val clientKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }
}
