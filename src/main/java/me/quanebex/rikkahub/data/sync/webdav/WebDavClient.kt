/*
 * WebDAV over OkHttp, against the server and account of a WebDavConfig: PROPFIND lists what a path
 * holds (depth 0 for the path itself, 1 for its children too). The backups go through it
 * (WebDavSync); a failure is the Result's, carrying the server's status.
 */
package me.quanebex.rikkahub.data.sync.webdav

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.quanebex.rikkahub.data.datastore.WebDavConfig
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class WebDavClient(private val config: WebDavConfig, private val httpClient: OkHttpClient) {
    /** The hrefs that a PROPFIND of [path] (under the configured URL) at [depth] lists. */
    suspend fun propfind(path: String, depth: Int): Result<List<String>> = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url(config.url.trimEnd('/') + "/" + path.trimStart('/'))
                .header("Authorization", Credentials.basic(config.username, config.password))
                .header("Depth", depth.toString())
                .method("PROPFIND", PROPFIND_BODY.toRequestBody("application/xml; charset=utf-8".toMediaType()))
                .build()
            httpClient.newCall(request).execute().use { response ->
                val body = response.body.string()
                if (response.code != 207 && !response.isSuccessful) error("WebDAV PROPFIND failed: HTTP ${response.code}")
                HREF.findAll(body).map { it.groupValues[1].trim() }.toList()
            }
        }
    }

    private companion object {
        const val PROPFIND_BODY = """<?xml version="1.0" encoding="utf-8"?><d:propfind xmlns:d="DAV:"><d:prop><d:resourcetype/><d:getlastmodified/></d:prop></d:propfind>"""
        val HREF = Regex("""<(?:\w+:)?href>([^<]*)</(?:\w+:)?href>""")
    }
}
