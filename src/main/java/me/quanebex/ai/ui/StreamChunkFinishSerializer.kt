/*
 * Reads and writes StreamChunk.Finish, a structure of three optional, nullable strings:
 * finishReason, responseId and model. deserialize loops over the elements the decoder reports, in
 * any order. It keeps the last value read for each one and sets one bit per element in a mask that
 * goes to the constructor along with the values, so the mask records which elements actually
 * appeared. serialize wraps StreamChunk.Finish.`write$Self` between beginStructure and
 * endStructure.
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

public object `StreamChunk$Finish$$serializer` : GeneratedSerializer<StreamChunk.Finish> {
  public override val descriptor: SerialDescriptor

  init {
    // All three elements are added as optional, so input that has none of them leaves the loop
    // with a zero mask and three nulls.
    val serialDescriptor = PluginGeneratedSerialDescriptor("finish", this, 3)
    serialDescriptor.addElement("finishReason", true)
    serialDescriptor.addElement("responseId", true)
    serialDescriptor.addElement("model", true)
    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer: StringSerializer = StringSerializer
    // Each element is a nullable string, so an explicit null in the input is accepted as a value
    // rather than rejected.
    return arrayOf(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): StreamChunk.Finish {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var finishReason: String? = null
    var responseId: String? = null
    var model: String? = null
    // bit mask of the fields present in the input
    var index: Int = 0
    // Example: input with finishReason and model sets bits 1 and 4, which gives a mask of 5, and
    // responseId stays null. A repeated key is read again, and its bit stays set because OR is
    // idempotent.
    while (true) {
      val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
      if (elementIndex == -1) break
      when (elementIndex) {
        0 -> {
          finishReason =
              compositeDecoder.decodeNullableSerializableElement(descriptor, 0,
                  StringSerializer, finishReason)
          index = index or 1
        }

        1 -> {
          responseId =
              compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
                  StringSerializer, responseId)
          index = index or 2
        }

        2 -> {
          model =
              compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
                  StringSerializer, model)
          index = index or 4
        }

        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    return StreamChunk.Finish(index, finishReason, responseId, model, null)
  }

  public override fun serialize(encoder: Encoder, `value`: StreamChunk.Finish): Unit {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    StreamChunk.Finish.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
