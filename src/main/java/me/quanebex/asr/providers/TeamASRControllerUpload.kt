/*
 * Posts a recorded WAV to the provider as a multipart form and turns the reply into controller
 * state. Every path ends in one state: Error with the server's message or a status-code text,
 * Error when the transcript is blank, Error from a thrown exception, or Idle holding the text once
 * the callback has received it.
 */
package me.quanebex.asr.providers

import com.dousha.cat.R

import kotlinx.coroutines.flow.update

import me.quanebex.asr.ASRStatus

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

internal suspend fun TeamASRController.upload(wav: ByteArray) {
    // trimEnd prevents a double slash, so a base ending in /v1/ gives .../v1/asr/transcriptions.
    val url = provider.baseUrl.trimEnd('/') + "/asr/transcriptions"
    val body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addPart(
            MultipartBody.Part.createFormData(
                "file",
                "audio.wav",
                wav.toRequestBody("audio/wav".toMediaType())
            )
        )
        .addFormDataPart("model", provider.model)
        .addFormDataPart("language", provider.language)
        .build()
    val request = Request.Builder()
        .url(url)
        .header("Authorization", "Bearer ${provider.apiKey}")
        .post(body)
        .build()

    try {
        // execute blocks the calling thread. use closes the response on every path, including the
        // early returns.
        httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // Reads error.message from a JSON error body. A non-JSON body or a missing field
                // gives an empty reason, which falls back to the code text, for example with code
                // 401.
                val reason = responseBody
                    .runCatching { JSONObject(this).optJSONObject("error")?.optString("message") }
                    .getOrNull()
                    .orEmpty()
                val errorText = reason.ifBlank {
                    context.getString(R.string.dousha_asr_failed_code, response.code)
                }
                _state.update { it.copy(status = ASRStatus.Error, error = errorText) }
                return
            }
            // A success body that is not JSON throws here and ends in the catch block.
            val text = JSONObject(responseBody).optString("text").trim()
            if (text.isBlank()) {
                _state.update {
                    it.copy(
                        status = ASRStatus.Error,
                        error = context.getString(R.string.dousha_asr_not_clear)
                    )
                }
                return
            }
            // The callback runs before the state moves to Idle.
            onTranscriptChange?.invoke(text)
            _state.update {
                it.copy(
                    status = ASRStatus.Idle,
                    text = text,
                    segments = emptyList()
                )
            }
        }
    } catch (e: Throwable) {
        // An exception without a message gets the generic request-failed text.
        _state.update {
            it.copy(
                status = ASRStatus.Error,
                error = e.message ?: context.getString(R.string.dousha_asr_request_failed)
            )
        }
    }
}
