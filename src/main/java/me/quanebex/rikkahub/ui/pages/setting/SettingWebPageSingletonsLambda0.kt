/*
 * R8's merged composable lambda SettingWebPageSingletonsLambda0, with the kind that the built files
 * use: 27, the label of a name field (HistoryPageLambda21's default case).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class SettingWebPageSingletonsLambda0(kind: Byte) : MergedComposableLambda(if (kind.toInt() == 27) NameLabel else null, 2)

private val NameLabel: @Composable () -> Unit = { Text(stringResource(R.string.workspace_ssh_name)) }
