/*
 * The workspace terminal's sessions: each workspace's tabs, by workspace id, each tab with the title
 * the user gave it (none: the default title). WorkspaceDAO_ImplExternalSyntheticLambda5 renames a tab.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import kotlinx.coroutines.flow.MutableStateFlow

class WorkspaceTerminalSessionManager {
    val workspaceStates = MutableStateFlow<Map<String, WorkspaceTerminalState>>(emptyMap())
}

data class WorkspaceTerminalState(val tabs: List<WorkspaceTerminalTab> = emptyList())

data class WorkspaceTerminalTab(val id: Long, val title: String? = null)
