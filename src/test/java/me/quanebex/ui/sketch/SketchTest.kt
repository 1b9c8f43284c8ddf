/*
 * The sketch over the started app, as the chat's "draw on image" opens it (that page comes with
 * a later area): the toolbar picks a tool, and the text tool's dialog (SketchTextInput, with the R8
 * button bodies) adds its text to the sketch.
 */
package me.quanebex.ui.sketch

import androidx.activity.compose.setContent
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.typeInto
import me.quanebex.rikkahub.ui.theme.RikkahubTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SketchTest {
    @Test
    fun theToolbarPicksAToolAndTheTextDialogAddsText() {
        val activity = launchRouteActivity()
        val sketch = SketchState()
        activity.setContent { RikkahubTheme { SketchEditor(sketch) } }
        idle()

        click("Eraser")
        assertEquals(SketchTool.Eraser, sketch.tool)

        click("Text")
        assertShown("Confirm")
        typeInto("Text", "Hello")
        click("Confirm")

        assertEquals(SketchTool.Text, sketch.tool)
        assertEquals(listOf("Hello"), sketch.texts.map { it.text })
        assertNull(findNode("Confirm"))
    }
}
