/*
 * The quick start page (Screen.QuickStart, the settings' Quick start row), from the R8 output that
 * names it: its General tab (QuickStartGeneralTabKt's lambda) counts the two steps that a chat
 * needs, a provider with its models and a chat model chosen, each row opening the settings page
 * where it is done; ChatInputLambda30's progress row shows "step / 2", and at 2 its button starts
 * a chat. The page's other tabs, if it had any, aren't in the tree.
 */
package me.quanebex.rikkahub.ui.pages.quickstart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.findModel
import me.quanebex.rikkahub.ui.components.ai.ChatInputLambda30
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.ShowColumnSlot
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.pages.setting.SettingScaffold
import me.quanebex.rikkahub.ui.pages.setting.SettingVM

/** How many of the two steps [settings] has done: a provider with models, a chat model of theirs chosen. */
private fun quickStartStep(settings: Settings): Int =
    listOf(settings.providers.any { it.models.isNotEmpty() }, settings.findModel(settings.chatModelId) != null).count { it }

@Composable
fun QuickStartPage(vm: SettingVM) {
    SettingScaffold(title = { Text(stringResource(R.string.quick_start_page_title)) }) {
        item { QuickStartGeneralTab(vm) }
    }
}

/** The General tab: the steps' rows, then the progress row with its button. */
@Composable
fun QuickStartGeneralTab(vm: SettingVM) {
    val navigator = LocalNavigator.current
    val settings by vm.settings.collectAsState()
    CardGroup {
        item(onClick = { navigator.navigate(Screen.SettingProvider) }, headlineContent = { Text(stringResource(R.string.quick_start_add_provider)) })
        item(onClick = { navigator.navigate(Screen.SettingModels) }, headlineContent = { Text(stringResource(R.string.quick_start_choose_chat_model)) })
    }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        ShowColumnSlot(ChatInputLambda30(navigator, quickStartStep(settings), 3.toByte()), this)
    }
}
