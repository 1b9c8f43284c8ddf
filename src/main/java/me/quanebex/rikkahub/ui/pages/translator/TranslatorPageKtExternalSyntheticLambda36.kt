/*
 * Fills a lazy list with the translator screen's items in a fixed order. The order is an optional
 * model-missing warning, the input card, the result card, a history header when there is history,
 * and then one item per history entry. Fixed string keys mark the single items and a computed key
 * marks each entry, so the list can keep items matched as entries change. The captured view model,
 * scope, clipboard, states and toaster are handed to the item content lambdas and not used here
 * directly.
 */
package me.quanebex.rikkahub.ui.pages.translator

import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import me.quanebex.r8.androidx.compose.foundation.lazy.LazyListIntervalContent as LazyLists
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.Clipboard
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import me.quanebex.rikkahub.ui.components.ai.AssistantPickerKtExternalSyntheticLambda5
import me.quanebex.rikkahub.ui.components.ui.EmojiKtExternalSyntheticLambda7
import me.quanebex.rikkahub.ui.hooks.ASRKtExternalSyntheticLambda0
import me.quanebex.rikkahub.utils.JsonKtExternalSyntheticLambda3
import me.quanebex.ui.components.SelectKtExternalSyntheticLambda1
import me.quanebex.ui.components.SelectKtExternalSyntheticLambda6
import me.quanebex.ui.crop.ImageCropDialogKtExternalSyntheticLambda10
import me.quanebex.ui.toast.ToasterState
import org.bouncycastle.util.Arrays

class TranslatorPageKtExternalSyntheticLambda36(
    val showModelMissing: Boolean,
    val historyItems: LazyPagingItems<*>,
    val vm: TranslatorVM,
    val scope: CoroutineScope,
    val clipboard: Clipboard,
    val inputState: State<*>,
    val resultState: State<*>,
    val toasterState: ToasterState,
    val resultMessage: String,
    val context: Context,
    val resultSecondaryState: State<*>,
    val resultTertiaryState: State<*>,
    val listState: LazyListState
) : Function1<Any?, Any?> {

    // Builds the translator list: optional warning, input, result, history header and history items
    override fun invoke(p1: Any?): Any? {
        val content = p1 as LazyListIntervalContent
        // The warning is added only when showModelMissing is true; its content captures nothing,
        // so it is cached statically.
        if (showModelMissing) {
            var warning = Arrays.`lambda$1538935234`
            if (warning == null) {
                warning = ComposableLambdaImpl(1538935234, false, SelectKtExternalSyntheticLambda1(16.toByte()))
                Arrays.`lambda$1538935234` = warning
            }
            LazyLists.`item$default`(content, "model_missing", warning, 2)
        }
        val inputCard = SelectKtExternalSyntheticLambda6(vm, scope, clipboard, inputState, 3.toByte())
        // The input and result items get new wrappers on every call because their content captures
        // values, unlike the cached warning.
        LazyLists.`item$default`(content, "input", ComposableLambdaImpl(1022581629, true, inputCard), 2)
        val resultCard = AssistantPickerKtExternalSyntheticLambda5(scope, clipboard, resultState, toasterState,
            resultMessage, context, vm, resultSecondaryState, resultTertiaryState)
        LazyLists.`item$default`(content, "result", ComposableLambdaImpl(158327910, true, resultCard), 2)
        // The header is left out when itemCount is 0, for example with an empty history or before
        // the first page has loaded.
        if (historyItems.itemCount > 0) {
            val historyHeader = ImageCropDialogKtExternalSyntheticLambda10(vm, 5.toByte())
            LazyLists.`item$default`(content, "history_header",
                ComposableLambdaImpl(-1842064021, true, historyHeader), 2)
        }
        // When itemCount is 0, items adds no rows, so the list ends with the result card.
        val itemCount = historyItems.itemCount
        val keyOf = JsonKtExternalSyntheticLambda3(21.toByte())
        // The key for each index is derived from the paging items through keyOf.
        val itemKey = ASRKtExternalSyntheticLambda0(keyOf, historyItems, 8.toByte())
        val historyItem = EmojiKtExternalSyntheticLambda7(historyItems, vm, scope, listState)
        LazyLists.`items$default`(content, itemCount, itemKey,
            ComposableLambdaImpl(1407976212, true, historyItem), 4)
        return Unit
    }
}
