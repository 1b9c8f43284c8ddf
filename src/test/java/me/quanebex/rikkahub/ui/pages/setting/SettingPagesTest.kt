/*
 * The settings pages under Robolectric, each reached from the start as a user would:
 * the settings index and its rows, the model choices read back after a restart, the proxy the
 * shared client then goes out through, the search options and a search through the Kimi stand-in,
 * the speech providers that the controllers are then built from, the quick start's steps, the
 * notification preferences that a generation then follows, the Debug page's title and Back, and a
 * provider added with its address, key and models, whose model then answers the chat.
 */
package me.quanebex.rikkahub.ui.pages.setting

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlin.uuid.Uuid
import kotlinx.coroutines.Job
import me.quanebex.ai.core.ReasoningLevel
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRStatus
import me.quanebex.asr.providers.DeepSeekASRController
import me.quanebex.asr.providers.Microphone
import me.quanebex.asr.providers.awaitState
import me.quanebex.asr.providers.tone
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.node
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.typeInto
import me.quanebex.rikkahub.withoutInfiniteAnimations
import me.quanebex.search.SearchServiceOptions
import me.quanebex.tts.provider.TTSProviderSetting
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer
import stubs.KimiSearchServer
import stubs.SpeechRecognitionServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingPagesTest : AppTest() {
    private fun start(): ActivityController<RouteActivity> =
        launch().also { advance(1000); openSettings() }

    private val ActivityController<RouteActivity>.top get() = get().backStack.last()

    /** Clicks [text] and lets the page change (or a dialog) finish its animation. */
    private fun open(text: String) {
        click(text)
        advance(1000)
    }

    /** The text fields (in screen order) whose row or label shows [text]. */
    private fun fields(text: String): List<SemanticsNode> =
        ComposeRoots.nodes().filter { text in it.texts() && it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun SemanticsNode.type(value: String) {
        config.getOrNull(SemanticsActions.SetText)!!.action!!.invoke(AnnotatedString(value))
        idle()
    }

    @Test
    fun theSettingsPageOpensFromTheStartAndEachRowOpensItsPage() {
        val activity = start()
        assertShown("Settings")
        val rows = listOf(
            "Preferences" to Screen.SettingPreferences, "Media generation" to Screen.SettingMedia,
            "MCP" to Screen.SettingMcp, "Web server" to Screen.SettingWeb, "Models" to Screen.SettingModels,
            "Providers" to Screen.SettingProvider, "Web search" to Screen.SettingSearch, "Speech" to Screen.SettingSpeech,
            "Debug" to Screen.Debug,
        )
        for ((row, screen) in rows) {
            open(row)
            assertEquals(screen, activity.top)
            activity.get().navigator.back()
            advance(1000)
        }
        open("Preferences")
        for ((row, screen) in listOf(
            "Theme" to Screen.SettingPreferencesTheme, "Notifications" to Screen.SettingPreferencesNotification,
            "General" to Screen.SettingPreferencesGeneral, "Interface" to Screen.SettingPreferencesUI,
            "Network" to Screen.SettingPreferencesNetwork,
        )) {
            open(row)
            assertEquals(screen, activity.top)
            open("Back")
            assertEquals(Screen.SettingPreferences, activity.top)
        }
    }

    @Test
    fun theNotificationPageSetsWhatTheGenerationBringsAndOpensTheSystemsPermissionPages() {
        val activity = start()
        open("Preferences")
        open("Notifications")
        click("Background generation")
        click("Notification message generated")
        click("7 days")
        assertEquals(false, settings.displaySetting.enableBackgroundGeneration)
        assertEquals(7, settings.displaySetting.updateReminderPauseDays)
        // A generation now starts no service to keep the app running, and its end is notified.
        val job = Job()
        GlobalContext.get().get<ChatService>().startGeneration(Uuid.random(), job)
        assertNull(shadowOf(app).nextStartedService)
        job.complete()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Answer written", notifications.single().extras.getString(Notification.EXTRA_TITLE))

        click("Overlay permission")
        val overlay = shadowOf(activity.get()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:${app.packageName}", overlay.dataString)
        click("Battery optimization")
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity.get()).nextStartedActivity.action)
    }

    @Test
    fun theDebugRowOpensItsTitledPageAndBackReturns() {
        val activity = start()
        open("Debug")
        assertEquals(Screen.Debug, activity.top)
        assertNull(findNode("Settings"))
        assertShown("Debug")
        open("Back")
        assertEquals(Screen.Setting, activity.top)
    }

    @Test
    fun theAboutRowOpensTheAboutPageWithTheAppsNameAndVersion() {
        val activity = start()
        open("About")
        assertEquals(Screen.SettingAbout, activity.top)
        assertNull(findNode("Settings"))
        assertShown("About")
        assertShown("Dousha Cat")
        assertShown("Version 1.0.0")
    }

    @Test
    fun modelChoicesAreSavedAndReadBackAfterARestart() {
        val a = Model("model-a", "Model A")
        val b = Model("model-b", "Model B")
        store.update(settings.copy(providers = listOf(ProviderSetting(name = "Local", models = listOf(a, b)))))
        val activity = start()
        open("Models")

        open("Choose a model")       // the chat model's field opens the model list
        open("Model B")
        open("Choose a model")       // then the title model's
        open("Model A")
        click("Name conversations automatically")
        // The reasoning buttons: the translation's, then the fast model's.
        ComposeRoots.nodes().filter { "AUTO" in it.texts() }[1].config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
        advance(1000)
        open("HIGH")

        assertEquals(b.id, settings.chatModelId)
        assertEquals(a.id, settings.titleModelId)
        assertEquals(false, settings.enableAutoTitle)
        assertEquals(ReasoningLevel.HIGH, settings.fastModelReasoningLevel)
        // The file holds them, and a restarted activity shows them.
        val saved = SettingsStore(File(app.filesDir, "settings.json")).settingsFlow.value
        assertEquals(settings, saved)
        activity.recreate()
        advance(1000)
        openSettings()
        open("Models")
        assertShown("Model B")
        assertShown("HIGH")
    }

    @Test
    fun quickStartCountsTheStepsDoneAndItsButtonStartsAChat() = withoutInfiniteAnimations {
        val model = Model("model-a", "Model A")
        store.update(settings.copy(providers = listOf(ProviderSetting(name = "Local", models = listOf(model)))))
        val activity = start()
        open("Quick start")
        assertShown("1 / 2")
        assertNull(findNode("Start chatting"))
        open("Choose a chat model")
        open("Choose a model")
        open("Model A")
        open("Back")
        assertEquals(model.id, settings.chatModelId)
        assertShown("2 / 2")
        open("Start chatting")
        assertTrue(activity.top is Screen.Chat)
    }

    @Test
    fun aProviderIsAddedWithItsAddressKeyAndTwoOfItsModelsAndItsModelAnswersTheChat() = ChatCompletionsServer(0, "sk-chat").use { server ->
        start()
        open("Providers")
        open("Add a provider")
        typeInto("Provider name", "Local")
        open("Confirm")
        open("Local")
        // The provider's form: its base URL, then its API key.
        fields("").first().type(server.url)
        fields("").last().type("sk-chat")
        click("Add")
        awaitShown("echo-2")
        // Each offered model's checkbox, in the server's order.
        repeat(2) { i ->
            ComposeRoots.nodes().filter { SemanticsProperties.ToggleableState in it.config }[i].config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
            idle()
        }
        assertEquals(listOf("echo-1", "echo-2"), settings.providers.single().models.map { it.modelId })
        open("Back")
        open("Back")
        open("Models")
        open("Choose a model")
        open("echo-2")
        open("Back")
        open("Back")
        // The chat's title bar names the model by its listed id.
        assertShown("Default assistant / echo-2 (Local)")
        typeInto("Message", "hello")
        click("Send")
        awaitShown("echo-2 got 1 message(s). You said: hello")
    }

    @Test
    fun aBlankProviderNameIsRefused() {
        start()
        open("Providers")
        open("Add a provider")
        typeInto("Provider name", "  ")
        assertTrue(SemanticsProperties.Disabled in node("Confirm").config)
    }

    @Test
    fun theProxySetOnTheNetworkPageIsTheOneTheSharedClientGoesThrough() {
        val proxy = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        var requestLine: String? = null
        val server = thread {
            proxy.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                requestLine = reader.readLine()
                while (reader.readLine().orEmpty().isNotEmpty()) Unit
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 7\r\nConnection: close\r\n\r\nproxied".toByteArray())
            }
        }
        val activity = start()
        open("Preferences")
        open("Network")
        typeInto("http://127.0.0.1:7890", "http://127.0.0.1:${proxy.localPort}")

        assertEquals("http://127.0.0.1:${proxy.localPort}", settings.networkSetting.proxyUrl)
        val client = GlobalContext.get().get<OkHttpClient>()
        val body = client.newCall(Request.Builder().url("http://search.invalid/ping").build()).execute().use { it.body.string() }
        server.join(5000)
        proxy.close()
        assertEquals("proxied", body)
        assertEquals("GET http://search.invalid/ping HTTP/1.1", requestLine)
        assertEquals(Screen.SettingPreferencesNetwork, activity.top)
    }

    @Test
    fun searchOptionsAreEditedAndKimiSearchesTheStandIn() {
        KimiSearchServer(0, "sk-kimi").use { kimi ->
            start()
            open("Web search")
            fields("Max tokens").single().type("12a")
            fields("Max tokens per page").single().type("300")
            fields("Engines").single().type("wiki")
            fields("API key").last().type("sk-kimi")
            fields("URL").last().type("http://127.0.0.1:${kimi.port}")
            click("Kimi")

            val perplexity = settings.searchServices.filterIsInstance<SearchServiceOptions.PerplexityOptions>().single()
            assertNull(perplexity.maxTokens)
            assertEquals(300, perplexity.maxTokensPerPage)
            assertEquals("wiki", settings.searchServices.filterIsInstance<SearchServiceOptions.SearXNGOptions>().single().engines)
            assertEquals(4, settings.searchServiceSelected)

            click("Test connection")
            // Each result is drawn as ChatInputLambda30's kind 5: numbered title, url, snippet.
            awaitShown("1. test: result for \"test\"")
            assertShown("http://127.0.0.1:${kimi.port}/page?q=test")
            assertShown("A page about test, found for the query \"test\".")
            assertEquals(listOf("test"), kimi.queries)
        }
    }

    @Test
    fun speechProvidersAreAddedEditedAndTheControllerIsBuiltFromThem() {
        SpeechRecognitionServer(0, "sk-deepseek").use { speech ->
            start()
            open("Speech")
            click("Team")
            click("DeepSeek")
            click("DashScope")
            click("Fish Audio")
            click("Step TTS")
            // The DeepSeek card's fields: API key, base URL, sample rate (a choice), segment duration.
            fields("https://api.deepseek.com").single().type("http://localhost:${speech.port}")
            ComposeRoots.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                .first { node -> node.texts().all { it.isEmpty() } }.type("sk-deepseek")
            open("Choices")              // DeepSeek's sample rates, the page's first choice field
            open("8000 Hz")
            fields("800").single().type("1200")      // DashScope's silence duration
            fields("s1").single().type("speech-1.6")
            // The choice fields after DeepSeek's are Step's: model, voice, format, sample rate.
            ComposeRoots.nodes().filter { "Choices" in it.texts() }[3].config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
            advance(1000)
            open("wav")

            val asr = settings.asrProviders
            assertEquals(
                listOf(ASRProviderSetting.Team::class, ASRProviderSetting.DeepSeek::class, ASRProviderSetting.DashScope::class),
                asr.map { it::class },
            )
            val saved = asr[1] as ASRProviderSetting.DeepSeek
            assertEquals("http://localhost:${speech.port}", saved.baseUrl)
            assertEquals("sk-deepseek", saved.apiKey)
            assertEquals(8000, saved.sampleRate)
            assertEquals(1200, (asr[2] as ASRProviderSetting.DashScope).silenceDurationMs)
            val tts = settings.ttsProviders
            assertEquals("speech-1.6", (tts[0] as TTSProviderSetting.FishAudio).model)
            assertEquals("wav", (tts[1] as TTSProviderSetting.Step).responseFormat)

            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val microphone = Microphone()
            val controller = DeepSeekASRController(app, OkHttpClient(), saved)
            try {
                controller.start {}
                microphone.feed(tone(0.5))
                awaitState(controller) { microphone.drained }
                controller.stop()
                assertEquals("heard 1.00 s at 8000 Hz", awaitState(controller) { it.status == ASRStatus.Idle }.transcript)
            } finally {
                controller.dispose()
            }
        }
    }
}
