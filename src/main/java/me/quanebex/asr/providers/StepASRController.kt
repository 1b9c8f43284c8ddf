/*
 * Dictation through Step's transcription endpoint (`{baseUrl}/audio/transcriptions`): each segment
 * goes as a multipart upload with the provider's model, language, prompt and response format; a
 * JSON answer's `text`, or a text answer as it is, is the segment's text.
 */
package me.quanebex.asr.providers

import android.content.Context
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.quanebex.ai.util.flushStep
import me.quanebex.asr.ASRProviderSetting
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class StepASRController(
    context: Context,
    httpClient: OkHttpClient,
    private val provider: ASRProviderSetting.Step,
) : SegmentASRController(context, httpClient) {
    override suspend fun flushAutomatically() = flushStep(this)

    override fun transcribe(wav: ByteArray): String {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "speech.${provider.audioFormat}", wav.toRequestBody("audio/wav".toMediaType()))
            .addFormDataPart("model", provider.model)
            .addFormDataPart("response_format", provider.responseFormat)
        if (provider.language.isNotBlank()) form.addFormDataPart("language", provider.language)
        if (provider.prompt.isNotBlank()) form.addFormDataPart("prompt", provider.prompt)
        val request = Request.Builder()
            .url(provider.baseUrl.trimEnd('/') + "/audio/transcriptions")
            .header("Authorization", "Bearer ${provider.apiKey}")
            .post(form.build())
            .build()
        val body = call(request).trim()
        return if (body.startsWith("{")) Json.parseToJsonElement(body).jsonObject["text"]?.jsonPrimitive?.content.orEmpty() else body
    }
}
