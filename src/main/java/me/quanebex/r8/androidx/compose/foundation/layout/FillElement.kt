/*
 * R8 layer: foundation-layout's FillElement, a private type in its file, which the R8 output names
 * for SizeKt.FillWholeMaxWidth; its files' import is pointed here, where it is the Modifier it is.
 */
package me.quanebex.r8.androidx.compose.foundation.layout

typealias FillElement = androidx.compose.ui.Modifier
