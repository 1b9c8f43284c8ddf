/*
 * R8's merged composable lambda `HistoryPageKt$$ExternalSyntheticLambda3`, with the kind that the
 * built files use: 12, a tooltip's text (the media creation selection bar's exit label).
 */
package me.quanebex.rikkahub.ui.pages.history

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import me.quanebex.r8.MergedComposableLambda

class `HistoryPageKt$$ExternalSyntheticLambda3`(text: String, kind: Byte) : MergedComposableLambda(content(text), 2)

private fun content(text: String): @Composable () -> Unit = { Text(text) }

typealias HistoryPageKtExternalSyntheticLambda3 = `HistoryPageKt$$ExternalSyntheticLambda3`
