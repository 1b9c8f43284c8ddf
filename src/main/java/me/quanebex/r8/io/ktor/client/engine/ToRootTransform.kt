/*
 * R8 layer: the lambda that R8 merged into ktor's UtilsKt$attachToUserJob$2 (kind 3): the transform
 * of a text field's coordinates to the root, written into the matrix it is given.
 */
package me.quanebex.r8.io.ktor.client.engine

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class ToRootTransform(private val coordinates: LayoutCoordinates, private val kind: Byte) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        if (coordinates.isAttached) coordinates.findRootCoordinates().transformFrom(coordinates, matrix)
    }
}
