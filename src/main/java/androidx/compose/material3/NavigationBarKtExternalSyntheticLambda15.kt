/*
 * Places the indicator, label, icon and trailing content of a navigation item, shifting every
 * vertical position by the shared yOffset.
 */
package androidx.compose.material3

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class NavigationBarKtExternalSyntheticLambda15(
    private val indicatorPlaceable: Placeable?,
    private val hasLabel: Boolean,
    private val labelOffset: Float,
    private val labelPlaceable: Placeable,
    private val labelX: Int,
    private val labelYOffset: Float,
    private val yOffset: Float,
    private val iconPlaceable: Placeable,
    private val iconX: Int,
    private val iconY: Float,
    private val trailingPlaceable: Placeable,
    private val trailingX: Int,
    private val trailingY: Float,
    private val width: Int
) : (PlacementScope) -> Unit {
  override fun invoke(placementScope: PlacementScope) {
    with(placementScope) {
      // The indicator is centered horizontally and sits 4 dp above the icon. For example, width
      // 100 px and indicator 64 px give x = 18, and at 2x density with iconY 20 and yOffset 0, y =
      // 20 − 8 = 12.
      if (indicatorPlaceable != null) {
        val indicatorOffset = 4.dp
        val indicatorWidth = indicatorPlaceable.width
        indicatorPlaceable.placeRelative(
            (width - indicatorWidth) / 2,
            (iconY - indicatorOffset.roundToPx().toFloat() + yOffset).roundToInt(),
        )
      }
      // The label is skipped only when there is no label and its offset is exactly zero.
      if (hasLabel || labelOffset != 0.0f) {
        labelPlaceable.placeRelative(
            labelX,
            (labelYOffset + yOffset).roundToInt(),
        )
      }
      // Icon and trailing content are always placed, whatever the label and indicator state.
      iconPlaceable.placeRelative(iconX, (iconY + yOffset).roundToInt())
      trailingPlaceable.placeRelative(trailingX, (trailingY + yOffset).roundToInt())
    }
  }
}
