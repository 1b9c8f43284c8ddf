/*
 * Stores the arguments for LegacyOneRowSnackbar and passes them on, unchanged, each time the
 * object is called as a composable lambda.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class SnackbarLambda11(
    val content: @Composable () -> Unit,
    val action: @Composable (() -> Unit)?,
    val dismissAction: @Composable (() -> Unit)?,
    val textStyle: TextStyle,
    val containerColor: Color,
    val contentColor: Color
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The arguments are passed by position, so this order must match the parameter order of
        // LegacyOneRowSnackbar.
        LegacyOneRowSnackbar(
            content,
            action,
            dismissAction,
            textStyle,
            containerColor,
            contentColor
        )
    }
}
