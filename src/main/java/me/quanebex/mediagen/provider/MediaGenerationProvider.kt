/*
 * A media generation service: submits a generation under a provider setting and polls its task.
 * Both calls return a failed Result instead of throwing.
 */
package me.quanebex.mediagen.provider

import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaGenerationRequest
import me.quanebex.mediagen.model.MediaGenerationTask

interface MediaGenerationProvider {
    /**
     * The provider's id, written as providerId on each task it returns.
     */
    val id: String

    /**
     * Submit [request] for [model] and return the task as accepted.
     */
    suspend fun create(
        setting: MediaGenerationProviderSetting,
        model: MediaGenerationModel,
        request: MediaGenerationRequest,
    ): Result<MediaGenerationTask>

    /**
     * Read the current state of the task [taskId].
     */
    suspend fun query(
        setting: MediaGenerationProviderSetting,
        model: MediaGenerationModel,
        taskId: String,
    ): Result<MediaGenerationTask>
}
