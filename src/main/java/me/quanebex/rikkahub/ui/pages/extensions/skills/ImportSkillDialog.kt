/*
 * Importing a skill from its source (ImportSkillDialog, restarted by SketchTextInputLambda3): asks for the text and hands it on to onConfirm.
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.ui.components.InputDialog

@Composable
fun ImportSkillDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    InputDialog(stringResource(R.string.skills_import_title), onDismiss, onConfirm)
