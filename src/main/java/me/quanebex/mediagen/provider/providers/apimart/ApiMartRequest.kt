/*
 * The request builder for APIMart's endpoints, and the shape of a pixel size in a request's
 * resolution.
 */
package me.quanebex.mediagen.provider.providers.apimart

import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import okhttp3.Request

/**
 * A resolution given as pixels, such as `1024x1024`.
 */
internal val PIXEL_SIZE = Regex("""\d+[xX]\d+""")

/**
 * A request to [path] under the setting's base URL, with its API key as Bearer token and its
 * custom headers.
 */
internal fun request(mart: MediaGenerationProviderSetting.ApiMart, path: String): Request.Builder =
    Request.Builder()
        .url(mart.baseUrl.trimEnd('/') + path)
        .header("Authorization", "Bearer ${mart.apiKey}")
        .apply { mart.customHeaders.forEach { header(it.name, it.value) } }
