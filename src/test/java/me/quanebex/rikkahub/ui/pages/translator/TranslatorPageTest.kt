/*
 * Under Robolectric: the translator (settings, Translator) translates a text with the
 * translation model of the settings through the chat provider path, against the chat-completions
 * stand-in; the translation goes into the history, and an entry of the history is restored. Its
 * floating button is a button's size and shows Stop only while a translation runs.
 */
package me.quanebex.rikkahub.ui.pages.translator

import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.node
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslatorPageTest : AppTest() {
    private fun shown(prefix: String) = ComposeRoots.nodes().flatMap { it.texts() }.firstOrNull { it.startsWith(prefix) }

    private fun waitFor(prefix: String): String {
        repeat(400) {
            shown(prefix)?.let { return it }
            Thread.sleep(25)
            advance(25)
        }
        return assertNotNull("\"$prefix\" never shown", shown(prefix)) as Nothing
    }

    @Test
    fun translatesThroughTheProviderKeepsTheHistoryAndRestoresAnEntry() {
        ChatCompletionsServer(0, "sk-tr").use { server ->
            launch()
            val model = Model(modelId = "tr-model")
            GlobalContext.get().get<SettingsStore>().let { store ->
                store.update(store.settingsFlow.value.copy(
                    providers = listOf(ProviderSetting(name = "Local", baseUrl = "http://127.0.0.1:${server.port}/v1", apiKey = "sk-tr", models = listOf(model))),
                    translateModeId = model.id.toString(),
                    translateTargetLanguage = "fr",
                ))
            }
            advance(500)
            openSettings()
            click("Translator")
            advance(500)
            // Idle, the floating button offers Translate (Stop only while a translation runs), at a button's size.
            assertNull(findNode("Stop"))
            assertTrue(node("Translate").boundsInRoot.width <= 64 * app.resources.displayMetrics.density)
            typeInto("Text to translate", "Good morning")
            click("Translate")
            // The answer streams in word by word: wait for its last word.
            waitFor("tr-model got 1 message(s).")
            var tries = 0
            while (!shown("tr-model got 1 message(s).")!!.endsWith("Good morning") && tries++ < 400) { Thread.sleep(25); advance(25) }
            val answer = shown("tr-model got 1 message(s).")!!
            // The request asked for French and carried the text; the stand-in says it back.
            assertEquals(true, answer.contains("into French") && answer.endsWith("Good morning"))
            // The translation is kept: the history lists it, and a tap restores it after the input changed.
            waitFor("History")
            typeInto("Good morning", "Something else")
            click("Good morning")
            advance(500)
            assertNotNull(ComposeRoots.nodes().firstOrNull { node ->
                node.config.contains(androidx.compose.ui.semantics.SemanticsProperties.EditableText) && "Good morning" in node.texts()
            })
        }
    }
}
