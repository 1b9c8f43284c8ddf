/*
 * Reads and writes StreamChunk.ImageStart under the serial name image_start. It has a required id,
 * an optional mimeType and an optional metadata that may be a JSON object or null. Indices 0, 1
 * and 2 from the descriptor line up with childSerializers, the when branches and the mask bits 1,
 * 2 and 4. deserialize gathers the values and the presence mask and passes both to the
 * constructor. serialize hands the writing to StreamChunk.ImageStart.`write$Self` between
 * beginStructure and endStructure.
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

public object `StreamChunk$ImageStart$$serializer` : GeneratedSerializer<StreamChunk.ImageStart> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("image_start", this, 3)
    serialDescriptor.addElement("id", false)
    // mimeType is optional but not nullable. childSerializers lists a plain string for it and it
    // is read with decodeStringElement, so it can be left out of the input but is not read as
    // null.
    serialDescriptor.addElement("mimeType", true)
    serialDescriptor.addElement("metadata", true)
    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer: StringSerializer = StringSerializer
    return arrayOf(stringSerializer, stringSerializer, JsonObjectSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): StreamChunk.ImageStart {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var id: String? = null
    var mimeType: String? = null
    var metadata: JsonObject? = null
    // bit mask of the fields present in the input
    var index: Int = 0
    while (true) {
      val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
      if (elementIndex == -1) break
      when (elementIndex) {
        0 -> {
          id = compositeDecoder.decodeStringElement(descriptor, 0)
          index = index or 1
        }

        1 -> {
          // Example: input with only id and mimeType sets a mask of 1 or 2 = 3. With only id, the
          // mask is 1 and the mimeType local stays null when it is passed to the constructor.
          mimeType = compositeDecoder.decodeStringElement(descriptor, 1)
          index = index or 2
        }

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
    return StreamChunk.ImageStart(index, id, mimeType, metadata, null)
  }

  public override fun serialize(encoder: Encoder, `value`: StreamChunk.ImageStart): Unit {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    StreamChunk.ImageStart.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
