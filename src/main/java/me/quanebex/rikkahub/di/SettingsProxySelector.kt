/*
 * The proxy of the network settings, as the shared OkHttpClient uses it: each new connection asks
 * for the proxy of the current settings (none while the URL is blank; SOCKS for a socks URL, HTTP
 * otherwise), and a proxy that asks for credentials gets the settings' user name and password.
 * ProxyHeaderInterceptor empties the pool when they change, so the next call connects anew.
 */
package me.quanebex.rikkahub.di

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import me.quanebex.rikkahub.data.datastore.SettingsStore
import okhttp3.Authenticator
import okhttp3.Credentials

class SettingsProxySelector(private val settingsStore: SettingsStore) : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> {
        val url = settingsStore.settingsFlow.value.networkSetting.proxyUrl.trim()
        if (url.isEmpty()) return listOf(Proxy.NO_PROXY)
        val proxy = URI(if ("://" in url) url else "http://$url")
        val type = if (proxy.scheme.orEmpty().startsWith("socks")) Proxy.Type.SOCKS else Proxy.Type.HTTP
        val port = if (proxy.port != -1) proxy.port else if (type == Proxy.Type.SOCKS) 1080 else 80
        return listOf(Proxy(type, InetSocketAddress.createUnresolved(proxy.host, port)))
    }

    override fun connectFailed(uri: URI?, address: SocketAddress?, failure: IOException?) = Unit

    companion object {
        /** Answers a proxy's 407 with the settings' credentials, once. */
        fun authenticator(settingsStore: SettingsStore) = Authenticator { _, response ->
            val network = settingsStore.settingsFlow.value.networkSetting
            if (network.proxyUsername.isEmpty() || response.request.header("Proxy-Authorization") != null) {
                null
            } else {
                response.request.newBuilder()
                    .header("Proxy-Authorization", Credentials.basic(network.proxyUsername, network.proxyPassword))
                    .build()
            }
        }
    }
}
