/*
 * Under Robolectric: the OkHttpClient that the app's Koin module provides adds Accept-Language
 * and a User-Agent to each call, and drops its pooled connections when the proxy setting changes.
 */
package me.quanebex.rikkahub.di

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import me.quanebex.rikkahub.data.datastore.NetworkSetting
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyHeaderInterceptorTest {
    /** Each call's Accept-Language, User-Agent and the client port it came from. */
    private val seen = mutableListOf<Triple<String?, String?, Int>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @Before
    fun startServer() {
        server.createContext("/") { exchange ->
            synchronized(seen) {
                seen += Triple(
                    exchange.requestHeaders.getFirst("Accept-Language"),
                    exchange.requestHeaders.getFirst("User-Agent"),
                    exchange.remoteAddress.port,
                )
            }
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun OkHttpClient.call(userAgent: String? = null) {
        val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/")
            .apply { userAgent?.let { header("User-Agent", it) } }.build()
        newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun headersAreAddedAndAProxyChangeDropsPooledConnections() {
        val koin = GlobalContext.get()
        val client = koin.get<OkHttpClient>()
        val store = koin.get<SettingsStore>()
        val language = Locale.getDefault().toLanguageTag()

        client.call()
        client.call(userAgent = "Caller/3")
        // A change of the proxy credentials alone (no proxy URL: the calls still go direct).
        store.settingsFlow.value = Settings(networkSetting = NetworkSetting(userAgent = " Configured/2 ", proxyUsername = "someone"))
        client.call()
        client.call()

        assertEquals(listOf(language, language, language, language), seen.map { it.first })
        assertEquals(listOf("DoushaCat-Android/1.0.0", "Caller/3", "Configured/2", "Configured/2"), seen.map { it.second })
        // The second call reuses the first one's connection; the change makes the third open a
        // new one, which the fourth reuses.
        assertEquals(seen[0].third, seen[1].third)
        assertNotEquals(seen[1].third, seen[2].third)
        assertEquals(seen[2].third, seen[3].third)
    }
}
