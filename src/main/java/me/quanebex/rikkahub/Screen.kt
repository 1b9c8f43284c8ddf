/*
 * Defines a closed set of screen destinations. Screens without arguments are singleton objects,
 * and detail screens are data classes carrying string identifiers. All are marked @Serializable so
 * kotlinx.serialization can encode each destination and its arguments.
 */
package me.quanebex.rikkahub

import kotlinx.serialization.Serializable

sealed interface Screen {
    @Serializable
    data object Setting : Screen

    @Serializable
    data object SettingAbout : Screen

    @Serializable
    data object QuickMessages: Screen

    @Serializable
    data class SettingProviderDetail(val providerId: String) : Screen

    @Serializable
    data object Assistant : Screen

    @Serializable
    data object SettingMcp : Screen

    @Serializable
    data class SettingMcpDetail(val serverId: String) : Screen

    @Serializable
    data object SettingMedia : Screen

    @Serializable
    data class SettingMediaProviderDetail(val providerId: String) : Screen

    @Serializable
    data object QuickStart : Screen

    @Serializable
    data object SettingFiles : Screen

    @Serializable
    data object Prompts : Screen

    /**
     * Only modelId is required. providerId and tab default to null, so this destination can be
     * built from the model id alone.
     */
    @Serializable
    data class SettingModelDetail(
        val modelId: String,
        val providerId: String? = null,
        val tab: String? = null,
    ) : Screen

    // The settings pages' destinations (SettingPageNavigateAction, ChatPageActionLambda).
    @Serializable
    data object SettingModels : Screen

    @Serializable
    data object SettingProvider : Screen

    @Serializable
    data object SettingSearch : Screen

    @Serializable
    data object SettingSpeech : Screen

    @Serializable
    data object SettingWeb : Screen

    @Serializable
    data object SettingTheme : Screen

    @Serializable
    data object SettingPreferences : Screen

    @Serializable
    data object SettingPreferencesNetwork : Screen

    @Serializable
    data object SettingPreferencesTheme : Screen

    @Serializable
    data object SettingPreferencesNotification : Screen

    @Serializable
    data object SettingPreferencesGeneral : Screen

    @Serializable
    data object SettingPreferencesUI : Screen

    @Serializable
    data object Debug : Screen

    @Serializable
    data object Backup : Screen

    @Serializable
    data object Extensions : Screen

    @Serializable
    data object Log : Screen

    // The pages of R8 output 06: workspaces, log, media creation, translator, history.
    @Serializable
    data object Translator : Screen

    /** The media creation page of the session [sessionId], or of a new one. */
    @Serializable
    data class MediaCreation(val sessionId: String? = null) : Screen

    // The skills page (the extensions page's Skills row).
    @Serializable
    data object Skills : Screen

    @Serializable
    data class WorkspaceDetail(val id: String) : Screen

    @Serializable
    data class WorkspaceTerminal(val id: String) : Screen

    // The chat page (the first page) and the pages its drawer opens.
    /** The conversation [id] (a new one by default), its input filled with [text]. */
    @Serializable
    data class Chat(val id: String = kotlin.uuid.Uuid.random().toString(), val text: String? = null) : Screen

    @Serializable
    data object ImageGen : Screen

    /** A new SSH workspace when [workspaceId] is null. */
    @Serializable
    data class WorkspaceSshEditor(val workspaceId: String? = null) : Screen

    /** The history page: every conversation (HistoryPageLambda21's selection bar). */
    @Serializable
    data object History : Screen

    // The assistant pages and the share page (R8 output 05's assistant actions).
    @Serializable
    data class AssistantDetail(val id: String) : Screen

    /** One of the assistant [id]'s pages, [kind] SnackbarLambda12's kind that draws it (R8 output 09). */
    @Serializable
    data class AssistantSubPage(val id: String, val kind: Int) : Screen

    /** Shared [text] that goes into a chat with the assistant chosen here. */
    @Serializable
    data class ShareHandler(val text: String) : Screen
}
