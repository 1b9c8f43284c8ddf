/*
 * Reads and writes StreamChunk.ImageDelta under the serial name image_delta. It has two required
 * string elements, id and data, plus an optional metadata that may be a JSON object or null.
 * deserialize accepts the elements in any order, stores each in a local and records its presence
 * as a bit in a mask, which it hands to the constructor together with the values. serialize
 * brackets StreamChunk.ImageDelta.`write$Self` with beginStructure and endStructure, and these
 * must stay in that order around the writes.
 */
package me.quanebex.ai.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

public object `StreamChunk$ImageDelta$$serializer` : GeneratedSerializer<StreamChunk.ImageDelta> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("image_delta", this, 3)
    serialDescriptor.addElement("id", false)
    serialDescriptor.addElement("data", false)
    // Only metadata is optional; if id or data is left out, its bit stays clear in the mask.
    serialDescriptor.addElement("metadata", true)
    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer: StringSerializer = StringSerializer
    // The array order follows the element indices: entries 0 and 1 are plain strings, and entry 2
    // accepts a JSON object or null.
    return arrayOf(stringSerializer, stringSerializer, JsonObjectSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): StreamChunk.ImageDelta {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var id: String? = null
    var data: String? = null
    var metadata: JsonObject? = null
    // bit mask of the fields present in the input
    var index: Int = 0
    while (true) {
      val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
      if (elementIndex == -1) break
      when (elementIndex) {
        0 -> {
          // id and data are read as plain strings, unlike metadata, which goes through the
          // nullable path below.
          id = compositeDecoder.decodeStringElement(descriptor, 0)
          index = index or 1
        }

        1 -> {
          data = compositeDecoder.decodeStringElement(descriptor, 1)
          index = index or 2
        }

        // Example: input that carries only id and data gives a mask of 1 or 2 = 3, and metadata
        // remains null.
        2 -> {
          metadata =
              compositeDecoder.decodeNullableSerializableElement(descriptor, 2, JsonObjectSerializer,
                  metadata)
          index = index or 4
        }

        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    return StreamChunk.ImageDelta(index, id, data, metadata, null)
  }

  public override fun serialize(encoder: Encoder, `value`: StreamChunk.ImageDelta): Unit {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    StreamChunk.ImageDelta.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
