/*
 * The settings pages as the R8 output calls them: each with the composer and its changed flags
 * passed by hand (SettingSubPageContent, SettingModelPageLambda6), on the hosts R8 gave them
 * (okhttp3's Cookie and Credentials, the WebSocketListener below), with the R8 names of this
 * package's classes (SettingPageActionLambda, SettingPreferencesPageSingletonLambda0).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlinx.coroutines.launch
import me.quanebex.r8.runComposable
import me.quanebex.search.search
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.components.ui.slotOf
import okhttp3.Cookie
import okhttp3.Credentials
import org.yaml.snakeyaml.composer.`Composer$1`

/** SettingPageCardGroupLambda's name for SettingPageNavigateAction. */
typealias SettingPageActionLambda = SettingPageNavigateAction

/** SettingPageCardGroupLambda's name for SettingPreferencesPageLambda. */
typealias SettingPreferencesPageSingletonLambda0 = SettingPreferencesPageLambda

fun SettingMcpPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingMcpPageContent(vm) }

fun SettingMediaPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingMediaPageContent(vm) }

fun SettingPreferencesNotificationPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingPreferencesNotificationPageContent(vm) }

fun SettingPreferencesUIPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingPreferencesUIPageContent(vm) }

fun SettingProviderPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingProviderPageContent(vm) }

fun SettingSpeechPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingSpeechPageContent(vm) }

fun SettingThemePage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingThemePageContent() }

fun Cookie.Companion.SettingPreferencesGeneralPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingPreferencesGeneralPageContent(vm) }

fun Credentials.SettingPreferencesNetworkPage(vm: SettingVM, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingPreferencesNetworkPageContent(vm) }

/** The prompts tab, on R8's host. */
object SettingModelPromptPageKt {
    fun PromptSettingsPage(settings: Settings, vm: SettingVM, padding: PaddingValuesImpl, composer: Composer, changed: Int) =
        runComposable(composer, changed) { PromptSettingsPageContent(settings, vm, padding) }
}

/** R8's host (a same-package stand-in for okhttp3's class) for the card group and the search page. */
object WebSocketListener {
    /** Slots of cached composable lambdas (TagListSelect's switch labels). */
    var `lambda$1972779549`: Any? = null
    var `_lambda$_414997320`: Any? = null

    /** A card group whose [content] fills a CardGroupScopeImpl. */
    @Suppress("UNCHECKED_CAST")
    fun CardGroup(modifier: Modifier?, title: Any?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) {
            CardGroup(modifier ?: Modifier, slotOf(title)) { (content as (Any?) -> Any?)(this) }
        }

    /** switchItem by position: state, onToggle, enabled (mask bit 8 clear: passed), icon, description, label; what is passed is used. */
    @Suppress("UNCHECKED_CAST")
    fun `switchItem$default`(
        scope: CardGroupScopeImpl, state: Boolean, onToggle: Function1<*, *>?, loading: Boolean, icon: Any?,
        description: Any?, label: Any?, mask: Int,
    ) = scope.switchItem(
        state = state,
        label = slotOf(label) ?: {},
        description = slotOf(description),
        enabled = mask and 8 != 0 || loading,
        onToggle = { (onToggle as ((Any?) -> Any?)?)?.invoke(it) },
    )

    fun SettingSearchPage(vm: SettingVM, composer: Composer, changed: Int) =
        runComposable(composer, changed) { SettingSearchPageContent(vm) }
}

/** SettingModelPageLambda9's calls, which pass the colours as Color. */
fun SettingModelPageLambda16(state: ModelListState, container: Color, content: Color, settings: Settings, vm: SettingVM) =
    SettingModelPageLambda16(state, container.value.toLong(), content.value.toLong(), settings, vm)

fun SettingModelPageLambda16(state: ModelListState, container: Color, content: Color, vm: SettingVM, settings: Settings) =
    SettingModelPageLambda16(state, container.value.toLong(), content.value.toLong(), vm, settings)

/** The model page's fixed texts, by id. */
class ComposableSingletonsSettingPageLambda0(id: Int) : TextSlot(id, {
    when (it) {
        4, 7 -> R.string.setting_model_page_reasoning_level
        5 -> R.string.setting_model_page_suggestion
        6 -> R.string.setting_model_page_auto_title
        else -> null
    }
})

/**
 * A model card's rows, by tag: 1 the chat model, 2 the title model, 3 the translation model, each a
 * label over the field that shows the chosen model and opens the list (SettingModelPageLambda8's
 * column body); 0 the about page's card (no state): the app's name and version beside an icon in
 * the card's colours.
 */
class SettingAboutPageLambda9(
    private val state: ModelListState?,
    private val container: Color,
    private val content: Color,
    private val tag: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        if (tag == 0) {
            (scope as CardGroupScopeImpl).item(
                leadingContent = SettingPageContentLambda(container.value.toLong(), content.value.toLong(), 13),
                headlineContent = me.quanebex.rikkahub.ui.pages.search.SearchPageSingletonLambda0(24),
                supportingContent = me.quanebex.rikkahub.ui.pages.search.SearchPageSingletonLambda0(21),
            )
            return Unit
        }
        val (title, description) = when (tag) {
            1 -> R.string.setting_model_page_chat_model to R.string.setting_model_page_chat_model_desc
            2 -> R.string.setting_model_page_title_model to R.string.setting_model_page_title_model_desc
            else -> R.string.setting_model_page_translate_model to R.string.setting_model_page_translate_model_desc
        }
        (scope as CardGroupScopeImpl).formItem(
            label = { Text(stringResource(title), color = MaterialTheme.colorScheme.onSurface) },
            description = { Text(stringResource(description)) },
            tail = { androidx.compose.foundation.layout.Column { SettingModelPageLambda8(state!!, 1).invoke(this, androidx.compose.runtime.currentComposer, 0) } },
        )
        return Unit
    }
}

/**
 * The web search test (LogPageLambda31's last case): a search for "test" through the service of
 * [options] (Kimi's, the one the tree holds), its results' titles or its error shown under it.
 */
fun SearchTestSection(options: me.quanebex.search.SearchServiceOptions, common: me.quanebex.search.SearchCommonOptions, composer: Composer, changed: Int) =
    runComposable(composer, 0) {
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val found = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        androidx.compose.foundation.layout.Column {
            androidx.compose.material3.TextButton(
                enabled = options is me.quanebex.search.SearchServiceOptions.KimiOptions,
                onClick = {
                    scope.launch {
                        found.value = runCatching {
                            me.quanebex.search.KimiSearchService.search(
                                org.koin.core.context.GlobalContext.get().get(), options as me.quanebex.search.SearchServiceOptions.KimiOptions,
                                common, "test",
                            ).joinToString("\n") { it.title }
                        }.getOrElse { it.message ?: it.toString() }
                    }
                },
            ) { me.quanebex.rikkahub.ui.components.ui.ShowSlot(GeneralPageComposables(22)) }
            if (found.value.isNotEmpty()) Text(found.value)
        }
    }
