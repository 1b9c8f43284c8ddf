/*
 * Holds a provider's models keyed by id, and slims each one through ModelsDevModel.slim.
 */
package me.quanebex.ai.registry

import kotlinx.serialization.Serializable

@Serializable
internal data class ModelsDevProvider(
    val models: Map<String, ModelsDevModel> = emptyMap(),
) {
    /**
     * Keys stay unchanged; only the values are replaced.
     */
    fun slim(): ModelsDevProvider = copy(
        models = models.mapValues { (_, v) -> v.slim() }
    )
}
