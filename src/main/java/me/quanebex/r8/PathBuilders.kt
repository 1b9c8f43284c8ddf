/*
 * R8 layer: R8 typed a vector path's builder as kotlinx.serialization's JsonArrayBuilder (the
 * classes were merged); each such builder stands for the PathBuilder kept here beside it, which its
 * moves and curves (kotlin/R8Extensions.kt) and its nodes (content) reach.
 */
package me.quanebex.r8

import androidx.compose.ui.graphics.vector.PathBuilder
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArrayBuilder

object PathBuilders {
    private val paths = WeakHashMap<JsonArrayBuilder, PathBuilder>()

    @JvmStatic
    fun start(x: Float, y: Float): JsonArrayBuilder =
        JsonArrayBuilder().also { synchronized(paths) { paths[it] = PathBuilder().moveTo(x, y) } }

    @JvmStatic
    fun of(builder: JsonArrayBuilder): PathBuilder = synchronized(paths) { paths.getValue(builder) }
}
