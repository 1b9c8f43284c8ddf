/*
 * Lists the built-in pairs of model class and composable that ModelProcessor registers before any
 * caller-supplied pairs.
 */
package com.prileza.scale.image.viewer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

import com.prileza.scale.zoomable.zoomable.ZoomableViewState

import io.ktor.http.URLBuilderKt

import kotlin.reflect.KClass

/**
 * Keys are matched with isInstance, so a model of any Painter subclass also selects the Painter
 * entry.
 */
val basicModelProcessorList: List<Pair<KClass<*>, @Composable (Any, ZoomableViewState) -> Unit>> = listOf(
    Painter::class to `ComposableSingletons$ImageViewerKt`.lambda_1,
    AndroidImageBitmap::class to `ComposableSingletons$ImageViewerKt`.lambda_2,
    ImageVector::class to `ComposableSingletons$ImageViewerKt`.lambda_3,
    URLBuilderKt::class to `ComposableSingletons$ImageViewerKt`.lambda_4,
)
