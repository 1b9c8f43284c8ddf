/*
 * R8's merged item content `ImageCropDialogKt$$ExternalSyntheticLambda10` with the kind that the
 * built files use: 5, the header of the translator's history.
 */
@file:Suppress("UNUSED_IMPORT")

package me.quanebex.ui.crop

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
/** The history's header (kind 5). */
class ImageCropDialogKtExternalSyntheticLambda10(private val vm: TranslatorVM, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            Text(stringResource(R.string.translator_page_history), Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.titleSmall)
        }
        return Unit
    }
}
