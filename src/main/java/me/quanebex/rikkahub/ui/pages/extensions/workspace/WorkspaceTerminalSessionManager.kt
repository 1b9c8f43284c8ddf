/*
 * The workspace terminal's sessions: each workspace's tabs, by workspace id, each tab with the title
 * the user gave it (none: the default title). WorkspaceDAO_ImplExternalSyntheticLambda5 renames a tab.
 * One manager (Koin's) serves the app, so the titles stay while it runs.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class WorkspaceTerminalSessionManager {
    val workspaceStates = MutableStateFlow<Map<String, WorkspaceTerminalState>>(emptyMap())

    /** Opens [workspaceId]'s first tab (id 1) when the workspace has none yet. */
    fun open(workspaceId: String) = workspaceStates.update {
        if (workspaceId in it) it else it + (workspaceId to WorkspaceTerminalState(listOf(WorkspaceTerminalTab(1))))
    }
}

data class WorkspaceTerminalState(val tabs: List<WorkspaceTerminalTab> = emptyList())

data class WorkspaceTerminalTab(val id: Long, val title: String? = null)
