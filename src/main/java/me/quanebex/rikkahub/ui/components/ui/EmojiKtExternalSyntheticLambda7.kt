/*
 * R8's merged item content `EmojiKt$$ExternalSyntheticLambda7`: an entry of the translator's
 * history (TranslatorPageKtExternalSyntheticLambda9's case 0 restores it).
 */
@file:Suppress("UNUSED_IMPORT")

package me.quanebex.rikkahub.ui.components.ui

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
/** A history entry's item: its text and translation; a tap restores it, the button deletes it. */
class EmojiKtExternalSyntheticLambda7(
    private val items: LazyPagingItems<*>,
    private val vm: TranslatorVM,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val entry = items[index as Int] as TranslationHistoryEntity? ?: return Unit
        runComposable(composer as Composer, 0) {
            ListItem(
                headlineContent = { Text(entry.sourceText, maxLines = 2) },
                supportingContent = { Text(entry.translatedText, maxLines = 3) },
                trailingContent = {
                    IconButton(onClick = { vm.delete(entry) }) { Icon(PlaceholderIcons.Delete01, stringResource(R.string.delete)) }
                },
                modifier = Modifier.clickable { TranslatorPageKtExternalSyntheticLambda9(vm, entry, scope, listState, 0).invoke() },
            )
        }
        return Unit
    }
}
