/*
 * An assistant: a named persona that conversations belong to. The settings hold the list and the
 * current one's id; the chat drawer selects, adds and replaces them.
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
data class Assistant(
    val id: Uuid = Uuid.random(),
    val name: String = "",
    /** Whether its conversations are taken into a memory. */
    val enableMemory: Boolean = false,
    /** Whether that memory is the global one rather than its own. */
    val useGlobalMemory: Boolean = false,
)
