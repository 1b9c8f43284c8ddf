/*
 * The app's settings as one value, saved by SettingsStore as JSON: the models chosen for each task
 * and their reasoning levels, the providers and their models, web search, speech providers,
 * display, backup and network options. A change is a new copy.
 */
package me.quanebex.rikkahub.data.datastore

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import me.quanebex.ai.core.ReasoningLevel
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.sync.s3.S3Config
import me.quanebex.search.SearchCommonOptions
import me.quanebex.search.SearchServiceOptions
import me.quanebex.tts.provider.TTSProviderSetting

/**
 * The app's settings; a change is a new copy. Lists whose entries no built page reads yet keep
 * their entries as JSON.
 */
@Serializable
data class Settings(
    val chatModelId: Uuid? = null,
    val titleModelId: Uuid? = null,
    /** The translation model's id, as text. */
    val translateModeId: String = "",
    /** Null: the memory model follows the fast model. */
    val memoryModelId: Uuid? = null,
    val fastModelId: Uuid? = null,
    val memoryModelReasoningLevel: ReasoningLevel = ReasoningLevel.AUTO,
    val fastModelReasoningLevel: ReasoningLevel = ReasoningLevel.AUTO,
    val translateThinkingBudget: Int = ReasoningLevel.AUTO.budgetTokens,
    /** The language the translator translates into, as a language tag. */
    val translateTargetLanguage: String = "en",
    /** The media generation providers' settings (media settings, the media creation page). */
    val mediaGenerationProviders: List<me.quanebex.mediagen.provider.MediaGenerationProviderSetting> = emptyList(),
    val enableAutoTitle: Boolean = true,
    val enableSuggestion: Boolean = true,
    val assistantId: Uuid = Uuid.NIL,
    val lastAssistantId: Uuid? = null,
    val enableWebSearch: Boolean = false,
    val fontScale: Float = 1.0f,
    val providers: List<ProviderSetting> = emptyList(),
    val models: List<JsonElement> = emptyList(),
    /** The tags that assistants carry (Assistant.tags holds their ids). */
    val assistantTags: List<me.quanebex.rikkahub.data.model.Tag> = emptyList(),
    /** The assistants; the first stands for assistantId when no other has it. */
    val assistants: List<Assistant> = listOf(Assistant(id = Uuid.NIL)),
    val conversationSortOrder: ConversationSortOrder = ConversationSortOrder.UPDATED,
    /** The prompts page's mode injections and lorebooks (each a JSON object with its name). */
    val modeInjections: List<JsonElement> = emptyList(),
    val lorebooks: List<JsonElement> = emptyList(),
    val favorites: List<JsonElement> = emptyList(),
    val searchCommonOptions: SearchCommonOptions = SearchCommonOptions(),
    val searchServiceSelected: Int = 0,
    val searchServices: List<SearchServiceOptions> = SearchServiceOptions.defaults,
    val asrProviders: List<ASRProviderSetting> = emptyList(),
    val selectedASRProviderId: Uuid? = null,
    val ttsProviders: List<TTSProviderSetting> = emptyList(),
    val webDavConfig: WebDavConfig = WebDavConfig(),
    val s3Config: S3Config = S3Config(),
    val s3LastBackupMetadata: S3Config = S3Config(),
    val backupReminderConfig: List<JsonElement> = emptyList(),
    val webServerAccessList: List<JsonElement> = emptyList(),
    val displaySetting: DisplaySetting = DisplaySetting(),
    val selectedMcpServerId: Uuid? = null,
    /** The MCP servers the app connects to (the MCP page), and the skills that are on. */
    val mcpServers: List<me.quanebex.rikkahub.data.ai.mcp.McpServerConfig> = emptyList(),
    val enabledSkills: Set<String> = emptySet(),
    val speechRate: Float = 1.0f,
    val updateOtherChannels: List<JsonElement> = emptyList(),
    val incrementalMarkdownRendering: Boolean = true,
    val incrementalMarkdownRenderIntervalMs: Int = 100,
    val enableAnnotationRenderingPlugin: Boolean = false,
    val incrementalMarkdownTrace: String = "",
    val networkSetting: NetworkSetting = NetworkSetting(),
    val dynamicColor: Boolean = true,
    /** The theme imported on the theme page, which the app draws with; null: Material 3's own. */
    val customTheme: me.quanebex.rikkahub.ui.theme.CustomTheme? = null,
    /** The local web server (Settings, Web server): whether it is on, and its port. */
    val webServerEnabled: Boolean = false,
    val webServerPort: Int = 8080,
)

/** The provider model with this id, from any provider. */
fun Settings.findModel(id: Uuid?): me.quanebex.ai.provider.Model? =
    providers.flatMap { it.models }.firstOrNull { it.id == id }

/** The current assistant: the one with assistantId, else the first. */
fun Settings.getCurrentAssistant(): Assistant = assistants.firstOrNull { it.id == assistantId } ?: assistants.first()

/** [conversation]'s assistant, else the current one. */
fun Settings.assistantOf(conversation: Conversation): Assistant =
    assistants.firstOrNull { it.id == conversation.assistantId } ?: getCurrentAssistant()
