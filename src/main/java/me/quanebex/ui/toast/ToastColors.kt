/*
 * Groups a toast's container, content and icon-tint colors with an optional icon.
 */
package me.quanebex.ui.toast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * As a data class, instances compare by value and support copy().
 */
public data class ToastColors(
    val container: Color,
    val content: Color,
    val icon: ImageVector?,
    val iconTint: Color
)
