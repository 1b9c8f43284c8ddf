/*
 * A tool's input schema as the tool code builds it: an object with its properties (each a JSON
 * schema, by name) and the names of the required ones.
 */
package me.quanebex.ai.core

import kotlinx.serialization.json.JsonObject

sealed class InputSchema {
    data class Obj(val properties: JsonObject, val required: List<String> = emptyList()) : InputSchema()
}
