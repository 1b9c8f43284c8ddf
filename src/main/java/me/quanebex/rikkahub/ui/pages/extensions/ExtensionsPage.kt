/*
 * The extensions page (Screen.Extensions, a settings row): the prompts page and the workspaces,
 * each opening its detail page, and the editor of a new SSH workspace. pageEntries registers the
 * pages of R8 output 06 under their Screen destinations in RouteActivity's navigation.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import me.quanebex.rikkahub.ui.pages.log.LogPageLambda32
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.EntryProviderScope
import com.dousha.cat.R
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailPage
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceSshEditorPage
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalPage
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import org.koin.core.context.GlobalContext

@Composable
fun ExtensionsPage() {
    val navigator = LocalNavigator.current
    var workspaces by remember { mutableStateOf(emptyList<WorkspaceEntity>()) }
    LaunchedEffect(Unit) { workspaces = GlobalContext.get().get<WorkspaceRepository>().workspaces() }
    SettingScaffold(title = { Text(stringResource(R.string.extensions_page_title)) }) {
        item {
            CardGroup {
                item(onClick = { navigator.navigate(Screen.Prompts) }, headlineContent = { Text(stringResource(R.string.prompt_page_title)) })
                item(onClick = { navigator.navigate(Screen.Skills) }, headlineContent = { Text(stringResource(R.string.skills_page_title)) })
            }
        }
        item {
            CardGroup(title = { Text(stringResource(R.string.extensions_page_workspaces)) }) {
                workspaces.forEach { workspace ->
                    item(
                        onClick = { navigator.navigate(Screen.WorkspaceDetail(workspace.id)) },
                        headlineContent = { Text(workspace.name) },
                        supportingContent = { Text(workspace.type) },
                    )
                }
                item(
                    onClick = { navigator.navigate(Screen.WorkspaceSshEditor()) },
                    headlineContent = { Text(stringResource(R.string.extensions_page_add_ssh_workspace)) },
                )
            }
        }
    }
}

fun EntryProviderScope<Any>.pageEntries() {
    entry<Screen.Extensions> { ExtensionsPage() }
    entry<Screen.Prompts> { PromptPage() }
    entry<Screen.Skills> { me.quanebex.rikkahub.ui.pages.extensions.skills.SkillsPage() }
    entry<Screen.ImageGen> { me.quanebex.rikkahub.ui.pages.imggen.ImgGenPage() }
    entry<Screen.MediaCreation> { me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationPage(it.sessionId) }
    entry<Screen.SettingMediaProviderDetail> {
        me.quanebex.rikkahub.ui.pages.setting.SettingMediaProviderPage(me.quanebex.rikkahub.ui.pages.setting.settingVM(), it.providerId)
    }
    entry<Screen.Translator> { me.quanebex.rikkahub.ui.pages.translator.TranslatorPage() }
    entry<Screen.Log> { LogPageLambda32(0.toByte())(currentComposer, 0) }
    entry<Screen.WorkspaceDetail> { WorkspaceDetailPage(it.id) }
    entry<Screen.WorkspaceTerminal> { WorkspaceTerminalPage(it.id) }
    entry<Screen.WorkspaceSshEditor> { WorkspaceSshEditorPage(it.workspaceId) }
    entry<Screen.History> { me.quanebex.rikkahub.ui.pages.history.HistoryPage() }
    entry<Screen.Backup> { me.quanebex.rikkahub.ui.pages.backup.BackupPage() }
}
