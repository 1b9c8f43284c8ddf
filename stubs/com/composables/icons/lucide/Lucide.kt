/*
 * Stand-in for the Lucide icon pack (com.composables:icons-lucide, not served): the icons the code
 * names, each a plain placeholder, one solid shape on the 24 x 24 grid (tinted by Icon like any
 * icon). ChevronDown and ChevronUp are triangles pointing down and up.
 */
package com.composables.icons.lucide

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object Lucide

private fun icon(name: String, shape: PathBuilder.() -> Unit) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black), pathBuilder = shape).build()

private val chevronDown by lazy { icon("ChevronDown") { moveTo(5f, 8f); lineTo(19f, 8f); lineTo(12f, 17f); close() } }
private val chevronUp by lazy { icon("ChevronUp") { moveTo(5f, 16f); lineTo(19f, 16f); lineTo(12f, 7f); close() } }

val Lucide.ChevronDown: ImageVector get() = chevronDown
val Lucide.ChevronUp: ImageVector get() = chevronUp
