/*
 * R8 layer: foundation's selection companions under their JVM names, as the R8 output
 * (MenuKt$$ExternalSyntheticLambda0's handle drag) names them (SelectionAdjustment is internal to
 * foundation; the friend paths open it).
 */
@file:Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package androidx.compose.foundation.text.selection

internal typealias `SelectionAdjustment$Companion` = SelectionAdjustment.Companion
