/*
 * Under Robolectric: the prompts page (settings, Extensions, Prompts) lists the settings' mode
 * injections, and its import button takes a JSON file picked by the user into the list.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.click
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromptPageTest : AppTest() {
    @Test
    fun listsTheModesImportsAPickedFileAndRemovesOne() {
        val activity = launch().get()
        store.update(store.settingsFlow.value.copy(modeInjections = listOf(buildJsonObject { put("name", "Formal tone") })))
        advance(500)
        openSettings()
        click("Extensions")
        advance(1000)
        click("Prompts")
        advance(1000)
        assertShown("Formal tone")
        // The user picks a file of two prompts.
        val file = File(activity.cacheDir, "modes.json").apply {
            writeText("""[{"name": "Pirate voice", "content": "Talk like a pirate"}, {"name": "Haiku", "content": "Answer in haiku"}]""")
        }
        click("Import")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        advance(300)
        assertShown("Pirate voice")
        assertShown("Haiku")
        assertEquals(listOf("Formal tone", "Pirate voice", "Haiku"), store.settingsFlow.value.modeInjections.map(::promptName))
        click("Remove")
        advance(300)
        assertEquals(listOf("Pirate voice", "Haiku"), store.settingsFlow.value.modeInjections.map(::promptName))
    }
}
