/*
 * Reads and writes StreamChunk.Annotations as a structure with one required element, annotations,
 * which is a list of UIMessageAnnotation. The descriptor built in init names the structure and its
 * element. deserialize walks the elements the decoder reports, records which ones it saw in a bit
 * mask and passes that mask to the constructor. serialize opens the structure and leaves the field
 * writes to StreamChunk.Annotations.`write$Self`. Both paths share the list serializer held lazily
 * in StreamChunk.Annotations.`$childSerializers`.
 */
package me.quanebex.ai.ui

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object `StreamChunk$Annotations$$serializer` : GeneratedSerializer<StreamChunk.Annotations> {
  public override val descriptor: SerialDescriptor

  init {
    // The serial name is "annotations" and there is one element; false marks that element as not
    // optional, so it is expected in the input.
    val serialDescriptor = PluginGeneratedSerialDescriptor("annotations", this, 1)
    serialDescriptor.addElement("annotations", false)
    descriptor = serialDescriptor
  }

  /**
   * Reading value forces the Lazy, so the list serializer is created on first use; deserialize
   * reuses the same entry.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(StreamChunk.Annotations.`$childSerializers`[0].value)

  public override fun deserialize(decoder: Decoder): StreamChunk.Annotations {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    val `$childSerializers`: Array<Lazy<KSerializer<*>>> = StreamChunk.Annotations.`$childSerializers`
    var annotations: List<UIMessageAnnotation>? = null
    // bit mask of the fields present in the input
    var index: Int = 0
    while (true) {
      val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
      // -1 is CompositeDecoder.DECODE_DONE, which the decoder returns once no elements remain; any
      // index other than 0 falls through to UnknownFieldException.
      if (elementIndex == -1) break
      when (elementIndex) {
        0 -> {
          annotations = compositeDecoder.decodeSerializableElement(descriptor, 0,
              `$childSerializers`[0].value as DeserializationStrategy<List<UIMessageAnnotation>>, annotations)
          index = index or 1
        }

        else -> throw UnknownFieldException(elementIndex)
      }
    }
    compositeDecoder.endStructure(descriptor)
    return StreamChunk.Annotations(index, annotations, null)
  }

  public override fun serialize(encoder: Encoder, `value`: StreamChunk.Annotations): Unit {
    val descriptor: SerialDescriptor = this.descriptor
    val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
    StreamChunk.Annotations.`write$Self`(value, compositeEncoder, descriptor)
    compositeEncoder.endStructure(descriptor)
  }
}
