/*
 * R8's merged item content `AssistantPickerKt$$ExternalSyntheticLambda5`: the translator's result
 * card (TranslatorPageKtExternalSyntheticLambda25's case 0), shown once there is a result.
 */
@file:Suppress("UNUSED_IMPORT")

package me.quanebex.rikkahub.ui.components.ai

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
/** The result card's item: copy (with a toast), use as the input, translate again. */
class AssistantPickerKtExternalSyntheticLambda5(
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
    private val result: State<*>,
    private val toaster: ToasterState,
    private val copied: String,
    private val context: android.content.Context,
    private val vm: TranslatorVM,
    private val translating: State<*>,
    private val language: State<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
        val text = result.value as String
        if (text.isEmpty() && translating.value != true) return Unit
        TranslatorPageKtExternalSyntheticLambda25(
            text, Locale.forLanguageTag(language.value as String), translating.value as Boolean,
            { scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("translation", text))); toaster.show(copied) } },
            { vm._inputText.value = text },
            { vm.translate() },
            0,
        ).invoke(composer, 0)
        return Unit
    }
}
