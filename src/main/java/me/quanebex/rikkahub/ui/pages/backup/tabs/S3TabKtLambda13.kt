/*
 * R8's merged composable lambda S3TabKtLambda13, with the kinds that the edit dialogs' buttons
 * (ChatPageLambda54) and a folder's rename (MenuKt$$ExternalSyntheticLambda10) show: 16, 24 and 27
 * confirm, 15 and 28 cancel.
 */
package me.quanebex.rikkahub.ui.pages.backup.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class S3TabKtLambda13(kind: Byte) : MergedComposableLambda(label(kind), 3)

private fun label(kind: Byte): @Composable RowScope.() -> Unit = {
    Text(stringResource(if (kind.toInt() == 16 || kind.toInt() == 24 || kind.toInt() == 27) R.string.confirm else R.string.cancel))
}
