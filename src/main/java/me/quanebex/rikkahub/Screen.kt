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
}
