/*
 * R8's merged item content `SelectKt$$ExternalSyntheticLambda6` with the kind that the built files
 * use: 3, the translator's input card (its text, cleared or pasted from the clipboard).
 */
@file:Suppress("UNUSED_IMPORT")

package me.quanebex.ui.components

import android.content.ClipData
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.dousha.cat.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity
import me.quanebex.rikkahub.ui.pages.translator.InputCard
import me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKtExternalSyntheticLambda25
import me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKtExternalSyntheticLambda9
import me.quanebex.rikkahub.ui.pages.translator.TranslatorVM
import me.quanebex.ui.toast.ToasterState
/** The input card's item (kind 3): the input and its paste button. */
class SelectKtExternalSyntheticLambda6(
    private val vm: TranslatorVM,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
    private val input: State<*>,
    private val kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            InputCard(input.value as String, { vm._inputText.value = it as String }, {
                scope.launch {
                    clipboard.getClipEntry()?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { vm._inputText.value = it.toString() }
                }
            })
        }
        return Unit
    }
}
