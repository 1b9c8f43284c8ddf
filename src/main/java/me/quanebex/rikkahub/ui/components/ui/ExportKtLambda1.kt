/*
 * R8's merged composable lambda ExportKt$$ExternalSyntheticLambda1, with the kinds that the built
 * files use: 10 and 11, the placeholder and label of the tag dialog's name field (TagListKtLambda4).
 * The label asks for a tag; the tree holds no placeholder's text, so kind 10 draws nothing.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.runComposable

class ExportKtLambda1(kind: Byte) : MergedComposableLambda(
    if (kind.toInt() == 11) { composer: Any?, changed: Any? ->
        runComposable(composer as Composer, changed as Int) { Text(stringResource(R.string.assistant_page_add_tag)) }
    } else null,
    2,
)
