/*
 * R8's merged composable lambda InputLambda1 over one text, with the kind that the built files use:
 * 1, a text field's supporting text, the error message it captured (HistoryPageLambda21's default
 * case).
 */
package me.quanebex.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import me.quanebex.r8.MergedComposableLambda

class InputLambda1(text: String, kind: Byte) : MergedComposableLambda(if (kind.toInt() == 1) message(text) else null, 2)

private fun message(text: String): @Composable () -> Unit = { Text(text) }
