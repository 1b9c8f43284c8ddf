/*
 * The composables that basicModelProcessorList (ImageViewer.kt) pairs with the image viewer's
 * built-in model classes, under the name of the Compose compiler's class for ImageViewer.kt's
 * lambdas: each draws its model zoomable through the viewer's state.
 */
package com.prileza.scale.image.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import com.prileza.scale.zoomable.zoomable.ZoomableViewState
import com.prileza.scale.zoomable.zoomable.zoomable
import io.ktor.http.URLBuilderKt

object `ComposableSingletons$ImageViewerKt` {
    val lambda_1: @Composable (Any, ZoomableViewState) -> Unit = { model, state ->
        Image(model as Painter, null, Modifier.fillMaxSize().zoomable(state))
    }
    val lambda_2: @Composable (Any, ZoomableViewState) -> Unit = { model, state ->
        Image(model as ImageBitmap, null, Modifier.fillMaxSize().zoomable(state))
    }
    val lambda_3: @Composable (Any, ZoomableViewState) -> Unit = { model, state ->
        Image(model as ImageVector, null, Modifier.fillMaxSize().zoomable(state))
    }
    val lambda_4: @Composable (Any, ZoomableViewState) -> Unit = { model, state ->
        Box(Modifier.fillMaxSize().zoomable(state)) { (model as URLBuilderKt).content() }
    }
}
