/*
 * Reads and writes StreamChunk.ImageSnapshot under the serial name image_snapshot. It has required
 * strings id and data, and an optional metadata that may be a JSON object or null. The descriptor
 * from init fixes element indices 0 to 2, and childSerializers, the decode loop and the mask bits
 * 1, 2 and 4 all follow those indices. deserialize collects values in whatever order the input
 * gives them and passes the values and the mask to the constructor. serialize leaves the field
 * writes to StreamChunk.ImageSnapshot.`write$Self` inside one structure.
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

public object `StreamChunk$ImageSnapshot$$serializer` : GeneratedSerializer<StreamChunk.ImageSnapshot> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("image_snapshot", this, 3)
    serialDescriptor.addElement("id", false)
    serialDescriptor.addElement("data", false)
    // Only metadata is marked optional, so it may be missing; id and data may not.
    serialDescriptor.addElement("metadata", true)
    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer: StringSerializer = StringSerializer
    return arrayOf(stringSerializer, stringSerializer, JsonObjectSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): StreamChunk.ImageSnapshot {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var id: String? = null
    var data: String? = null
    var metadata: JsonObject? = null
    // bit mask of the fields present in the input
    var index: Int = 0
    while (true) {
      // The loop ends on -1, CompositeDecoder.DECODE_DONE; an index outside 0 to 2 throws
      // UnknownFieldException.
      val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
      if (elementIndex == -1) break
      when (elementIndex) {
        0 -> {
          id = compositeDecoder.decodeStringElement(descriptor, 0)
          index = index or 1
        }

        1 -> {
          data = compositeDecoder.decodeStringElement(descriptor, 1)
          index = index or 2
        }

        2 -> {
          // The earlier metadata is passed in as the previous value, so a repeated key is decoded
          // again with that value available. Example: id, data and metadata all present give a
          // mask of 1 or 2 or 4 = 7.
          metadata =
              compositeDecoder.decodeNullableSerializableElement(descriptor, 2, JsonObjectSerializer,
                  metadata)
          index = index or 4
        }

        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    return StreamChunk.ImageSnapshot(index, id, data, metadata, null)
  }

  public override fun serialize(encoder: Encoder, `value`: StreamChunk.ImageSnapshot): Unit {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    StreamChunk.ImageSnapshot.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
