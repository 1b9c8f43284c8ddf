/*
 * J31 to J34: a message's text as the chat page will show it (area 04 joins it there), hosted in
 * RouteActivity's content: its markdown blocks, also while it streams; LaTeX typeset and painted,
 * and a broken formula shown as its source and error; code highlighted by language; text selected
 * across blocks and copied, and an image zoomed by a double tap.
 */
package me.quanebex.rikkahub.ui.components.richtext

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.node
import me.quanebex.rikkahub.ui.theme.RikkahubTheme
import me.quanebex.ui.richtext.ZoomableAsyncImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RichTextTest {
    private lateinit var activity: RouteActivity

    private fun show(content: @Composable () -> Unit) {
        activity = launchRouteActivity()
        // A view of its own, so its composition has a recomposer of its own.
        activity.setContentView(ComposeView(activity).apply { setContent { RikkahubTheme { Surface { content() } } } })
        idle()
    }

    private fun screenshot(): Bitmap {
        val view = activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun touch(action: Int, x: Float, y: Float, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }

    @Test
    fun markdownRendersItsBlocksAlsoWhileItStreams() {
        val text = mutableStateOf("# Plan\n\n- [x] shop\n- [ ] cook\n\n| Day | Dish |\n|---|---|\n| Mon | Soup |\n\n> wise words\n\n" +
            "<details>\n<summary>More</summary>\n\nhidden\n\n</details>\n\nIntro\n\n```kotlin\nval x = 1")
        show { MaterialMarkdown(text.value, streaming = true) }
        assertNotNull(node("Plan").config.getOrNull(SemanticsProperties.Heading))
        for (shown in listOf("shop", "cook", "Day", "Dish", "Mon", "Soup", "wise words", "More", "hidden", "kotlin", "val x = 1")) {
            assertShown(shown)
        }
        // The stream goes on: the open code block grows, and an opening ** waits for its partner.
        text.value += "\nprintln(x)\n```\n\nThat is **bo"
        idle()
        assertShown("val x = 1\nprintln(x)")
        assertShown("That is bo")
        text.value += "ld**."
        idle()
        assertShown("That is bold.")
    }

    @Test
    fun latexTypesetsAndPaintsAndABrokenFormulaShowsItsSource() {
        val formula = "\\begin{aligned} \\frac{a}{b} &= \\sqrt{x} \\cr \\ce{H2O} &\\to y \\end{aligned}"
        show { Column { MaterialMarkdown("\$\$$formula\$\$\n\n\$\$\\frac{1}{\$\$") } }
        val math = node(formula)
        val bounds = math.boundsInWindow
        // Two rows, each with a fraction or a subscript: several lines of text high.
        assertTrue("height ${bounds.height}", bounds.height > 40f)
        val bitmap = screenshot()
        val background = bitmap.getPixel(1, 1)
        var painted = 0
        for (x in bounds.left.toInt() until bounds.right.toInt()) {
            for (y in bounds.top.toInt() until bounds.bottom.toInt()) if (bitmap.getPixel(x, y) != background) painted++
        }
        assertTrue("painted $painted", painted > 200)
        assertShown("\\frac{1}{")
        assertNotNull(findNode("Unexpected end of input in a macro argument, expected '}'"))
    }

    @Test
    fun codeIsHighlightedByLanguageAndAnUnknownOneStaysPlain() {
        show {
            MaterialMarkdown("```python\ndef f(x):\n    return 'hi'\n```\n\n```xml\n<note id=\"1\"/>\n```\n\n```cobol\nDISPLAY 'HI'.\n```")
        }
        val colors = lightColorScheme()
        fun colorOf(code: String, part: String) = node(code).config[SemanticsProperties.Text].single().spanStyles
            .filter { code.indexOf(part) in it.start until it.end }.lastOrNull()?.item?.color
        assertEquals(colors.primary, colorOf("def f(x):\n    return 'hi'", "def"))
        assertNotEquals(colorOf("def f(x):\n    return 'hi'", "def"), colorOf("def f(x):\n    return 'hi'", "'hi'"))
        assertEquals(colors.tertiary, colorOf("<note id=\"1\"/>", "id"))
        assertTrue(node("DISPLAY 'HI'.").config[SemanticsProperties.Text].single().spanStyles.isEmpty())
    }

    @Test
    fun textIsSelectedAcrossBlocksAndCopied() {
        var copy: (() -> Unit)? = null
        val toolbar = object : TextToolbar {
            override val status get() = if (copy != null) TextToolbarStatus.Shown else TextToolbarStatus.Hidden
            override fun hide() {
                copy = null
            }

            override fun showMenu(
                rect: Rect,
                onCopyRequested: (() -> Unit)?,
                onPasteRequested: (() -> Unit)?,
                onCutRequested: (() -> Unit)?,
                onSelectAllRequested: (() -> Unit)?,
            ) {
                copy = onCopyRequested
            }
        }
        show { CompositionLocalProvider(LocalTextToolbar provides toolbar) { MaterialMarkdown("First block\n\n- second block") } }
        val first = node("First block").boundsInWindow
        val second = node("second block").boundsInWindow
        // Long-press on "First", then drag to the end of the list item.
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, first.left + 5, first.center.y, down)
        // The long-press timeout runs on the wall clock, and its end on the main looper.
        repeat(20) {
            Thread.sleep(50)
            advance(50)
        }
        touch(MotionEvent.ACTION_MOVE, second.right - 2, second.center.y, down)
        touch(MotionEvent.ACTION_UP, second.right - 2, second.center.y, down)
        advance(100)
        assertNotNull("the toolbar shows over the selection", copy)
        copy!!()
        idle()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("First block\nsecond block", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertNull("copying ends the selection", copy)
    }

    @Test
    fun anImageZoomsOnADoubleTap() {
        // Left half red, right half blue.
        val image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        Canvas(image).apply {
            drawColor(0xFFFF0000.toInt())
            clipRect(50, 0, 100, 50)
            drawColor(0xFF0000FF.toInt())
        }
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val model = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        show {
            ZoomableAsyncImage(model, "chart", Modifier.fillMaxWidth().height(160.dp), Alignment.Center, ContentScale.FillBounds, 1f)
        }
        // The image loads in the background.
        repeat(50) {
            if (screenshot().getPixel(activity.window.decorView.width * 6 / 10, 80) == 0xFF0000FF.toInt()) return@repeat
            Thread.sleep(20)
            idle()
        }
        val width = activity.window.decorView.width.toFloat()
        val probe = { screenshot().getPixel((width * 0.6f).toInt(), 80) }
        assertEquals(0xFF0000FF.toInt(), probe())
        // A double tap on the left quarter zooms in around it: the red half now reaches past the middle.
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, width / 4, 80f, down)
            advance(50)
            touch(MotionEvent.ACTION_UP, width / 4, 80f, down)
            advance(60)
        }
        advance(400)
        assertEquals(0xFFFF0000.toInt(), probe())
    }
}
