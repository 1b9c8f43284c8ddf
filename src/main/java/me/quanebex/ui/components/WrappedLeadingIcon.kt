/*
 * The leading icon slot of the form rows (FormLambda0 and FormLambda1 hand their icon content to it
 * through R8's host MenuKt): the icon centered in a box of the icon size.
 */
package me.quanebex.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WrappedLeadingIcon(content: @Composable () -> Unit) {
    Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
        content()
    }
}
