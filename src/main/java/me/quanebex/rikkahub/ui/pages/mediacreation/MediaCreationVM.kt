/*
 * The media creation page's view model (from Koin): its session (a row of media_creation_session,
 * renamed through SharedDeleteOrUpdateAdapter's update), the composer's prompt and draft, the model
 * chosen from the media providers of the settings, and the generations run: each submitted to the
 * model's provider (APIMart's, ApiMartMediaGenerationProvider) and polled until it ends, its images
 * then fetched to be shown. The media creation service keeps each generation in the session (its
 * node and record) and notifies once it ends.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.graphics.BitmapFactory
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.quanebex.common.android.Logging
import me.quanebex.mediagen.model.MediaGenerationInput
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaGenerationRequest
import me.quanebex.mediagen.model.MediaGenerationStatus
import me.quanebex.mediagen.model.MediaGenerationTask
import me.quanebex.mediagen.provider.MediaGenerationCapabilities
import me.quanebex.mediagen.provider.MediaGenerationProvider
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.mediagen.provider.providers.apimart.ApiMartMediaGenerationProvider
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.dao.SharedDeleteOrUpdateAdapter
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.data.repository.MediaCreationRepository
import me.quanebex.rikkahub.data.model.MediaCreationDraft
import me.quanebex.rikkahub.data.model.MediaCreationRecord
import me.quanebex.rikkahub.data.model.MediaCreationStatus
import me.quanebex.rikkahub.data.model.withRequired
import me.quanebex.rikkahub.service.MediaCreationService
import okhttp3.OkHttpClient
import okhttp3.Request

class MediaCreationVM(
    private val settingsStore: SettingsStore,
    private val database: AppDatabase,
    private val client: OkHttpClient,
    private val service: MediaCreationService,
) : ViewModel() {
    val settings: StateFlow<Settings> = settingsStore.settingsFlow
    val promptState = TextFieldState()
    val draft = MutableStateFlow(MediaCreationDraft())
    val selection = MutableStateFlow(firstModel())
    val results = MutableStateFlow<List<MediaCreationResult>>(emptyList())
    val session = MutableStateFlow<MediaCreationSessionEntity?>(null)

    private fun firstModel() = settings.value.mediaGenerationProviders.firstNotNullOfOrNull { provider ->
        provider.models().firstOrNull()?.let { MediaCreationModelSelection(provider, it) }
    }

    /** Opens the session [id], or a new one when it is null or gone. */
    fun open(id: String?) {
        viewModelScope.launch {
            val found = id?.let {
                performSuspending(database, true, false, DaoStatementAction(it, 8.toByte())) as MediaCreationSessionEntity?
            }
            session.value = found ?: MediaCreationRepository(database).newSession()
        }
    }

    /** Gives the session a new title (its row updated). */
    fun rename(title: String) {
        val current = session.value ?: return
        val renamed = current.copy(title = title, updateAt = System.currentTimeMillis())
        viewModelScope.launch {
            performSuspending(database, false, true) { SharedDeleteOrUpdateAdapter(3).handle(it, renamed) }
            session.value = renamed
        }
    }

    fun selectModel(selection: MediaCreationModelSelection) {
        this.selection.value = selection
    }

    fun setParam(name: String, value: String) = draft.update { it.copy(params = it.params + (name to value)) }

    fun stopEditing() = draft.update { it.copy(editingNodeId = null) }

    fun clearDraft() {
        promptState.clearText()
        draft.update { MediaCreationDraft(editingNodeId = it.editingNodeId) }
    }

    /** Generates with the prompt, the draft's inputs and parameters and the chosen model. */
    fun generate() {
        val chosen = selection.value ?: return
        val prompt = promptState.text.toString().trim()
        val capabilities = MediaGenerationCapabilities.of(chosen.provider, chosen.model)
        val params = draft.value.params.withRequired(capabilities, presets(chosen.provider, chosen.model.kind).defaults)
        val id = UUID.randomUUID().toString()
        results.update { it + MediaCreationResult(id, prompt, chosen.model.modelId, MediaGenerationStatus.QUEUED) }
        viewModelScope.launch {
            val record = MediaCreationRecord(
                id, session.filterNotNull().first().id, UUID.randomUUID().toString(), chosen.provider.id(), chosen.provider.name,
                chosen.model.modelId, chosen.model.kind.name, prompt, params, draft.value.assets.map { it.url }, MediaCreationStatus.RUNNING,
            )
            var outputs = emptyList<String>()
            val done = runCatching {
                service.start(record)
                val provider = when (chosen.provider) {
                    is MediaGenerationProviderSetting.ApiMart -> ApiMartMediaGenerationProvider(client)
                    else -> error("${chosen.provider.name}: generating isn't supported")
                }
                val request = MediaGenerationRequest(
                    prompt = prompt,
                    inputs = draft.value.assets.map { MediaGenerationInput.Image(it.url) },
                    count = params["count"]?.toIntOrNull(),
                    aspectRatio = params["aspect_ratio"],
                    durationSeconds = params["duration"]?.toIntOrNull(),
                )
                val task = awaitGeneration(provider, chosen.provider, chosen.model, request) { status -> update(id) { it.copy(status = status) } }
                outputs = task.outputs.map { it.url }
                val images = withContext(Dispatchers.IO) {
                    task.outputs.mapNotNull { output ->
                        client.newCall(Request.Builder().url(output.url).build()).execute().use { BitmapFactory.decodeStream(it.body.byteStream()) }
                    }
                }
                MediaCreationResult(id, prompt, chosen.model.modelId, task.status, images, task.error?.message)
            }.getOrElse {
                Logging.e("MediaCreationVM", "generation failed", it)
                MediaCreationResult(id, prompt, chosen.model.modelId, MediaGenerationStatus.FAILED, error = it.message ?: it.toString())
            }
            update(id) { done }
            val status = if (done.status == MediaGenerationStatus.SUCCEEDED) MediaCreationStatus.SUCCEEDED else MediaCreationStatus.FAILED
            service.update(record.copy(status = status, error = done.error, outputs = outputs, updateAt = System.currentTimeMillis()))
        }
    }

    /** Whether the page is selecting generations, and the ids of those selected. */
    val selecting = MutableStateFlow(false)
    val selected = MutableStateFlow<Set<String>>(emptySet())

    /** Selects [id], or leaves it out when it is selected; the page is selecting from then on. */
    fun toggleSelected(id: String) {
        selecting.value = true
        selected.update { if (id in it) it - id else it + id }
    }

    fun selectAll() = selected.update { results.value.map(MediaCreationResult::id).toSet() }

    fun clearSelection() = selected.update { emptySet() }

    fun exitSelection() {
        selected.value = emptySet()
        selecting.value = false
    }

    /** Takes the selected generations off the page. */
    fun deleteSelected() {
        val ids = selected.value
        results.update { list -> list.filterNot { it.id in ids } }
        exitSelection()
    }

    /** Saves the images of the selected generations as PNG files in the app's pictures folder; gives how many. */
    suspend fun saveSelected(context: Context): Int = withContext(Dispatchers.IO) {
        val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "media-creation").apply { mkdirs() }
        results.value.filter { it.id in selected.value }.sumOf { result ->
            result.images.forEachIndexed { index, image ->
                File(folder, "${result.id}-${index + 1}.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            result.images.size
        }
    }

    private fun update(id: String, change: (MediaCreationResult) -> MediaCreationResult) =
        results.update { list -> list.map { if (it.id == id) change(it) else it } }

    companion object {
        const val POLL_MILLIS = 200L

        /**
         * Submits [request] to [provider] and polls its task every POLL_MILLIS until it ends, telling
         * [onStatus] its status before each poll; a failed call throws. Gives the ended task.
         */
        suspend fun awaitGeneration(
            provider: MediaGenerationProvider, setting: MediaGenerationProviderSetting, model: MediaGenerationModel,
            request: MediaGenerationRequest, onStatus: (MediaGenerationStatus) -> Unit = {},
        ): MediaGenerationTask {
            var task = provider.create(setting, model, request).getOrThrow()
            while (task.status == MediaGenerationStatus.QUEUED || task.status == MediaGenerationStatus.RUNNING) {
                onStatus(task.status)
                delay(POLL_MILLIS)
                task = provider.query(setting, model, requireNotNull(task.taskId)).getOrThrow()
            }
            return task
        }
    }
}

/** One generation of the page: what was asked, how it stands, and once done its images or its error. */
data class MediaCreationResult(
    val id: String,
    val prompt: String,
    val modelId: String,
    val status: MediaGenerationStatus,
    val images: List<Bitmap> = emptyList(),
    val error: String? = null,
)

/** A model chosen for the composer, with its provider's setting. */
data class MediaCreationModelSelection(val provider: MediaGenerationProviderSetting, val model: MediaGenerationModel)

/** A provider's models, whatever its kind. */
fun MediaGenerationProviderSetting.models(): List<MediaGenerationModel> = when (this) {
    is MediaGenerationProviderSetting.OpenAI -> models
    is MediaGenerationProviderSetting.OpenRouter -> models
    is MediaGenerationProviderSetting.Volcengine -> models
    is MediaGenerationProviderSetting.MiniMax -> models
    is MediaGenerationProviderSetting.ApiMart -> models
    is MediaGenerationProviderSetting.Aliyun -> models
}

/** A provider's id, whatever its kind. */
fun MediaGenerationProviderSetting.id(): String = when (this) {
    is MediaGenerationProviderSetting.OpenAI -> id
    is MediaGenerationProviderSetting.OpenRouter -> id
    is MediaGenerationProviderSetting.Volcengine -> id
    is MediaGenerationProviderSetting.MiniMax -> id
    is MediaGenerationProviderSetting.ApiMart -> id
    is MediaGenerationProviderSetting.Aliyun -> id
}.toString()
