/*
 * Adds an Accept-Language header to every outgoing request, plus a User-Agent header when the
 * request has none. Each time the proxy URL, username and password in settings differ from the
 * last snapshot, it empties the shared client's connection pool. The snapshot and the client
 * holder are shared references, so the client must be put in the holder before the first request
 * passes through, or intercept throws.
 */
package me.quanebex.rikkahub.di

import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

import me.quanebex.rikkahub.data.datastore.SettingsStore

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

internal class ProxyHeaderInterceptor(
    private val settingsStore: SettingsStore,
    // 上一次应用的代理配置快照，仅用于检测变更
    private val appliedProxySetting: AtomicReference<Triple<String?, String?, String?>>,
    // 当前代理下使用的客户端实例，变更时需要清空连接池
    private val client: Ref.ObjectRef<OkHttpClient?>,
    private val acceptLang: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val settings = settingsStore.settingsFlow.value
        val networkSetting = settings.networkSetting

        val currentProxySetting = Triple(
            networkSetting.proxyUrl,
            networkSetting.proxyUsername,
            networkSetting.proxyPassword,
        )
        // getAndSet is atomic, so when several requests see the same change, only the first one
        // gets the old triple back and evicts the pool.
        val previousProxySetting = appliedProxySetting.getAndSet(currentProxySetting)
        if (previousProxySetting != currentProxySetting) {
            // 设置变更后旧的复用连接不再有效，需要全部驱逐
            val currentClient = client.element
                ?: throw UninitializedPropertyAccessException("lateinit property client has not been initialized")
            currentClient.connectionPool.evictAll()
        }

        val request = chain.request()
        val builder = request.newBuilder()

        builder.addHeader("Accept-Language", acceptLang)

        // 如果请求中没有携带自定义 User-Agent
        if (request.headers["User-Agent"] == null) {
            // 获取用户设置中的 UserAgent
            val settings = settingsStore.settingsFlow.value
            val configuredUA = settings.networkSetting.userAgent

            // 如果用户没有配置自定义 UA，则使用默认值
            val finalUA = if (configuredUA.isBlank()) {
                "DoushaCat-Android/1.0.0"
            } else {
                configuredUA.trim()
            }

            builder.addHeader("User-Agent", finalUA)
        }

        return chain.proceed(builder.build())
    }
}
