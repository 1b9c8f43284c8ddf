/*
 * R8 layer: the app lambda that R8 named `DateTimeComponents$day$2`: the size of an outlined text
 * field's label, held in [labelSize], for the outline's cutout (MenuKt$$ExternalSyntheticLambda10's kind 1).
 */
package me.quanebex.r8.kotlinx.datetime.format

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size

class LabelSizeLambda(private val labelSize: State<*>) : () -> Size {
    override fun invoke(): Size = labelSize.value as Size
}
