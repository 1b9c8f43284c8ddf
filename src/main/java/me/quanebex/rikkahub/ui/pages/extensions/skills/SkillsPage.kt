/*
 * The skills page (Screen.Skills, from the extensions page): the skills found in the app's skills
 * folder, each turned on or off for the assistant (the settings' enabledSkills). The list is read
 * when the page opens and again on Refresh (refreshSkills), which also forgets the removed skills.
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
import org.koin.core.context.GlobalContext

@Composable
fun SkillsPage() {
    val manager = remember { GlobalContext.get().get<SkillManager>() }
    val settings by manager.settingsStore.settingsFlow.collectAsState()
    val skills = remember { mutableStateOf(emptyList<SkillMetadata>()) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(manager) { skills.value = refreshSkills(manager) }
    SettingScaffold(title = { Text(stringResource(R.string.skills_page_title)) }) {
        item { TextButton(onClick = { scope.launch { skills.value = refreshSkills(manager) } }) { Text(stringResource(R.string.skills_page_refresh)) } }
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
}
