/*
 * Stores one fixed set of Snackbar arguments in an object that can be called as a composable
 * lambda. Each call draws a Snackbar with exactly the values captured when the object was built.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class SnackbarLambda10(
    val modifier: Modifier,
    val action: @Composable (() -> Unit)?,
    val dismissAction: @Composable (() -> Unit)?,
    val shape: Shape,
    val containerColor: Color,
    val contentColor: Color,
    val actionContentColor: Color,
    val dismissActionContentColor: Color,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Every argument is passed by name, so reordering the constructor cannot swap look-alike
        // values such as the two action colors.
        Snackbar(
            modifier = modifier,
            action = action,
            dismissAction = dismissAction,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            actionContentColor = actionContentColor,
            dismissActionContentColor = dismissActionContentColor,
            content = content
        )
    }
}
