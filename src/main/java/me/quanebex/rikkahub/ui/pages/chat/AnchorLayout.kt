/*
 * Holds a lazy list's measure result together with three integer indices and offsets.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.lazy.LazyListMeasureResult

internal data class AnchorLayout(
    val info: LazyListMeasureResult,
    val anchorIndex: Int,
    val lastNodeIndex: Int,
    val anchorOffset: Int,
)
