/*
 * Keeps the latest text layout result in Compose state so readers recompose when it is replaced;
 * it is null until set.
 */
package me.quanebex.bettertext.text

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextLayoutResult

class LayoutHolder {
    var layout by mutableStateOf<TextLayoutResult?>(null)
}
