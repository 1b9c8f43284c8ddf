/*
 * The providers page (Screen.SettingProvider): the settings' providers, each row opening its page,
 * and a button that adds one by the name given in AddProviderDialog.
 * A provider's page (Screen.SettingProviderDetail): its base URL and API key, each edit saved
 * (SettingModelPageLambda1, 14); its Add button (AddModelButton, through MenuComposeLambda kind 3),
 * which lists the models that the provider's server offers (OpenAIProvider.listModels, through the
 * app's shared client) and adds or removes one by its checkbox; and its models as cards (a select
 * body, SelectComposableLambda, over ModelCard: the model's name and id, with buttons that rename
 * it through a dialog and delete it from the provider). Also a model's modalities (what it takes
 * in and what it gives out), which the select bodies show.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MenuComposeLambda
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.ui.components.InputDialog
import me.quanebex.ui.components.SelectComposableLambda
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.ToastType

@Composable
fun SettingProviderPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val navigator = LocalNavigator.current
    val adding = remember { mutableStateOf(false) }
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_providers)) }) {
        item { TextButton(onClick = { adding.value = true }) { Text(stringResource(R.string.setting_provider_page_add)) } }
        items(settings.providers, key = { it.id.toString() }) { provider ->
            ListItem(
                headlineContent = { Text(provider.name) },
                modifier = Modifier.clickable { navigator.navigate(Screen.SettingProviderDetail(provider.id.toString())) },
                supportingContent = { Text(provider.baseUrl) },
            )
        }
    }
    if (adding.value) AddProviderDialog(onDismiss = { adding.value = false }) { name ->
        adding.value = false
        SettingModelPageLambda1(vm, 14)(ProviderSetting(name = name))
    }
}

@Composable
fun SettingProviderDetailPage(vm: SettingVM, providerId: String) {
    val settings by vm.settings.collectAsState()
    val provider = settings.providers.firstOrNull { it.id.toString() == providerId } ?: return
    val renaming = remember { mutableStateOf<Model?>(null) }
    val remote = remember { mutableStateOf(RemoteModels()) }
    val listing = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val toaster = LocalToaster.current
    val save = SettingModelPageLambda1(vm, 14)
    fun update(models: (List<Model>) -> List<Model>) = vm.updateSettings { current ->
        current.copy(providers = current.providers.map { if (it.id == provider.id) it.copy(models = models(it.models)) else it })
    }
    SettingScaffold(title = { Text(provider.name) }) {
        item {
            CardGroup {
                formItem(label = { Text(stringResource(R.string.setting_asr_configure_base_url)) }, tail = {
                    OutlinedTextField(provider.baseUrl, { save(provider.copy(baseUrl = it)) }, Modifier.fillMaxWidth(), singleLine = true)
                })
                formItem(label = { Text(stringResource(R.string.setting_asr_configure_api_key)) }, tail = {
                    OutlinedTextField(provider.apiKey, { save(provider.copy(apiKey = it)) }, Modifier.fillMaxWidth(), singleLine = true)
                })
            }
        }
        item {
            // Opening the list fetches it again from the provider's server.
            val onClick = {
                if (!listing.value) scope.launch {
                    remote.value = runCatching { RemoteModels(withContext(Dispatchers.IO) { OpenAIProvider(vm.client).listModels(provider) }) }
                        .getOrElse { toaster.show(it.message ?: it.toString(), ToastType.Error); RemoteModels() }
                }
                Unit
            }
            MenuComposeLambda(
                remote.value, onClick, provider.models, listing.value, { open: Boolean -> listing.value = open },
                { model: Model -> update { it + model } }, provider,
                { model: Model -> update { models -> models.filter { it.modelId != model.modelId } } }, 0,
            ).invoke(currentComposer, 0)
        }
        items(provider.models, key = { it.id.toString() }) { model ->
            val onDelete = { update { models -> models.filter { it.id != model.id } } }
            val onEdit = { edited: Model -> renaming.value = edited }
            SelectComposableLambda(model, Modifier.fillMaxWidth(), onDelete, onEdit, provider, 0, 13).invoke(currentComposer, 0)
        }
    }
    renaming.value?.let { model ->
        InputDialog(stringResource(R.string.model_display_name), { renaming.value = null }, { name ->
            renaming.value = null
            update { models -> models.map { if (it.id == model.id) it.copy(displayName = name) else it } }
        }, singleLine = true)
    }
}

@Composable
fun ModelCard(model: Model, modifier: Modifier, onDelete: () -> Unit, onEdit: (Model) -> Unit, provider: ProviderSetting) {
    Card(modifier) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(model.displayName.ifEmpty { model.modelId })
                Text("${provider.name} · ${model.modelId}")
            }
            TextButton(onClick = { onEdit(model) }) { Text(stringResource(R.string.edit)) }
            TextButton(onClick = onDelete) { Text(stringResource(R.string.delete)) }
        }
    }
}

@Composable
fun ModelModalitySelector(model: Model, input: List<*>, output: List<*>) {
    Column {
        Text(stringResource(R.string.model_modalities_input, input.joinToString()))
        Text(stringResource(R.string.model_modalities_output, output.joinToString()))
    }
}
