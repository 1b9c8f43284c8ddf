/*
 * R8 layer: foundation's interaction names as the R8 output types them.
 *   MutableInteractionSourceImpl (private in foundation; what MutableInteractionSource() makes) ->
 *       MutableInteractionSource
 */
package androidx.compose.foundation.interaction

typealias MutableInteractionSourceImpl = MutableInteractionSource
