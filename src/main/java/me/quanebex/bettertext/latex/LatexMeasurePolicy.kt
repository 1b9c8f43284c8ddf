/*
 * Measure policy for a LaTeX layout that places no children. It converts pixel constraints into
 * font-size units, asks lineCache for lines fitting that width, and converts the result back to
 * pixels clamped into the constraints. It also reports first and last baselines so parents can
 * align to the formula.
 */
package me.quanebex.bettertext.latex

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import kotlin.math.ceil
import kotlin.math.roundToInt

// Lays out the cached lines in font-size units and reports first/last baselines.
class LatexMeasurePolicy(
    private val fontSize: TextUnit,
    private val scale: Float,
    private val lineCache: LineCache,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Pixels per font-size unit; for example, 16sp at density 2 and scale 1.5 gives 48.
        val px = fontSize.toPx() * scale

        // Unbounded width passes infinity, meaning no limit; a 480 px maxWidth at 48 px per unit
        // allows 10 units.
        val maxWidthPt = if (constraints.hasBoundedWidth) constraints.maxWidth / px else Float.POSITIVE_INFINITY
        val minWidthPt = constraints.minWidth / px

        val result = lineCache.measure(maxWidthPt, minWidthPt)
        val lines = result.lines
        // ceil avoids clipping fractions, and coerceIn keeps the size legal: 10.2 units × 48 =
        // 489.6, which becomes 490 and is clamped to 480.
        val width = ceil(result.width * px).toInt().coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = ceil(result.totalHeight * px).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)

        // Baselines fall back to 0 when there are no lines. The placement block is empty and the
        // measurables are never measured.
        return layout(
            width, height, mapOf(
                FirstBaseline to ((lines.firstOrNull()?.baseline ?: 0f) * px).roundToInt(),
                LastBaseline to ((lines.lastOrNull()?.baseline ?: 0f) * px).roundToInt(),
            )
        ) { }
    }
}
