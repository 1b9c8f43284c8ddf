/*
 * R8's merged lambdas of the settings pages that the select bodies (SelectComposableLambda) use:
 *   SettingProviderPageSingletonLambda(kind): kind 19 is a page's back button; other kinds draw nothing
 *   SettingMcpDetailPageActionsLambda(vm, dialogState, flags, navigator): the MCP server page's top bar
 *       action, a delete button that opens its confirmation (dialogState)
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.rikkahub.ui.context.Navigator

class SettingProviderPageSingletonLambda(kind: Byte) : MergedComposableLambda(if (kind.toInt() == 19) backButton else null, 2)

private val backButton: @Composable () -> Unit = { BackButton() }

@Suppress("UNCHECKED_CAST")
class SettingMcpDetailPageActionsLambda(vm: SettingVM, dialogState: MutableState<*>, flags: Int, navigator: Navigator) :
    MergedComposableLambda(deleteAction(dialogState as MutableState<Boolean>), 3)

private fun deleteAction(dialogState: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    TextButton(onClick = { dialogState.value = true }) { Text(stringResource(R.string.delete)) }
}
