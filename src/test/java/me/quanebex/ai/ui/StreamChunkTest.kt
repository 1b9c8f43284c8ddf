/*
 * Streamed chat chunks: every kind is decoded from its JSON line through StreamChunk's
 * serializer, which hands each to its own serializer file, and encoded back to the same line; a
 * chunk with an unknown field or without a required one is refused.
 */
package me.quanebex.ai.ui

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StreamChunkTest {
    private val lines = listOf(
        """{"type":"text_start","id":"t1","metadata":{"provider":"x"}}""",
        """{"type":"text_delta","id":"t1","text":"Hello"}""",
        """{"type":"text_end","id":"t1"}""",
        """{"type":"reasoning_start","id":"r1","reasoningType":"Summary"}""",
        """{"type":"reasoning_delta","id":"r1","text":"thinking","metadata":{"signature":"s"},"reasoningType":"Summary"}""",
        """{"type":"reasoning_end","id":"r1"}""",
        """{"type":"tool_call_delta","id":"c1","toolNameDelta":"search"}""",
        """{"type":"tool_call_end","id":"c1"}""",
        """{"type":"tool_call_output","id":"c1","output":"42"}""",
        """{"type":"server_tool_start","id":"s1","toolName":"web_search","input":{"q":"kotlin"}}""",
        """{"type":"server_tool_input_delta","id":"s1","inputDelta":"{\"q\""}""",
        """{"type":"server_tool_input_end","id":"s1"}""",
        """{"type":"server_tool_end","id":"s1","output":[1,2],"status":"Completed"}""",
        """{"type":"image_start","id":"i1","mimeType":"image/webp"}""",
        """{"type":"image_delta","id":"i1","data":"AAAA"}""",
        """{"type":"image_snapshot","id":"i1","data":"AAAABBBB"}""",
        """{"type":"image_end","id":"i1"}""",
        """{"type":"annotations","annotations":[{"type":"url_citation","title":"Kotlin","url":"https://kotlinlang.org"}]}""",
        """{"type":"finish","finishReason":"stop","model":"m1"}""",
    )

    @Test
    fun everyKindDecodesAndEncodesBack() {
        val chunks = lines.map { Json.decodeFromString(StreamChunk.serializer(), it) }
        assertEquals(19, chunks.map { it::class }.toSet().size)
        assertEquals(lines, chunks.map { Json.encodeToString(StreamChunk.serializer(), it) })

        // Absent optional elements take their defaults; present ones arrive typed.
        val toolCall = chunks[6] as StreamChunk.ToolCallDelta
        assertEquals("search" to "", toolCall.toolNameDelta to toolCall.inputDelta)
        assertEquals(
            StreamChunk.ReasoningStart("r2", reasoningType = ReasoningType.Text),
            Json.decodeFromString(StreamChunk.serializer(), """{"type":"reasoning_start","id":"r2"}"""),
        )
        val serverToolEnd = chunks[12] as StreamChunk.ServerToolEnd
        assertEquals(ServerToolStatus.Completed, serverToolEnd.status)
        assertEquals(JsonArray(listOf(JsonPrimitive(1), JsonPrimitive(2))), serverToolEnd.output)
        assertEquals(StreamChunk.Finish("stop", null, "m1"), chunks[18])
        assertEquals("https://kotlinlang.org", ((chunks[17] as StreamChunk.Annotations).annotations[0] as UIMessageAnnotation.UrlCitation).url)
    }

    @Test
    fun unknownFieldsAndMissingRequiredElementsAreRefused() {
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(StreamChunk.serializer(), """{"type":"text_end","id":"t1","extra":true}""")
        }
        // The mask constructors name what is missing instead of letting a null through.
        val noText = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(StreamChunk.serializer(), """{"type":"text_delta","id":"t1"}""")
        }
        assertEquals(listOf("text"), noText.missingFields)
        val noStatus = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(StreamChunk.serializer(), """{"type":"server_tool_end","id":"s1","input":null}""")
        }
        assertEquals(listOf("status"), noStatus.missingFields)
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(StreamChunk.serializer(), """{"type":"tool_call_start","id":"c1"}""")
        }
    }
}
