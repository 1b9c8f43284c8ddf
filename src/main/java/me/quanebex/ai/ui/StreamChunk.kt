/*
 * The chunks a streamed chat answer arrives in: text, reasoning, tool calls, server-side tools,
 * images, annotations and the closing finish chunk. Each kind is read and written by its own
 * serializer file beside this one, which calls the members the serialization plugin would
 * otherwise make: a constructor taking the mask of the elements read, `write$Self$ai` or
 * `write$Self` in the companion, and `$childSerializers` for the elements of enum or list type.
 * The kinds are therefore declared with `@Serializable(with = ...)`, so the plugin makes no second
 * serializer under the same names, and these members are written here by hand. StreamChunk itself
 * is serializable as a sealed class: its serializer picks the kind by the `type` key, whose values
 * are the serial names of the kinds' descriptors (text_delta, finish and so on).
 */
@file:Suppress("DEPRECATION_ERROR", "UNUSED_PARAMETER")

package me.quanebex.ai.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * One chunk of a streamed chat answer. Chunks that belong together share an [id] (a text block, a
 * reasoning block, a tool call); [Finish] and [Annotations] have none.
 */
@Serializable
sealed class StreamChunk {

    /** Opens a text block. */
    @Serializable(with = StreamChunkTextStartSerializer::class)
    data class TextStart(val id: String, val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, StreamChunkTextStartSerializer, id), metadata)

        companion object {
            fun `write$Self$ai`(self: TextStart, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeOptional(serialDesc, 1, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** A piece of text appended to the block [id]. */
    @Serializable(with = StreamChunkTextDeltaSerializer::class)
    data class TextDelta(val id: String, val text: String, val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, text: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x3, StreamChunkTextDeltaSerializer, id), text as String, metadata)

        companion object {
            fun `write$Self$ai`(self: TextDelta, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.text)
                output.encodeOptional(serialDesc, 2, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** Closes the text block [id]. */
    @Serializable(with = StreamChunkTextEndSerializer::class)
    data class TextEnd(val id: String) : StreamChunk() {
        constructor(seen0: Int, id: String?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, StreamChunkTextEndSerializer, id))

        companion object {
            fun `write$Self$ai`(self: TextEnd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
            }
        }
    }

    /** Opens a reasoning block of the given [reasoningType]. */
    @Serializable(with = `StreamChunk$ReasoningStart$$serializer`::class)
    data class ReasoningStart(
        val id: String,
        val metadata: JsonObject? = null,
        val reasoningType: ReasoningType = ReasoningType.Text,
    ) : StreamChunk() {
        constructor(
            seen0: Int, id: String?, metadata: JsonObject?, reasoningType: ReasoningType?,
            marker: SerializationConstructorMarker?,
        ) : this(
            required(seen0, 0x1, `StreamChunk$ReasoningStart$$serializer`, id), metadata,
            reasoningType ?: ReasoningType.Text,
        )

        companion object {
            /** Serializers of the elements the plugin would create lazily; index 2 is reasoningType. */
            val `$childSerializers`: Array<Lazy<KSerializer<*>>> =
                arrayOf(lazy { String.serializer() }, lazy { metadataSerializer }, lazy { ReasoningType.serializer() })

            fun `write$Self$ai`(self: ReasoningStart, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeOptional(serialDesc, 1, metadataSerializer, self.metadata, null)
                output.encodeOptional(serialDesc, 2, ReasoningType.serializer(), self.reasoningType, ReasoningType.Text)
            }
        }
    }

    /** A piece of reasoning text appended to the block [id]. */
    @Serializable(with = `StreamChunk$ReasoningDelta$$serializer`::class)
    data class ReasoningDelta(
        val id: String,
        val text: String,
        val metadata: JsonObject? = null,
        val reasoningType: ReasoningType = ReasoningType.Text,
    ) : StreamChunk() {
        constructor(
            seen0: Int, id: String?, text: String?, metadata: JsonObject?, reasoningType: ReasoningType?,
            marker: SerializationConstructorMarker?,
        ) : this(
            required(seen0, 0x3, `StreamChunk$ReasoningDelta$$serializer`, id), text as String, metadata,
            reasoningType ?: ReasoningType.Text,
        )

        companion object {
            /** Serializers of the elements the plugin would create lazily; index 3 is reasoningType. */
            val `$childSerializers`: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy { String.serializer() }, lazy { String.serializer() }, lazy { metadataSerializer },
                lazy { ReasoningType.serializer() },
            )

            fun `write$Self$ai`(self: ReasoningDelta, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.text)
                output.encodeOptional(serialDesc, 2, metadataSerializer, self.metadata, null)
                output.encodeOptional(serialDesc, 3, ReasoningType.serializer(), self.reasoningType, ReasoningType.Text)
            }
        }
    }

    /** Closes the reasoning block [id]. */
    @Serializable(with = `StreamChunk$ReasoningEnd$$serializer`::class)
    data class ReasoningEnd(val id: String, val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, `StreamChunk$ReasoningEnd$$serializer`, id), metadata)

        companion object {
            fun `write$Self$ai`(self: ReasoningEnd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeOptional(serialDesc, 1, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** Pieces of a tool call's name and of its JSON input, appended to the call [id]. */
    @Serializable(with = StreamChunkToolCallDeltaSerializer::class)
    data class ToolCallDelta(
        val id: String,
        val toolNameDelta: String = "",
        val inputDelta: String = "",
        val metadata: JsonObject? = null,
    ) : StreamChunk() {
        constructor(
            seen0: Int, id: String?, toolNameDelta: String?, inputDelta: String?, metadata: JsonObject?,
            marker: SerializationConstructorMarker?,
        ) : this(required(seen0, 0x1, StreamChunkToolCallDeltaSerializer, id), toolNameDelta ?: "", inputDelta ?: "", metadata)

        companion object {
            fun `write$Self$ai`(self: ToolCallDelta, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeOptional(serialDesc, 1, String.serializer(), self.toolNameDelta, "")
                output.encodeOptional(serialDesc, 2, String.serializer(), self.inputDelta, "")
                output.encodeOptional(serialDesc, 3, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** The tool call [id] is complete. */
    @Serializable(with = StreamChunkToolCallEndSerializer::class)
    data class ToolCallEnd(val id: String) : StreamChunk() {
        constructor(seen0: Int, id: String?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, StreamChunkToolCallEndSerializer, id))

        companion object {
            fun `write$Self$ai`(self: ToolCallEnd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
            }
        }
    }

    /** The result of the tool call [id]. */
    @Serializable(with = StreamChunkToolCallOutputSerializer::class)
    data class ToolCallOutput(val id: String, val output: String) : StreamChunk() {
        constructor(seen0: Int, id: String?, output: String?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x3, StreamChunkToolCallOutputSerializer, id), output as String)

        companion object {
            fun `write$Self$ai`(self: ToolCallOutput, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.output)
            }
        }
    }

    /** A tool that the provider runs on its side (a web search, for instance) has started. */
    @Serializable(with = StreamChunkServerToolStartSerializer::class)
    data class ServerToolStart(
        val id: String,
        val toolName: String,
        val input: JsonElement? = null,
        val metadata: JsonObject? = null,
    ) : StreamChunk() {
        constructor(
            seen0: Int, id: String?, toolName: String?, input: JsonElement?, metadata: JsonObject?,
            marker: SerializationConstructorMarker?,
        ) : this(required(seen0, 0x3, StreamChunkServerToolStartSerializer, id), toolName as String, input, metadata)

        companion object {
            fun `write$Self$ai`(self: ServerToolStart, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.toolName)
                output.encodeOptional(serialDesc, 2, JsonElement.serializer().nullable, self.input, null)
                output.encodeOptional(serialDesc, 3, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** A piece of a server-side tool's input. */
    @Serializable(with = `StreamChunk$ServerToolInputDelta$$serializer`::class)
    data class ServerToolInputDelta(val id: String, val inputDelta: String, val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, inputDelta: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x3, `StreamChunk$ServerToolInputDelta$$serializer`, id), inputDelta as String, metadata)

        companion object {
            fun `write$Self$ai`(self: ServerToolInputDelta, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.inputDelta)
                output.encodeOptional(serialDesc, 2, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** A server-side tool's input is complete. */
    @Serializable(with = `StreamChunk$ServerToolInputEnd$$serializer`::class)
    data class ServerToolInputEnd(val id: String) : StreamChunk() {
        constructor(seen0: Int, id: String?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, `StreamChunk$ServerToolInputEnd$$serializer`, id))

        companion object {
            fun `write$Self$ai`(self: ServerToolInputEnd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
            }
        }
    }

    /** A server-side tool has ended with [status], its final input and its output. */
    @Serializable(with = `StreamChunk$ServerToolEnd$$serializer`::class)
    data class ServerToolEnd(
        val id: String,
        val input: JsonElement? = null,
        val output: JsonElement? = null,
        val status: ServerToolStatus,
        val metadata: JsonObject? = null,
    ) : StreamChunk() {
        constructor(
            seen0: Int, id: String?, input: JsonElement?, output: JsonElement?, status: ServerToolStatus?,
            metadata: JsonObject?, marker: SerializationConstructorMarker?,
        ) : this(required(seen0, 0x9, `StreamChunk$ServerToolEnd$$serializer`, id), input, output, status as ServerToolStatus, metadata)

        companion object {
            /** Serializers of the elements the plugin would create lazily; index 3 is status. */
            val `$childSerializers`: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy { String.serializer() }, lazy { JsonElement.serializer().nullable },
                lazy { JsonElement.serializer().nullable }, lazy { ServerToolStatus.serializer() }, lazy { metadataSerializer },
            )

            fun `write$Self$ai`(self: ServerToolEnd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeOptional(serialDesc, 1, JsonElement.serializer().nullable, self.input, null)
                output.encodeOptional(serialDesc, 2, JsonElement.serializer().nullable, self.output, null)
                output.encodeSerializableElement(serialDesc, 3, ServerToolStatus.serializer(), self.status)
                output.encodeOptional(serialDesc, 4, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** Opens an image of [mimeType] that the following delta and snapshot chunks fill in. */
    @Serializable(with = `StreamChunk$ImageStart$$serializer`::class)
    data class ImageStart(val id: String, val mimeType: String = "image/png", val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, mimeType: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, `StreamChunk$ImageStart$$serializer`, id), mimeType ?: "image/png", metadata)

        companion object {
            fun `write$Self`(self: ImageStart, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeOptional(serialDesc, 1, String.serializer(), self.mimeType, "image/png")
                output.encodeOptional(serialDesc, 2, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** A piece of the image [id]'s encoded [data]. */
    @Serializable(with = `StreamChunk$ImageDelta$$serializer`::class)
    data class ImageDelta(val id: String, val data: String, val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, data: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x3, `StreamChunk$ImageDelta$$serializer`, id), data as String, metadata)

        companion object {
            fun `write$Self`(self: ImageDelta, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.data)
                output.encodeOptional(serialDesc, 2, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** The whole image [id] as it stands so far, in [data]. */
    @Serializable(with = `StreamChunk$ImageSnapshot$$serializer`::class)
    data class ImageSnapshot(val id: String, val data: String, val metadata: JsonObject? = null) : StreamChunk() {
        constructor(seen0: Int, id: String?, data: String?, metadata: JsonObject?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x3, `StreamChunk$ImageSnapshot$$serializer`, id), data as String, metadata)

        companion object {
            fun `write$Self`(self: ImageSnapshot, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.data)
                output.encodeOptional(serialDesc, 2, metadataSerializer, self.metadata, null)
            }
        }
    }

    /** Closes the image [id]. */
    @Serializable(with = `StreamChunk$ImageEnd$$serializer`::class)
    data class ImageEnd(val id: String) : StreamChunk() {
        constructor(seen0: Int, id: String?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, `StreamChunk$ImageEnd$$serializer`, id))

        companion object {
            fun `write$Self`(self: ImageEnd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.id)
            }
        }
    }

    /** Annotations, such as cited sources, attached to the answer. */
    @Serializable(with = `StreamChunk$Annotations$$serializer`::class)
    data class Annotations(val annotations: List<UIMessageAnnotation>) : StreamChunk() {
        constructor(seen0: Int, annotations: List<UIMessageAnnotation>?, marker: SerializationConstructorMarker?) :
            this(required(seen0, 0x1, `StreamChunk$Annotations$$serializer`, annotations))

        companion object {
            /** The list serializer the plugin would create lazily, at index 0. */
            val `$childSerializers`: Array<Lazy<KSerializer<*>>> =
                arrayOf(lazy { ListSerializer(UIMessageAnnotation.serializer()) })

            fun `write$Self`(self: Annotations, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, ListSerializer(UIMessageAnnotation.serializer()), self.annotations)
            }
        }
    }

    /** The answer is complete: why it ended, the provider's response id and the model that wrote it. */
    @Serializable(with = `StreamChunk$Finish$$serializer`::class)
    data class Finish(
        val finishReason: String? = null,
        val responseId: String? = null,
        val model: String? = null,
    ) : StreamChunk() {
        constructor(
            seen0: Int, finishReason: String?, responseId: String?, model: String?, marker: SerializationConstructorMarker?,
        ) : this(finishReason, responseId, model)

        companion object {
            fun `write$Self`(self: Finish, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeOptional(serialDesc, 0, String.serializer().nullable, self.finishReason, null)
                output.encodeOptional(serialDesc, 1, String.serializer().nullable, self.responseId, null)
                output.encodeOptional(serialDesc, 2, String.serializer().nullable, self.model, null)
            }
        }
    }
}

/** The kind of text a reasoning block carries: the model's own reasoning, or a summary of it. */
@Serializable
enum class ReasoningType { Text, Summary }

/** How a server-side tool ended. */
@Serializable
enum class ServerToolStatus { Running, Completed, Failed }

/** An annotation attached to an answer. */
@Serializable
sealed class UIMessageAnnotation {
    /** A source the answer cites, by [title] and [url]. */
    @Serializable
    @SerialName("url_citation")
    data class UrlCitation(val title: String, val url: String) : UIMessageAnnotation()
}

private val metadataSerializer: KSerializer<JsonObject?> = JsonObject.serializer().nullable

/**
 * Returns [value] once the elements of [requiredMask] are all in [seen], as the plugin's
 * constructors check; else throws MissingFieldException naming the missing elements.
 */
private fun <T : Any> required(seen: Int, requiredMask: Int, serializer: KSerializer<*>, value: T?): T {
    if (seen and requiredMask != requiredMask) throwMissingFieldException(seen, requiredMask, serializer.descriptor)
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** Writes an optional element when the format asks for defaults or [value] differs from [default]. */
private fun <T> CompositeEncoder.encodeOptional(
    descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T, default: T,
) {
    if (shouldEncodeElementDefault(descriptor, index) || value != default) {
        encodeSerializableElement(descriptor, index, serializer, value)
    }
}
