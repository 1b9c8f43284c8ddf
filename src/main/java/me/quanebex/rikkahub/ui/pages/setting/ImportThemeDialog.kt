/*
 * Importing a theme from its JSON (ImportThemeDialog, restarted by SketchTextInputLambda3): asks for the text and hands it on to onConfirm.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.ui.components.InputDialog

@Composable
fun ImportThemeDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    InputDialog(stringResource(R.string.import_theme_title), onDismiss, onConfirm)
