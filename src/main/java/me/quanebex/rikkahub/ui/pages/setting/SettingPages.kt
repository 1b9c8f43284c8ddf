/*
 * The settings pages, each reached through SettingSubPageContent (or, for the preferences index,
 * directly) from its Screen destination: a top bar with the title and a back button over a list of
 * card groups. The rows and labels are the R8 output's own (SettingPageCardGroupLambda, the option
 * updaters, SettingModelPageLambda1 and the provider forms); each change goes to SettingVM.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.findModel
import me.quanebex.rikkahub.ui.components.ai.ModelList
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.rikkahub.ui.context.LocalNavigator

/** A settings page: [title] and a back button over [content]. */
@Composable
fun SettingScaffold(title: @Composable () -> Unit, content: LazyListScope.() -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(title = title, navigationIcon = { BackButton() })
        LazyColumn(Modifier.fillMaxSize(), content = content)
    }
}

/** Goes back to the page below. */
@Composable
fun BackButton(modifier: Modifier = Modifier) {
    val navigator = LocalNavigator.current
    IconButton(onClick = { navigator.back() }, modifier = modifier) {
        Icon(PlaceholderIcons.ArrowLeft01, contentDescription = stringResource(R.string.back))
    }
}

/** The settings index: its groups of rows, each opening a sub-page. */
@Composable
fun SettingPageContent(vm: SettingVM) {
    val navigator = LocalNavigator.current
    val colors = MaterialTheme.colorScheme
    val container = colors.primaryContainer.value.toLong()
    val content = colors.onPrimaryContainer.value.toLong()
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_title)) }) {
        item {
            CardGroup {
                item(
                    onClick = SettingPageNavigateAction(navigator, 7),
                    headlineContent = { Text(stringResource(R.string.setting_page_preferences)) },
                    supportingContent = { ShowSlot(SettingPreferencesPageLambda(24)) },
                )
            }
        }
        for (group in 0..2) {
            item { CardGroup { SettingPageCardGroupLambda(navigator, container, content, group.toByte())(this) } }
        }
        // The pages that SettingPageNavigateAction opens and no group above shows.
        item {
            CardGroup {
                for ((code, title) in listOf(0 to R.string.quick_start_page_title, 8 to R.string.chat_page_assistants, 10 to R.string.setting_page_about, 17 to R.string.setting_page_theme, 9 to R.string.extensions_page_title, 11 to R.string.log_page_title, 5 to R.string.backup_page_title)) {
                    item(onClick = SettingPageNavigateAction(navigator, code.toByte()), headlineContent = { Text(stringResource(title)) })
                }
                item(onClick = { navigator.navigate(me.quanebex.rikkahub.Screen.Translator) },
                    headlineContent = { Text(stringResource(R.string.translator_page_title)) })
            }
        }
    }
}

/** The preferences index: theme, notifications, general, interface and network. */
@Composable
fun SettingPreferencesPage(vm: SettingVM) {
    val navigator = LocalNavigator.current
    val colors = MaterialTheme.colorScheme
    SettingScaffold(title = { ShowSlot(SettingPreferencesPageLambda(23)) }) {
        item {
            CardGroup {
                SettingPageCardGroupLambda(
                    navigator, colors.secondaryContainer.value.toLong(), colors.onSecondaryContainer.value.toLong(), 3,
                )(this)
            }
        }
    }
}

/** The model settings: the models for each task and their reasoning levels, and the prompts. */
@Composable
fun SettingModelPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    var tab by remember { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize()) {
        TopAppBar(title = { Text(stringResource(R.string.setting_page_models)) }, navigationIcon = { BackButton() })
        TabRow(selectedTabIndex = tab) {
            Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text(stringResource(R.string.setting_model_page_models_tab)) })
            Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text(stringResource(R.string.setting_model_page_prompts_tab)) })
        }
        SettingModelPageLambda6(settings, vm, PaddingValues(0.dp), 0, tab.toByte())(currentComposer, 0)
    }
}

/** A model list state for one task, kept across compositions and following the settings. */
@Composable
private fun rememberModelListState(settings: Settings, model: Settings.() -> kotlin.uuid.Uuid?, vm: SettingVM, id: Int) =
    remember(vm) { ModelListState(null, SettingModelPageLambda1(vm, id.toByte())) }
        .also { it.currentModel = settings.findModel(settings.model()) }

/** The models tab: chat, title, translation, fast and memory models. */
@Composable
fun ModelSettingsPageContent(settings: Settings, vm: SettingVM, padding: PaddingValues) {
    val chat = rememberModelListState(settings, { chatModelId }, vm, 0)
    val title = rememberModelListState(settings, { titleModelId }, vm, 3)
    val translate = rememberModelListState(settings, { translateModeId.let { id -> providers.flatMap { it.models }.firstOrNull { it.id.toString() == id }?.id } }, vm, 6)
    val memory = rememberModelListState(settings, { memoryModelId }, vm, 7)
    val fast = rememberModelListState(settings, { fastModelId }, vm, 8)
    val colors = MaterialTheme.colorScheme
    LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
        item { SettingModelPageLambda8(chat, 0).invoke(this, currentComposer, 0) }
        item { CardGroup { SettingAboutPageLambda9(title, colors.secondaryContainer, colors.onSecondaryContainer, 2)(this) } }
        item {
            CardGroup {
                SettingAboutPageLambda9(translate, colors.secondaryContainer, colors.onSecondaryContainer, 3)(this)
                item(
                    trailingContent = { SettingModelPageLambda21(settings, vm, 2)(currentComposer, 0) },
                    headlineContent = { Text(stringResource(R.string.setting_model_page_reasoning_level)) },
                )
            }
        }
        item { SettingModelPageLambda9(fast, settings, vm).invoke(this, currentComposer, 0) }
        item { SettingModelPageLambda9(memory, vm, settings).invoke(this, currentComposer, 0) }
    }
    for (state in listOf(chat, title, translate, memory, fast)) ModelList(state, settings.providers)
}

/** The prompts tab. */
@Composable
fun PromptSettingsPageContent(settings: Settings, vm: SettingVM, padding: PaddingValues) {
    Column(Modifier.padding(padding).padding(16.dp)) { Text(stringResource(R.string.setting_model_page_prompts_tab)) }
}

/** General preferences: how chats are sent and read aloud. */
@Composable
fun SettingPreferencesGeneralPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val display = settings.displaySetting
    fun set(change: (me.quanebex.rikkahub.data.datastore.DisplaySetting) -> me.quanebex.rikkahub.data.datastore.DisplaySetting) =
        vm.updateSettings { it.copy(displaySetting = change(it.displaySetting)) }
    SettingScaffold(title = { ShowSlot(GeneralPageComposables(12)) }) {
        item {
            CardGroup {
                switchRow(display.sendOnEnter, 9, 6) { v -> set { it.copy(sendOnEnter = v) } }
                switchRow(display.pasteLongTextAsFile, 7, 11) { v -> set { it.copy(pasteLongTextAsFile = v) } }
                switchRow(display.autoPlayTTS, 17, 15) { v -> set { it.copy(autoPlayTTS = v) } }
                switchRow(display.ttsOnlyReadOutsideBrackets, 16, 18) { v -> set { it.copy(ttsOnlyReadOutsideBrackets = v) } }
            }
        }
    }
}

/** A switch row labelled by GeneralPageComposables' [title] and [description]. */
private fun me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl.switchRow(
    state: Boolean, title: Int, description: Int, onToggle: (Boolean) -> Unit,
) = switchItem(
    state = state,
    label = { ShowSlot(GeneralPageComposables(title.toByte())) },
    description = { ShowSlot(GeneralPageComposables(description.toByte())) },
    onToggle = onToggle,
)

/** A page that holds only its title so far. */
@Composable
fun TitledSettingPage(title: Int) {
    SettingScaffold(title = { Text(stringResource(title)) }) {}
}

/** The about page: the app's name and version, on a card of the primary container colours. */
@Composable
fun SettingAboutPage() {
    val colors = MaterialTheme.colorScheme
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_about)) }) {
        item { CardGroup { SettingAboutPageLambda9(null, colors.primaryContainer, colors.onPrimaryContainer, 0)(this) } }
    }
}
