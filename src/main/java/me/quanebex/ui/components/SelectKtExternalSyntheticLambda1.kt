/*
 * R8's merged composable lambda `SelectKt$$ExternalSyntheticLambda1`, with the kinds that the built
 * files use: the labels of a text-input dialog's buttons (SketchTextInput's, through
 * SketchTextInputLambda1 kind 0 and SketchTextInputLambda0 kind 0).
 *   22: Cancel
 *   23: Confirm
 */
package me.quanebex.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class `SelectKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(
    when (kind.toInt()) {
        22 -> Cancel
        23 -> Confirm
        else -> null
    },
    3,
)

private val Cancel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

private val Confirm: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm)) }
