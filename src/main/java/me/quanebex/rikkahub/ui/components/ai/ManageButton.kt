/*
 * The button that opens the management page of an extension list (ExtensionContentKt.ManageButton in
 * the R8 output).
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R

@Composable
fun ManageButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.manage)) }
}
