/*
 * A configured model provider: its name, where it is reached, and the models it offers; and an
 * account that signs in to one (its name and key).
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
) {
    /** An account with a provider: the name it goes by and its key. */
    @Serializable
    data class Account(val name: String = "", val apiKey: String = "")
}
