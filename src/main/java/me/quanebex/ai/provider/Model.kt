/*
 * A chat model as a provider names it, with the name the app shows. The model settings (R8 output
 * 03) and the chat (04) bring the rest.
 */
package me.quanebex.ai.provider

data class Model(val modelId: String, val displayName: String)
