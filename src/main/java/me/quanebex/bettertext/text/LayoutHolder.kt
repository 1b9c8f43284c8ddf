/*
 * Keeps the latest text layout result in Compose state so readers recompose when it is replaced;
 * it is null until set.
 */
package me.quanebex.bettertext.text

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import android.text.Layout

class LayoutHolder {
    var layout by mutableStateOf<Layout?>(null)
}
