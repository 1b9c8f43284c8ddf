/*
 * The team account calls against the team gateway stand-in, started on a free loopback
 * port with TeamAuthApi.tokenHost pointed at it, and the failure paths they rest on. Runs under
 * Robolectric: on the plain JVM, kotlinx.coroutines probes android.os.Build from the class path,
 * whose failed start then breaks the Robolectric tests that share the JVM.
 */
package me.quanebex.rikkahub.data.auth

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.TeamGateway

@RunWith(RobolectricTestRunner::class)
class TeamAuthApiTest {
    private lateinit var gateway: TeamGateway
    private val hostSetting = TeamAuthApi.tokenHost

    @Before
    fun startGateway() {
        gateway = TeamGateway().start()
        TeamAuthApi.tokenHost = gateway.url
    }

    @After
    fun stopGateway() {
        gateway.stop()
        TeamAuthApi.tokenHost = hostSetting
    }

    /** Registers an account through the calls under test: code by email, then register. */
    private suspend fun signUp(email: String, password: String) {
        TeamAuthApi.sendEmailCode(email)
        register(email.substringBefore('@'), password, "13800000000", email, gateway.emailCodes.getValue(email))
    }

    /** The message of the IllegalStateException that [block] throws. */
    private fun failure(block: suspend () -> Unit): String =
        runCatching { runBlocking { block() } }.exceptionOrNull().let {
            assertTrue("expected IllegalStateException, got $it", it is IllegalStateException)
            it!!.message!!
        }

    @Test
    fun sendEmailCodeHasTheGatewayMailACode() = runBlocking {
        TeamAuthApi.sendEmailCode("  ann@team.test ")
        assertEquals(6, gateway.emailCodes.getValue("ann@team.test").length)
        assertEquals("invalid email", failure { TeamAuthApi.sendEmailCode("ann") })
    }

    @Test
    fun registerTakesTheMailedCodeOnce() = runBlocking {
        signUp("bob@team.test", " pass word ")
        // The password is sent as typed, spaces included.
        assertTrue(login("bob@team.test", " pass word ", gateway.url)!!.isNotBlank())
        TeamAuthApi.sendEmailCode("bob2@team.test")
        assertEquals("wrong verification code", failure {
            register("bob2", "pw", "1", "bob2@team.test", "000000" + gateway.emailCodes.getValue("bob2@team.test"))
        })
        assertEquals("user already exists", failure { signUp("bob@team.test", "other") })
    }

    @Test
    fun userLoginReturnsAnAccessTokenOrTheServerMessage() = runBlocking {
        signUp("cat@team.test", "secret")
        assertTrue(login(" cat@team.test ", "secret", gateway.url + "/")!!.isNotBlank())
        assertEquals("wrong username or password", failure { login("cat@team.test", "wrong", gateway.url) })
    }

    @Test
    fun adminLoginSendsAMultipartFormTheGatewayCanRead() = runBlocking {
        signUp("dan@team.test", "secret")
        val token = TeamAuthApi.login(gateway.url, "dan@team.test", "secret") as String
        assertTrue(token.isNotBlank())
        assertEquals("Login failed: wrong email or password", failure { TeamAuthApi.login(gateway.url, "dan@team.test", "nope") })
    }

    @Test
    fun adminEnsureApiKeyCreatesQimOnceThenReusesIt() = runBlocking {
        signUp("eve@team.test", "secret")
        val access = TeamAuthApi.login(gateway.url, "eve@team.test", "secret") as String
        val created = TeamAuthApi.ensureApiKey(gateway.url, access) as String
        assertTrue(created.startsWith("sk-") && created.length > 3)
        assertEquals(created, TeamAuthApi.ensureApiKey(gateway.url, access))
        assertEquals(1, listTokens(gateway.url, access).count { it.name == "qim" })
    }

    @Test
    fun userEnsureApiKeyCreatesTheAppTokenOnceAndFetchesItsKey() = runBlocking {
        signUp("fay@team.test", "secret")
        val access = login("fay@team.test", "secret", gateway.url)!!
        val created = ensureApiKey(gateway.url, access)!!
        assertTrue(created.isNotBlank())
        assertEquals(created, ensureApiKey(gateway.url, access))
        assertEquals(1, listTokens(gateway.url, access).count { it.name == "dousha-cat-android" })
        assertTrue(failure { ensureApiKey(gateway.url, "") }.startsWith("HTTP 401"))
    }

    @Test
    fun guestSessionIsOpenedForAKnownOwner() = runBlocking {
        signUp("gus@team.test", "secret")
        val session = TeamAuthApi.createGuestSession("gus@team.test")
        assertEquals(Triple("gus@team.test", session.expiresAt, session.quota), gateway.guestSessions[session.token])
        assertTrue(session.expiresAt > System.currentTimeMillis() / 1000)
        assertEquals("unknown owner", failure { TeamAuthApi.createGuestSession("nobody@team.test") })
    }

    @Test
    fun aSuccessfulReplyWithABlankTokenIsAFailure() {
        // A server that reports success with empty tokens, which the gateway stand-in never does.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val reply = """{"success":true,"code":0,"data":{"token":" ","access_token":""}}""".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}"
            TeamAuthApi.tokenHost = url
            assertEquals("登录失败，请检查邮箱和密码", failure { login("a@b.c", "pw", url) })
            assertEquals("Login failed: invalid credentials", failure { TeamAuthApi.login(url, "a@b.c", "pw") })
            assertEquals("游客会话创建失败，请稍后再试", failure { TeamAuthApi.createGuestSession("a@b.c") })
        } finally {
            server.stop(0)
        }
    }
}
