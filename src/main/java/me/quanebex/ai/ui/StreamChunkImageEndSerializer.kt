/*
 * Reads and writes StreamChunk.ImageEnd under the serial name image_end; its only element is a
 * required string, id. deserialize loops until the decoder reports no more elements, keeps the id
 * it read and passes a one-bit presence mask to the constructor. serialize opens the structure,
 * lets StreamChunk.ImageEnd.`write$Self` write the id and then closes it.
 */
package me.quanebex.ai.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object `StreamChunk$ImageEnd$$serializer` : GeneratedSerializer<StreamChunk.ImageEnd> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("image_end", this, 1)
    // false marks id as required rather than optional.
    serialDescriptor.addElement("id", false)
    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

  public override fun deserialize(decoder: Decoder): StreamChunk.ImageEnd {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var id: String? = null
    // bit mask of the fields present in the input
    var index: Int = 0
    while (true) {
      val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
      // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than 0 throws
      // UnknownFieldException.
      if (elementIndex == -1) break
      when (elementIndex) {
        0 -> {
          id = compositeDecoder.decodeStringElement(descriptor, 0)
          index = index or 1
        }

        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // If id never appeared, the mask is 0 and id is still null when it reaches the constructor;
    // when id is present, the mask is 1.
    return StreamChunk.ImageEnd(index, id, null)
  }

  public override fun serialize(encoder: Encoder, `value`: StreamChunk.ImageEnd): Unit {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    StreamChunk.ImageEnd.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
