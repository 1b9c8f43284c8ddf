/*
 * Stand-in for the SSH host of an SSH workspace: Apache MINA sshd on loopback with password and
 * public-key login, SFTP over this machine's real filesystem, commands run by this machine's
 * /bin/sh, and direct-tcpip forwarding so that it can also serve as a jump host. Its host key is
 * made fresh at each start and printed, ready to pin.
 */
package stubs

import org.apache.sshd.common.config.keys.KeyUtils
import org.apache.sshd.common.config.keys.PublicKeyEntry
import org.apache.sshd.common.keyprovider.KeyPairProvider
import org.apache.sshd.common.session.Session
import org.apache.sshd.common.util.net.SshdSocketAddress
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.forward.StaticDecisionForwardingFilter
import org.apache.sshd.server.forward.TcpForwardingFilter
import org.apache.sshd.server.shell.InteractiveProcessShellFactory
import org.apache.sshd.server.shell.ProcessShellCommandFactory
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import java.io.Closeable
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listens on 127.0.0.1:[port] (0 picks a free port). Any user name logs in with [password], or
 * with the private key of [authorizedKey] when one is given.
 */
class SshServerStub(port: Int, password: String, authorizedKey: PublicKey? = null) : Closeable {
    private val hostKeys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

    /** Target ports of the direct-tcpip channels opened through this server. */
    val forwardedPorts: MutableList<Int> = CopyOnWriteArrayList()

    private val server = SshServer.setUpDefaultServer().apply {
        host = "127.0.0.1"
        this.port = port
        keyPairProvider = KeyPairProvider.wrap(hostKeys)
        setPasswordAuthenticator { _, given, _ -> given == password }
        setPublickeyAuthenticator { _, key, _ -> authorizedKey != null && KeyUtils.compareKeys(key, authorizedKey) }
        subsystemFactories = listOf(SftpSubsystemFactory())
        commandFactory = ProcessShellCommandFactory.INSTANCE
        shellFactory = InteractiveProcessShellFactory.INSTANCE
        forwardingFilter = object : StaticDecisionForwardingFilter(true) {
            override fun canConnect(type: TcpForwardingFilter.Type, address: SshdSocketAddress, session: Session): Boolean {
                forwardedPorts.add(address.port)
                return true
            }
        }
        start()
    }

    val port: Int
        get() = server.port

    /** The host key as an OpenSSH public key line: type, then Base64. */
    val hostKeyLine: String = PublicKeyEntry.toString(hostKeys.public)

    override fun close() {
        server.stop(true)
    }
}

/** Arguments: port, then the password (default "secret"). Runs until killed. */
fun main(args: Array<String>) {
    val stub = SshServerStub(args.getOrElse(0) { "2222" }.toInt(), args.getOrElse(1) { "secret" })
    println("SSH stand-in on 127.0.0.1:${stub.port}, host key: ${stub.hostKeyLine}")
    Thread.currentThread().join()
}
