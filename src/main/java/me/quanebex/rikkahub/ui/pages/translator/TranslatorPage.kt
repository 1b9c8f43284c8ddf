/*
 * The translator page (Screen.Translator), written plainly from the R8 output that fills it: the
 * list (TranslatorPageKtExternalSyntheticLambda36: the missing-model warning, the input card, the
 * result card, the history), the input card's column (TranslatorPageKtExternalSyntheticLambda21),
 * the result card (TranslatorPageKtExternalSyntheticLambda25's case 0 and 29's row of actions), the
 * translate or stop button (TranslatorPageKtExternalSyntheticLambda6), the model choice
 * (TranslatorPageKtExternalSyntheticLambda0) and a history entry restored
 * (TranslatorPageKtExternalSyntheticLambda9). Here too are the pieces of those that the tree names
 * and doesn't hold, as the classes R8 merged them into.
 */
package me.quanebex.rikkahub.ui.pages.translator

import android.content.ClipData
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import com.dousha.cat.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity
import me.quanebex.rikkahub.ui.components.ai.ModelList
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.ToasterState
import org.koin.core.context.GlobalContext

/** The languages offered to translate into. */
val TRANSLATOR_LANGUAGES = listOf("en", "zh", "ja", "ko", "fr", "de", "es", "ru")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TranslatorPage() {
    val vm: TranslatorVM = viewModel { GlobalContext.get().get<TranslatorVM>() }
    val settings by vm.settings.collectAsState()
    val input = vm._inputText.collectAsState()
    val result = vm._translatedText.collectAsState()
    val translating = vm._translating.collectAsState()
    val history by vm._history.collectAsState()
    val error by vm._error.collectAsState()
    val language = remember { mutableStateOf(settings.translateTargetLanguage) }
    language.value = settings.translateTargetLanguage
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboard.current
    val context = LocalContext.current
    val toaster = LocalToaster.current
    val listState = rememberLazyListState()
    val model = vm.translationModel()?.second
    val models = remember(vm) { ModelListState(null) { TranslatorPageKtExternalSyntheticLambda0(vm, 0).invoke(it) } }
    models.currentModel = model
    var languages by remember { mutableStateOf(false) }
    val copied = stringResource(R.string.translator_page_copied)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.translator_page_title)) },
                navigationIcon = { BackButton() },
                actions = {
                    TextButton(onClick = { models.visible = true }) {
                        Text(model?.displayName?.ifEmpty { model.modelId } ?: stringResource(R.string.translator_page_choose_model))
                    }
                    Box {
                        TextButton(onClick = { languages = true }) { Text(Locale.forLanguageTag(language.value).displayLanguage) }
                        DropdownMenu(expanded = languages, onDismissRequest = { languages = false }) {
                            TRANSLATOR_LANGUAGES.forEach { tag ->
                                DropdownMenuItem(
                                    text = { Text(Locale.forLanguageTag(tag).displayLanguage) },
                                    onClick = { languages = false; vm.updateSettings { it.copy(translateTargetLanguage = tag) } },
                                )
                            }
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            TranslatorPageKtExternalSyntheticLambda6(
                translating.value, { vm.cancel() }, model != null && input.value.isNotBlank(), { vm.translate() },
            ).invoke(currentComposer, 0)
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), state = listState, contentPadding = PaddingValues(bottom = 96.dp)) {
            TranslatorPageKtExternalSyntheticLambda36(
                model == null, LazyPagingItems(history), vm, scope, clipboard, input, result, toaster, copied, context,
                translating, language, listState,
            ).invoke(this)
            error?.let { item { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) } }
        }
    }
    ModelList(models, settings.providers)
}

/** Larger type for a short text, smaller for a long one (the input card's field). */
@Composable
fun adaptiveTextStyle(text: String): TextStyle =
    MaterialTheme.typography.bodyLarge.copy(fontSize = if (text.length < 60) 20.sp else 16.sp)

/** The input card: the text to translate with its count, clear and paste buttons (TranslatorPageKtExternalSyntheticLambda21). */
@Composable
fun InputCard(text: String, onTextChange: Function1<Any?, Any?>, onAction: Function0<Any?>) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        TranslatorPageKtExternalSyntheticLambda21(text, onAction, onTextChange).invoke(currentComposer, 0)
    }
}

/** The result card: the language, the translation (pulsing while it streams) and its actions (TranslatorPageKtExternalSyntheticLambda29). */
@Composable
fun ResultCard(text: String, locale: Locale, translating: Boolean, onCopy: Function0<Any?>, onUse: Function0<Any?>, onAgain: Function0<Any?>) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(locale.displayLanguage, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
            Text(text, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyLarge)
            if (!translating) TranslatorPageKtExternalSyntheticLambda29(onCopy, onUse, onAgain, 0).invoke(null, currentComposer, 0)
        }
    }
}






/** TranslatorPageKtExternalSyntheticLambda30's Offset of a pointer's position (already an Offset). */
internal fun Offset(position: androidx.compose.ui.geometry.Offset) = position
