/*
 * The translator's view model (from Koin): the text to translate, the translation as it streams in
 * from the translation model (Settings.translateModeId) through the chat provider path
 * (OpenAIProvider), the job that runs it, and the history of finished translations
 * (translation_history), each restorable (TranslatorPageKtExternalSyntheticLambda9).
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.ai.ui.handleStreamChunk
import me.quanebex.common.android.Logging
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity

class TranslatorVM(
    private val settingsStore: SettingsStore,
    private val database: AppDatabase,
    private val provider: OpenAIProvider,
) : ViewModel() {
    val settings: StateFlow<Settings> = settingsStore.settingsFlow

    val _inputText = MutableStateFlow("")
    val _translatedText = MutableStateFlow("")
    val _translating = MutableStateFlow(false)
    val _history = MutableStateFlow<List<TranslationHistoryEntity>>(emptyList())
    val _error = MutableStateFlow<String?>(null)

    /** The translation running, if any. */
    var currentJob: Job? = null

    init {
        loadHistory()
    }

    fun updateSettings(change: (Settings) -> Settings) {
        synchronized(settingsStore) { settingsStore.update(change(settingsStore.settingsFlow.value)) }
    }

    /** The translation model of the settings, with its provider, or null when none is chosen. */
    fun translationModel() = settings.value.let { s ->
        s.providers.firstNotNullOfOrNull { provider -> provider.models.firstOrNull { it.id.toString() == s.translateModeId }?.let { provider to it } }
    }

    /** Translates the input into the settings' language; the result streams into _translatedText. */
    fun translate() {
        val text = _inputText.value.trim()
        val (setting, model) = translationModel() ?: return
        if (text.isEmpty()) return
        val language = settings.value.translateTargetLanguage
        currentJob?.cancel()
        _translating.value = true
        _translatedText.value = ""
        _error.value = null
        currentJob = viewModelScope.launch {
            try {
                val prompt = "Translate the following text into " + Locale.forLanguageTag(language).getDisplayLanguage(Locale.ENGLISH) +
                    ". Answer with the translation only.\n\n" + text
                var answer = UIMessage(role = MessageRole.ASSISTANT)
                provider.streamText(setting, model, listOf(UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text(prompt)))))
                    .collect { chunk ->
                        answer = answer.handleStreamChunk(chunk)
                        _translatedText.value = answer.toText()
                    }
                database.translationHistoryDao().insert(
                    TranslationHistoryEntity(UUID.randomUUID().toString(), text, _translatedText.value, language, System.currentTimeMillis()),
                )
                loadHistory()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Logging.e("TranslatorVM", "translation failed", e)
                _error.value = e.message ?: e.toString()
            } finally {
                _translating.value = false
            }
        }
    }

    fun cancel() {
        currentJob?.cancel()
        currentJob = null
        _translating.value = false
    }

    fun delete(entry: TranslationHistoryEntity) {
        viewModelScope.launch {
            database.translationHistoryDao().delete(entry.id)
            loadHistory()
        }
    }

    private fun loadHistory() {
        viewModelScope.launch { _history.value = database.translationHistoryDao().getAll() }
    }
}
