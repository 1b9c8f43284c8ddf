/*
 * Writes one graphics-layer property, chosen by classId.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class NavigationBarKtExternalSyntheticLambda13(
    private val fullyShown: Boolean,
    private val valueSource: () -> Any?,
    private val classId: Byte,
) : (ReusableGraphicsLayerScope) -> Unit {
  override fun invoke(graphicsLayerScope: ReusableGraphicsLayerScope) {
    // Id 0 sets alpha: 1 when fully shown, otherwise the source's number as a float. Any other id
    // sets clip: false when fully shown, otherwise the source's boolean. A source of the wrong
    // type fails the cast.
    when (this.classId.toInt()) {
      0 ->
          graphicsLayerScope.alpha =
              if (this.fullyShown) 1.0f else ((this.valueSource() as Number).toFloat())
      else ->
          graphicsLayerScope.clip =
              if (!this.fullyShown) (this.valueSource() as Boolean) else false
    }
  }
}
