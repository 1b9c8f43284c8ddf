/*
 * The reason given to the model when a tool call is denied (ToolDenyReasonDialog, restarted by SketchTextInputLambda3): asks for the text and hands it on to onConfirm.
 */
package me.quanebex.rikkahub.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.ui.components.InputDialog

@Composable
fun ToolDenyReasonDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    InputDialog(stringResource(R.string.tool_deny_reason_title), onDismiss, onConfirm)
