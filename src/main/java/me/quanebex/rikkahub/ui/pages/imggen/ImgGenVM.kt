/*
 * The image generation page's view model (from Koin): the prompt, the number of images to make
 * (ChatInputLambda30's number input sets it), the images made so far (rows of GenMediaEntity, each
 * with its file), and the generation itself: the prompt goes to the first image model of the media
 * providers in the settings (APIMart's, ApiMartMediaGenerationProvider), which is polled until it
 * ends; each image it gives is saved under the app's files and kept in the store of generated media.
 * A generation can be stopped (the page asks first when it is left meanwhile).
 */
package me.quanebex.rikkahub.ui.pages.imggen

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.quanebex.common.android.Logging
import me.quanebex.mediagen.model.MediaGenerationRequest
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.mediagen.provider.providers.apimart.ApiMartMediaGenerationProvider
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.repository.GenMediaRepository
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationVM
import me.quanebex.rikkahub.ui.pages.mediacreation.models
import okhttp3.OkHttpClient
import okhttp3.Request

class ImgGenVM(
    val genMediaRepository: GenMediaRepository,
    settingsStore: SettingsStore,
    private val client: OkHttpClient,
    private val folder: File,
) : ViewModel() {
    val settings: StateFlow<Settings> = settingsStore.settingsFlow
    val promptState = TextFieldState()
    val images = MutableStateFlow<List<GeneratedImage>>(emptyList())
    val generating = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    var numberOfImages by mutableIntStateOf(1)
        private set

    fun updateNumberOfImages(count: Int) {
        numberOfImages = count
    }

    init {
        load()
    }

    fun load() {
        viewModelScope.launch { images.value = genMediaRepository.getAll() }
    }

    /** Makes [numberOfImages] images of the prompt with the first image model of the settings. */
    fun generate() {
        val prompt = promptState.text.toString().trim()
        if (prompt.isEmpty() || generating.value) return
        generating.value = true
        error.value = null
        job = viewModelScope.launch {
            runCatching {
                val (setting, model) = settings.value.mediaGenerationProviders.filterIsInstance<MediaGenerationProviderSetting.ApiMart>()
                    .firstNotNullOfOrNull { provider -> provider.models().firstOrNull { it.kind == MediaKind.IMAGE }?.let { provider to it } }
                    ?: error("No image model")
                val task = MediaCreationVM.awaitGeneration(
                    ApiMartMediaGenerationProvider(client), setting, model, MediaGenerationRequest(prompt, count = numberOfImages),
                )
                task.error?.let { error(it.message) }
                withContext(Dispatchers.IO) {
                    folder.mkdirs()
                    task.outputs.forEach { output ->
                        val file = File(folder, "${UUID.randomUUID()}.png")
                        client.newCall(Request.Builder().url(output.url).build()).execute().use { response ->
                            file.outputStream().use { response.body.byteStream().copyTo(it) }
                        }
                        genMediaRepository.insertMedia(file.path, model.modelId, prompt)
                    }
                }
                images.value = genMediaRepository.getAll()
            }.onFailure {
                if (it is CancellationException) throw it
                Logging.e("ImgGenVM", "generation failed", it)
                error.value = it.message ?: it.toString()
            }
            generating.value = false
        }
    }

    private var job: Job? = null

    /** Stops the generation that runs. */
    fun cancel() {
        job?.cancel()
        generating.value = false
    }
}

/** A generated image: its row's id, its file and the prompt it was made from. */
data class GeneratedImage(val id: Int, val filePath: String, val prompt: String = "")
