/*
 * R8 layer: ImageVector.Builder as the Java R8 output calls it (Java can't call the Builder's
 * constructor, whose Dp parameters make it synthetic, nor the mangled addPath).
 *   create(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, $default)
 *       -> ImageVector.Builder(...); $default bit 5 keeps the tint unspecified, bit 7 autoMirror false
 *       (the blend mode stays SrcIn)
 *   addPath_oIyEayM$default(builder, nodes, fill, stroke, strokeWidth, cap, join, miter)
 *       -> Builder.addPath with the parameters that R8 left (cap and join as their ordinals)
 *   solidColor(color) -> SolidColor(Color(color)) (its constructor takes a Color, which Java can't pass)
 */
package me.quanebex.r8.androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object ImageVectorBuilder {
    @JvmStatic
    fun create(
        name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
        tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight,
        tintColor = if (defaults and 32 != 0) Color.Unspecified else Color(tint.toULong()),
        autoMirror = defaults and 128 == 0 && autoMirror,
    )

    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    @JvmStatic
    fun `addPath_oIyEayM$default`(
        builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?, stroke: Brush?,
        strokeWidth: Float, cap: Int, join: Int, miter: Float,
    ): ImageVector.Builder = builder.addPath(
        nodes,
        fill = fill,
        stroke = stroke,
        strokeLineWidth = strokeWidth,
        strokeLineCap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
        strokeLineJoin = listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join],
        strokeLineMiter = miter,
    )
}
