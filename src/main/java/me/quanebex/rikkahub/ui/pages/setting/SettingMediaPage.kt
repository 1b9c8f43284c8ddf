/*
 * The media generation settings (Screen.SettingMedia): the media creation page, and the media
 * providers of the settings, each opening its page (Screen.SettingMediaProviderDetail): its name,
 * key and address, and its models, added and removed through TranslatorPageKtExternalSyntheticLambda9
 * (cases 2 and 3, over MediaGenerationProviderConfigureKt) and saved into Settings.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.pages.mediacreation.id
import me.quanebex.rikkahub.ui.pages.mediacreation.models
import me.quanebex.rikkahub.ui.pages.setting.components.MediaGenerationProviderConfigureKt
import me.quanebex.rikkahub.ui.pages.translator.TranslatorPageKtExternalSyntheticLambda9
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.ToastType

@Composable
fun SettingMediaPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val navigator = LocalNavigator.current
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_media)) }) {
        item {
            CardGroup {
                item(onClick = { navigator.navigate(Screen.MediaCreation()) }, headlineContent = { Text(stringResource(R.string.media_creation_title)) })
            }
        }
        item {
            CardGroup {
                settings.mediaGenerationProviders.forEach { provider ->
                    item(
                        onClick = { navigator.navigate(Screen.SettingMediaProviderDetail(provider.id())) },
                        headlineContent = { Text(provider.name) },
                        supportingContent = { Text(provider.models().joinToString { it.modelId }) },
                    )
                }
                item(
                    onClick = { vm.updateSettings { it.copy(mediaGenerationProviders = it.mediaGenerationProviders + MediaGenerationProviderSetting.ApiMart()) } },
                    headlineContent = { Text(stringResource(R.string.setting_media_add_apimart)) },
                )
            }
        }
    }
}

/** A media provider's page: its fields and models, edited here and saved into the settings. */
@Composable
fun SettingMediaProviderPage(vm: SettingVM, providerId: String) {
    val settings by vm.settings.collectAsState()
    val saved = settings.mediaGenerationProviders.firstOrNull { it.id() == providerId } ?: return
    val draft = remember(providerId) { mutableStateOf(saved) }
    val toaster = LocalToaster.current
    val savedText = stringResource(R.string.setting_media_saved)
    val onUpdate: (Any?) -> Any? = { draft.value = it as MediaGenerationProviderSetting }
    val setting = draft.value
    SettingScaffold(title = { Text(setting.name) }) {
        if (setting is MediaGenerationProviderSetting.ApiMart) item {
            CardGroup {
                formItem(label = { Text(stringResource(R.string.setting_media_api_key)) }, tail = {
                    OutlinedTextField(setting.apiKey, { draft.value = setting.copy(apiKey = it) }, Modifier.fillMaxWidth(), singleLine = true)
                })
                formItem(label = { Text(stringResource(R.string.setting_media_base_url)) }, tail = {
                    OutlinedTextField(setting.baseUrl, { draft.value = setting.copy(baseUrl = it) }, Modifier.fillMaxWidth(), singleLine = true)
                })
            }
        }
        item {
            CardGroup(title = { Text(stringResource(R.string.setting_media_models)) }) {
                val models = setting.models()
                models.forEachIndexed { index, model ->
                    formItem(label = { Text(model.kind.name) }, tail = {
                        Row {
                            OutlinedTextField(model.modelId, { id ->
                                draft.value = MediaGenerationProviderConfigureKt.withModels(setting, models.toMutableList().also { it[index] = model.copy(modelId = id) })
                            }, Modifier.weight(1f), singleLine = true, label = { Text(stringResource(R.string.setting_media_model_id)) })
                            IconButton(onClick = { TranslatorPageKtExternalSyntheticLambda9(models, model, onUpdate, setting, 3).invoke() }) {
                                Icon(PlaceholderIcons.Delete01, stringResource(R.string.delete))
                            }
                        }
                    })
                }
                item(headlineContent = {
                    Row {
                        MediaKind.entries.forEach { kind ->
                            TextButton(onClick = { TranslatorPageKtExternalSyntheticLambda9(models, arrayListOf(kind), onUpdate, setting, 2).invoke() }) {
                                Text(stringResource(R.string.setting_media_add_model, kind.name))
                            }
                        }
                    }
                })
            }
        }
        item {
            Button(
                onClick = {
                    vm.updateSettings { s -> s.copy(mediaGenerationProviders = s.mediaGenerationProviders.map { if (it.id() == providerId) draft.value else it }) }
                    toaster.show(savedText, ToastType.Success)
                },
                modifier = Modifier.padding(16.dp),
            ) { Text(stringResource(R.string.workspace_ssh_save)) }
        }
    }
}
