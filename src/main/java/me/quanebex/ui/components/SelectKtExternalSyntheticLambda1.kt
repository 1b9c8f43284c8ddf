/*
 * R8's merged composable lambda `SelectKt$$ExternalSyntheticLambda1`, with the kinds that the built
 * files use: the labels of a text-input dialog's buttons (SketchTextInput's, through
 * SketchTextInputLambda1 kind 0 and SketchTextInputLambda0 kind 0).
 *   22: Cancel
 *   23: Confirm
 *   16: the translator's warning that no translation model is chosen (a lazy item's content)
 */
package me.quanebex.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class `SelectKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(
    when (kind.toInt()) {
        22 -> Cancel
        23 -> Confirm
        16 -> ModelMissing
        else -> null
    },
    3,
)

private val Cancel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

private val Confirm: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm)) }

private val ModelMissing: @Composable Any?.() -> Unit = {
    Text(
        stringResource(R.string.translator_page_model_missing),
        androidx.compose.ui.Modifier.padding(16.dp),
        color = androidx.compose.material3.MaterialTheme.colorScheme.error,
    )
}
