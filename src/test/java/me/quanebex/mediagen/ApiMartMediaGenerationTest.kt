/*
 * APIMart media generation against the APIMart stand-in on a free loopback port: an image and a
 * video task submitted and polled to their URLs, the poll's steps, and the rules the submission
 * and the task parsing rest on.
 */
package me.quanebex.mediagen

import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import me.quanebex.mediagen.model.MediaGenerationInput
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaGenerationRequest
import me.quanebex.mediagen.model.MediaGenerationStatus
import me.quanebex.mediagen.model.MediaGenerationTask
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProvider
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.mediagen.provider.providers.apimart.ApiMartMediaGenerationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.ApiMartStub

class ApiMartMediaGenerationTest {
    companion object {
        private lateinit var stub: ApiMartStub

        @BeforeClass
        @JvmStatic
        fun start() {
            stub = ApiMartStub()
        }

        @AfterClass
        @JvmStatic
        fun stop() = stub.close()
    }

    private val client = OkHttpClient()
    private val provider: MediaGenerationProvider = ApiMartMediaGenerationProvider(client)
    private val setting get() = MediaGenerationProviderSetting.ApiMart(apiKey = "test-key", baseUrl = "${stub.url}/v1")
    private val imageModel = MediaGenerationModel("gpt-image-1", MediaKind.IMAGE)
    private val videoModel = MediaGenerationModel("sora-2", MediaKind.VIDEO)

    private fun submit(model: MediaGenerationModel, request: MediaGenerationRequest) =
        runBlocking { provider.create(setting, model, request) }

    private fun poll(model: MediaGenerationModel, task: MediaGenerationTask): MediaGenerationTask {
        repeat(5) {
            val polled = runBlocking { provider.query(setting, model, task.taskId!!) }.getOrThrow()
            if (polled.status != MediaGenerationStatus.RUNNING) return polled
        }
        error("task ${task.taskId} never finished")
    }

    private fun fetch(url: String) = client.newCall(Request.Builder().url(url).build()).execute().use {
        assertEquals(200, it.code)
        it.body!!.bytes()
    }

    @Test
    fun imageTaskIsSubmittedAndPolledToItsUrls() {
        val reference = File.createTempFile("reference", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val request = MediaGenerationRequest(
            prompt = "a red fox",
            inputs = listOf(MediaGenerationInput.Image(reference.path)),
            count = 2,
            resolution = "640X480",
        )
        val task = submit(imageModel, request).getOrThrow()
        assertEquals(MediaGenerationStatus.QUEUED, task.status)

        val done = poll(imageModel, task)
        assertEquals(MediaGenerationStatus.SUCCEEDED, done.status)
        assertEquals(2, done.outputs.size)
        val image = ImageIO.read(fetch(done.outputs[1].url).inputStream())
        assertEquals(640 to 480, image.width to image.height)
    }

    @Test
    fun videoTaskIsSubmittedAndPolledToItsUrl() {
        val request = MediaGenerationRequest(prompt = "waves at dusk", durationSeconds = 8, aspectRatio = "16:9", seed = 7)
        val task = submit(videoModel, request).getOrThrow()
        assertEquals(MediaGenerationStatus.QUEUED, task.status)

        val done = poll(videoModel, task)
        assertEquals(MediaGenerationStatus.SUCCEEDED, done.status)
        val description = fetch(done.outputs.single().url).decodeToString()
        assertTrue(description, "duration: 8" in description && "aspect_ratio: \"16:9\"" in description)
    }

    @Test
    fun queryReportsTheTaskUntilItIsDone() {
        val task = submit(imageModel, MediaGenerationRequest(prompt = "a lighthouse")).getOrThrow()
        val running = runBlocking { provider.query(setting, imageModel, task.taskId!!) }.getOrThrow()
        assertEquals(MediaGenerationStatus.RUNNING, running.status)
        assertTrue(running.outputs.isEmpty())

        val done = runBlocking { provider.query(setting, imageModel, task.taskId!!) }.getOrThrow()
        assertEquals(task.taskId, done.taskId)
        assertEquals("0-0", done.outputs.single().stableId)
        assertEquals("${task.taskId}#0-0", done.outputs.single().correlationToken)

        val unknown = runBlocking { provider.query(setting, imageModel, "no-such-task") }
        assertTrue(unknown.exceptionOrNull()?.message.orEmpty().contains("HTTP 404"))
    }

    private fun refusal(model: MediaGenerationModel, request: MediaGenerationRequest): String {
        val error = submit(model, request).exceptionOrNull()
        assertTrue("$error", error is IllegalArgumentException)
        return error!!.message!!
    }

    @Test
    fun blankPromptIsRefused() {
        assertEquals("APIMart image generation requires a non-empty prompt", refusal(imageModel, MediaGenerationRequest(prompt = " ")))
        assertEquals("APIMart video generation requires a non-empty prompt", refusal(videoModel, MediaGenerationRequest(prompt = null)))
    }

    @Test
    fun unsupportedControlIsRefused() {
        assertEquals("APIMart image generation does not expose seed", refusal(imageModel, MediaGenerationRequest(prompt = "p", seed = 1)))
        assertEquals("APIMart video generation does not expose count", refusal(videoModel, MediaGenerationRequest(prompt = "p", count = 2)))
    }

    @Test
    fun pixelSizeWithAspectRatioIsRefused() {
        val request = MediaGenerationRequest(prompt = "p", resolution = "1024x1024", aspectRatio = "1:1")
        assertEquals("APIMart image size takes either a pixel size or an aspect ratio", refusal(imageModel, request))
    }

    private fun parse(data: String) =
        ApiMartMediaGenerationProvider.parseTask("m", Json.parseToJsonElement("""{"data":$data}""").jsonObject)

    @Test
    fun failedTaskCarriesItsError() {
        val failed = parse("""{"task_id":"t1","status":"failed","error":{"type":"moderation","message":"blocked"}}""")
        assertEquals(MediaGenerationStatus.FAILED, failed.status)
        assertEquals("moderation", failed.error?.code)
        assertEquals("blocked", failed.error?.message)
        assertEquals("", parse("""{"task_id":"t1","status":"failed","error":{"type":"x"}}""").error?.message)

        val rejected = ApiMartMediaGenerationProvider.parseSubmission(Json.parseToJsonElement("""{"data":[]}""").jsonObject, imageModel)
        assertEquals(MediaGenerationStatus.FAILED, rejected.status)
        assertNull(rejected.taskId)
    }

    @Test
    fun unknownStatusKeepsTheTaskRunning() {
        val task = parse("""{"task_id":"t1","status":"rendering","result":{"images":[{"url":["u"]}]}}""")
        assertEquals(MediaGenerationStatus.RUNNING, task.status)
        assertTrue(task.outputs.isEmpty())
    }
}
