/*
 * Routes APIMart submissions and status polls into the common MediaGenerationTask shape. create
 * sends image models to ApiMartImageGeneration and video models to ApiMartVideoGeneration, and
 * both of them end in parseSubmission. query issues one GET per call and passes the body to
 * parseTask. Any exception thrown inside either method, including validation and parse errors,
 * comes back as a failed Result. Output URLs are flattened into one list, and each stable id
 * encodes the item index and the URL index within that item.
 */
package me.quanebex.mediagen.provider.providers.apimart

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.quanebex.mediagen.model.MediaGenerationError
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaGenerationOutput
import me.quanebex.mediagen.model.MediaGenerationRequest
import me.quanebex.mediagen.model.MediaGenerationStatus
import me.quanebex.mediagen.model.MediaGenerationTask
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProvider
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.mediagen.provider.providers.executeJson
import okhttp3.OkHttpClient

/**
 * APIMart only enqueues a generation and returns a task id, so `create` stops at the
 * submission and the caller polls `GET /tasks/{task_id}` via `query`
 * — one HTTP round-trip per call.
 */
class ApiMartMediaGenerationProvider(
    private val client: OkHttpClient,
) : MediaGenerationProvider {

    /**
     * The same string is written as providerId on every task built below and passed as the label
     * to executeJson.
     */
    override val id = "apimart"

    /**
     * Both helpers share this provider's client, and they throw on failure instead of returning
     * Result.
     */
    private val image = ApiMartImageGeneration(client)
    private val video = ApiMartVideoGeneration(client)

    override suspend fun create(
        setting: MediaGenerationProviderSetting,
        model: MediaGenerationModel,
        request: MediaGenerationRequest,
    ): Result<MediaGenerationTask> {
        // Callers must pass an ApiMart setting. The cast runs before the overload's runCatching,
        // so any other subtype throws ClassCastException to the caller.
        return create(setting as MediaGenerationProviderSetting.ApiMart, model, request)
    }

    /**
     * Submit an APIMart generation and return the accepted task.
     */
    suspend fun create(
        mart: MediaGenerationProviderSetting.ApiMart,
        model: MediaGenerationModel,
        request: MediaGenerationRequest,
    ): Result<MediaGenerationTask> = runCatching {
        // The kind dispatch and everything the helpers throw (validation, HTTP failure, malformed
        // JSON) happen inside runCatching, so callers get a failed Result instead of an exception.
        when (model.kind) {
            MediaKind.IMAGE -> image.create(mart, model, request)
            MediaKind.VIDEO -> video.create(mart, model, request)
        }
    }

    /**
     * Poll `GET /tasks/{task_id}` and fold the response into a [MediaGenerationTask].
     */
    suspend fun query(
        mart: MediaGenerationProviderSetting.ApiMart,
        model: MediaGenerationModel,
        taskId: String,
    ): Result<MediaGenerationTask> = runCatching {
        // taskId is put into the path exactly as given, and no encoding is done here.
        val response = client.executeJson(
            request(mart, "/tasks/$taskId").get().build(),
            mart,
            "apimart",
        )
        // Only the model id comes from the arguments. The task id in the result is read from the
        // response body.
        parseTask(model.modelId, response)
    }

    override suspend fun query(
        setting: MediaGenerationProviderSetting,
        model: MediaGenerationModel,
        taskId: String,
    ): Result<MediaGenerationTask> {
        return query(setting as MediaGenerationProviderSetting.ApiMart, model, taskId)
    }

    companion object {
        /**
         * Lift the task id off a `POST /images/generations` (and `/videos/generations`)
         * response, read from the first entry of its `data` array.
         * A missing id means the submit was rejected.
         */
        fun parseSubmission(response: JsonObject, model: MediaGenerationModel): MediaGenerationTask {
            // Only the first data entry is read, and any further entries are ignored. A data field
            // that is present but is not an array throws, which create's runCatching turns into a
            // failure.
            val task = response["data"]?.jsonArray?.firstOrNull()?.jsonObject
            val taskId = task?.get("task_id")?.jsonPrimitive?.contentOrNull
            if (taskId == null) {
                // A missing id gives a FAILED task with a null taskId, so there is nothing to
                // poll. raw keeps the whole response for inspection.
                return MediaGenerationTask(
                    providerId = "apimart",
                    modelId = model.modelId,
                    taskId = null,
                    status = MediaGenerationStatus.FAILED,
                    error = MediaGenerationError(message = "APIMart returned no task id: $response"),
                    raw = response,
                )
            }
            // Outputs and error are not set here. The caller learns the result by calling query
            // with this task id.
            return MediaGenerationTask(
                providerId = "apimart",
                modelId = model.modelId,
                taskId = taskId,
                status = MediaGenerationStatus.QUEUED,
                raw = response,
            )
        }

        /**
         * Map a `GET /tasks/{task_id}` response onto a [MediaGenerationTask].
         *
         * - `completed` → outputs from `result.images[].url[]` (images) or
         *   `result.videos[].url[]` (videos).
         * - `failed` → [MediaGenerationStatus.FAILED], with `error.message`.
         * - `cancelled` → [MediaGenerationStatus.CANCELLED].
         * - `submitted` / `pending` / `processing` → in progress.
         */
        fun parseTask(modelId: String, response: JsonObject): MediaGenerationTask {
            // A missing `data` envelope or `task_id` is a malformed status body, not a retry
            // condition.
            val data = response["data"]?.jsonObject
                ?: error("APIMart status response has no data object: $response")
            // A numeric task_id is accepted as its text, while a JSON null fails the same way as a
            // missing one.
            val taskId = data["task_id"]?.jsonPrimitive?.contentOrNull
                ?: error("APIMart status response has no task id: $response")
            // Example: data {"task_id":"t1","status":"running"} maps to RUNNING with no
            // outputs, because any unknown or absent status keeps the task polling. The error
            // object is read whatever the status. raw holds only data, while parseSubmission keeps
            // the whole response.
            return MediaGenerationTask(
                providerId = "apimart",
                modelId = modelId,
                taskId = taskId,
                status = when (data["status"]?.jsonPrimitive?.contentOrNull) {
                    "completed" -> MediaGenerationStatus.SUCCEEDED
                    "failed" -> MediaGenerationStatus.FAILED
                    "cancelled" -> MediaGenerationStatus.CANCELLED
                    "submitted", "pending", "processing", null -> MediaGenerationStatus.RUNNING
                    else -> MediaGenerationStatus.RUNNING
                },
                outputs = when (data["status"]?.jsonPrimitive?.contentOrNull) {
                    "completed" -> parseOutputs(data)
                    else -> emptyList()
                },
                error = data["error"]?.jsonObject?.let { err ->
                    MediaGenerationError(
                        code = err["type"]?.jsonPrimitive?.contentOrNull,
                        message = err["message"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    )
                },
                raw = data,
            )
        }

        /**
         * Read generated output URLs from `result.images[].url[]` or `result.videos[].url[]`.
         */
        private fun parseOutputs(data: JsonObject): List<MediaGenerationOutput> {
            // A completed task without a result object yields no outputs rather than an error.
            // When both images and videos are present, only images are read.
            val result = data["result"]?.jsonObject ?: return emptyList()
            val images = result["images"]?.jsonArray
            if (images != null) {
                // Example: images [{url:[a,b]},{url:[c]}] in task t1 give stable ids 0-0, 0-1 and
                // 1-0, with correlation tokens t1#0-0, t1#0-1 and t1#1-0.
                return images.flatMapIndexed { imageIndex, element ->
                    output(
                        urls = element.jsonObject["url"]?.jsonArray,
                        taskId = data["task_id"]?.jsonPrimitive?.contentOrNull,
                        responseIndex = imageIndex,
                    )
                }
            }
            val videos = result["videos"]?.jsonArray
            if (videos != null) {
                return videos.flatMapIndexed { videoIndex, element ->
                    output(
                        urls = element.jsonObject["url"]?.jsonArray,
                        taskId = data["task_id"]?.jsonPrimitive?.contentOrNull,
                        responseIndex = videoIndex,
                    )
                }
            }
            return emptyList()
        }

        private fun output(
            urls: JsonArray?,
            taskId: String?,
            responseIndex: Int,
        ): List<MediaGenerationOutput> =
            urls?.mapIndexedNotNull { urlIndex, url ->
                val value = url.jsonPrimitive.contentOrNull ?: return@mapIndexedNotNull null
                // A JSON null URL is skipped but still takes up a urlIndex, so ids can skip a
                // number. An entry that is not a primitive throws, and an item with no url array
                // adds nothing.
                MediaGenerationOutput(
                    stableId = "$responseIndex-$urlIndex",
                    url = value,
                    correlationToken = taskId?.let { "$it#$responseIndex-$urlIndex" },
                )
            }.orEmpty()
    }
}
