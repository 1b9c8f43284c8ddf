/*
 * A model that a provider offers: the id the API knows it by, the name shown, and the app's own id.
 */
package me.quanebex.ai.provider

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val modelId: String = "",
    val displayName: String = "",
    val id: Uuid = Uuid.random(),
)
