/*
 * The skills page (Screen.Skills, from the extensions page): the skills found in the app's skills
 * folder, each turned on or off for the assistant (the settings' enabledSkills). The list is read
 * when the page opens and again on Refresh (refreshSkills), which also forgets the removed skills.
 * "Import a skill" fetches a skill's file from its address (ImportSkillDialog) into the folder.
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlinx.coroutines.launch
import me.quanebex.ai.util.refreshSkills
import me.quanebex.rikkahub.data.skills.SkillManager
import me.quanebex.rikkahub.data.skills.SkillMetadata
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.ToastType
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext

@Composable
fun SkillsPage() {
    val manager = remember { GlobalContext.get().get<SkillManager>() }
    val settings by manager.settingsStore.settingsFlow.collectAsState()
    val skills = remember { mutableStateOf(emptyList<SkillMetadata>()) }
    val scope = rememberCoroutineScope()
    val importing = remember { mutableStateOf(false) }
    val toaster = LocalToaster.current
    LaunchedEffect(manager) { skills.value = refreshSkills(manager) }
    SettingScaffold(title = { Text(stringResource(R.string.skills_page_title)) }) {
        item { TextButton(onClick = { scope.launch { skills.value = refreshSkills(manager) } }) { Text(stringResource(R.string.skills_page_refresh)) } }
        item { TextButton(onClick = { importing.value = true }) { Text(stringResource(R.string.skills_import_title)) } }
        items(skills.value, key = { it.name }) { skill ->
            val enabled = skill.name in settings.enabledSkills
            ListItem(
                headlineContent = { Text(skill.name) },
                supportingContent = { Text(skill.description) },
                trailingContent = { Switch(enabled, null) },
                modifier = Modifier.toggleable(enabled) { on ->
                    manager.settingsStore.update { it.copy(enabledSkills = if (on) it.enabledSkills + skill.name else it.enabledSkills - skill.name) }
                },
            )
        }
    }
    // The file at the address comes through the app's shared client; the dialog shows the download until it ends.
    if (importing.value) ImportSkillDialog(onDismiss = { importing.value = false }) { url ->
        scope.launch {
            runCatching { manager.importSkill(GlobalContext.get().get<OkHttpClient>(), url) }
                .onSuccess { skills.value = refreshSkills(manager) }
                .onFailure { toaster.show(it.message ?: it.toString(), ToastType.Error) }
            importing.value = false
        }
    }
}
