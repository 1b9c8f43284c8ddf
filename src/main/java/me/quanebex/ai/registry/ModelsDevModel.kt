/*
 * Describes one model entry decoded with kotlinx.serialization, mapping the JSON keys tool_call
 * and canonical_model_id onto Kotlin properties; slim returns a trimmed copy.
 */
package me.quanebex.ai.registry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an entry missing any key still decodes: the flags become false and
 * limit and canonicalModelId become null.
 */
@Serializable
internal data class ModelsDevModel(
    val modalities: ModelsDevModalities = ModelsDevModalities(),
    @SerialName("tool_call")
    val toolCall: Boolean = false,
    val reasoning: Boolean = false,
    val limit: ModelsDevLimit? = null,
    @SerialName("canonical_model_id")
    val canonicalModelId: String? = null,
) {
    // Keeps only the used modalities and drops a limit that has no context size.
    fun slim(): ModelsDevModel = copy(
        modalities = ModelsDevModalities(
            input = modalities.input.filter{ it in USED_MODALITIES },
            output = modalities.output.filter{ it in USED_MODALITIES },
        ),
        limit = limit?.takeIf { it.context != null },
    )
}
