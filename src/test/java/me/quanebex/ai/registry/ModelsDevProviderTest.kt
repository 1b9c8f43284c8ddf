/*
 * The models.dev catalog: a provider excerpt decoded from JSON and slimmed to the used modalities
 * and the limits that give a context size; entries that lack keys decode to their defaults.
 */
package me.quanebex.ai.registry

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelsDevProviderTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun decodesAndSlimsAProvider() {
        val excerpt = """
            {"id": "openai", "name": "OpenAI", "models": {
              "gpt-4o": {"id": "gpt-4o", "attachment": true, "reasoning": false, "tool_call": true,
                "modalities": {"input": ["text", "image", "pdf", "audio"], "output": ["text", "audio"]},
                "limit": {"context": 128000, "output": 16384}, "canonical_model_id": "gpt-4o-2024-08-06"},
              "o-mini": {"reasoning": true, "limit": {"output": 1000}},
              "bare": {}
            }}
        """.trimIndent()
        val provider = json.decodeFromString(ModelsDevProvider.serializer(), excerpt).slim()

        assertEquals(listOf("gpt-4o", "o-mini", "bare"), provider.models.keys.toList())
        val full = provider.models.getValue("gpt-4o")
        assertEquals(ModelsDevModalities(listOf("text", "image"), listOf("text")), full.modalities)
        assertEquals(ModelsDevLimit(128000), full.limit)
        assertEquals(true, full.toolCall)
        assertEquals("gpt-4o-2024-08-06", full.canonicalModelId)
        // A limit without a context size is dropped.
        val mini = provider.models.getValue("o-mini")
        assertNull(mini.limit)
        assertEquals(true, mini.reasoning)
        assertEquals(ModelsDevModel(), provider.models.getValue("bare"))
    }
}
