/*
 * R8 layer: the alignment of Arrangement.spacedBy(space, alignment) that R8 merged under
 * OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0: a block of `size`
 * placed by [alignment] in no extra space (as spacedBy's own does).
 */
package me.quanebex.r8.androidx.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class HorizontalSpacingAlignment(private val alignment: Alignment.Horizontal) : Arrangement.SpacingAlignmentCalculator {
    override fun align(size: Int, layoutDirection: LayoutDirection): Int = alignment.align(0, size, layoutDirection)
}
