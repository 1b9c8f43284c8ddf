/*
 * Saving and loading media provider settings through their serializer objects: every provider's
 * setting round-trips through JSON, and elements left out take their defaults.
 */
package me.quanebex.mediagen

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.CustomHeader
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting.Aliyun
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting.ApiMart
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting.MiniMax
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting.OpenAI
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting.OpenRouter
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting.Volcengine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalUuidApi::class)
class MediaGenerationProviderSettingTest {
    private val settings = ListSerializer(MediaGenerationProviderSetting.serializer())

    @Test
    fun everyProviderSettingRoundTrips() {
        val models = listOf(MediaGenerationModel("m-image", MediaKind.IMAGE, "Image"), MediaGenerationModel("m-video", MediaKind.VIDEO))
        val headers = listOf(CustomHeader("X-Team", "cats"))
        val saved = listOf(
            OpenAI(Uuid.random(), "o", "k1", "http://o", models, headers),
            OpenRouter(Uuid.random(), "r", "k2", "http://r", models, headers),
            Volcengine(Uuid.random(), "v", "k3", "http://v", models, headers),
            MiniMax(Uuid.random(), "mm", "k4", "http://mm", models, headers),
            ApiMart(Uuid.random(), "a", "k5", "http://a", models, headers),
            Aliyun(Uuid.random(), "al", "k6", "ws-1", "http://al", models, headers),
        )
        val json = Json.encodeToString(settings, saved)
        for (type in listOf("openai", "openrouter", "volcengine", "minimax", "apimart", "aliyun")) {
            assertTrue(json, "\"type\":\"$type\"" in json)
        }
        assertEquals(saved, Json.decodeFromString(settings, json))
    }

    @Test
    fun absentElementsTakeTheirDefaults() {
        val id = Uuid.random()
        val loaded = Json.decodeFromString(settings, """[{"type":"aliyun","id":"$id","workspaceId":"ws"},{"type":"apimart"}]""")
        assertEquals(Aliyun(id = id, workspaceId = "ws"), loaded[0])
        val apiMart = loaded[1] as ApiMart
        assertEquals(ApiMart(id = apiMart.id), apiMart)

        // Defaults are not written, so a setting saved with them loads back the same.
        val json = Json.encodeToString(settings, loaded)
        assertFalse(json, "baseUrl" in json || "models" in json)
        assertEquals(loaded, Json.decodeFromString(settings, json))
    }
}
