/*
 * A configured model provider: its name, where it is reached, and the models it offers.
 */
package me.quanebex.ai.provider

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
data class ProviderSetting(
    val id: Uuid = Uuid.random(),
    val name: String = "",
    val baseUrl: String = "",
    val apiKey: String = "",
    val models: List<Model> = emptyList(),
)
