/*
 * On the chat page: a message sent to the chat-completions stand-in, which says it back,
 * shows through MaterialMarkdown in the user's bubble and in the answer: its markdown blocks, also
 * while the answer streams in; LaTeX typeset and painted, and a broken formula shown as its source
 * and error; code highlighted by language; text selected across blocks and copied, and an image
 * zoomed by a double tap.
 */
package me.quanebex.rikkahub.ui.components.richtext

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.util.Base64
import android.view.ActionMode
import android.view.MotionEvent
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.awaitCancellation
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.node
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer

@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RichTextTest : AppTest() {
    private val server = ChatCompletionsServer(0, "sk-chat")
    private val activity get() = started!!.get()

    /**
     * Robolectric runs a frame as soon as one is asked for, so a loop that asks for a frame after
     * each frame (a shown Popup, such as a selection handle, checks its place on screen so) would
     * keep the looper from ever going idle: as under Compose's own test rule, such infinite
     * operations wait, in the recomposers of the windows that this test's app opens.
     */
    private val factory = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }

    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @After
    override fun finish() {
        super.finish()
        WindowRecomposerPolicy.setFactory(factory)
        server.close()
    }

    /** Starts the app with a provider at the stand-in, then sends [message] from the chat page's input. */
    private fun send(message: String) {
        // The theme's own light scheme, whose colours the highlighting's are checked against.
        launchWithChatModel(server.url) { it.copy(dynamicColor = false) }
        typeInto("Message", message)
        click("Send")
    }

    /** Waits until the answer has streamed in, saying [last] as the user's bubble does, and its turn has ended. */
    private fun awaitAnswer(last: String) {
        await { ComposeRoots.nodes().count { last in it.texts() } == 2 && findNode("Send") != null }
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
        // One word a chunk, each long enough for the page to show it.
        server.chunkDelayMillis = 250
        send("\n\n# Plan\n\n- [x] shop\n- [ ] cook\n\n|Day|Dish|\n|---|---|\n|Mon|Soup|\n\n> wise words\n\n" +
            "<details>\n<summary>More</summary>\n\nhidden\n\n</details>\n\n```kotlin\nval x = 1\nprintln(x)\n```\n\nThat is **very bold**.")
        // Mid-stream the answer ends in an opening ** that waits for its partner.
        await { findNode("That is very") != null }
        awaitAnswer("That is very bold.")
        assertNotNull(node("Plan").config.getOrNull(SemanticsProperties.Heading))
        for (shown in listOf("shop", "cook", "Day", "Dish", "Mon", "Soup", "wise words", "More", "kotlin", "val x = 1\nprintln(x)", "That is very bold.")) {
            assertShown(shown)
        }
    }

    @Test
    fun latexTypesetsAndPaintsAndABrokenFormulaShowsItsSource() {
        val formula = "\\begin{aligned} \\frac{a}{b} &= \\sqrt{x} \\cr \\ce{H2O} &\\to y \\end{aligned}"
        send("\n\n\$\$$formula\$\$\n\n\$\$\\frac{1}{\$\$")
        awaitAnswer("\\frac{1}{")
        val bounds = node(formula).boundsInWindow
        // Two rows, each with a fraction or a subscript: several lines of text high.
        assertTrue("height ${bounds.height}", bounds.height > 40f)
        val bitmap = screenshot()
        val pixels = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) }
        }
        val background = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
        assertTrue("painted", pixels.count { it != background } > 200)
        assertShown("\\frac{1}{")
        assertNotNull(findNode("Unexpected end of input in a macro argument, expected '}'"))
    }

    @Test
    fun codeIsHighlightedByLanguageAndAnUnknownOneStaysPlain() {
        send("\n\n```python\ndef f(x):\n    return 'hi'\n```\n\n```xml\n<note id=\"1\"/>\n```\n\n```cobol\nDISPLAY 'HI'.\n```")
        awaitAnswer("DISPLAY 'HI'.")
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
        send("First block\n\n- second block")
        awaitAnswer("second block")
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
        // The window's text toolbar (a floating action mode) shows over the selection: its Copy copies it.
        val mode = activity.window.decorView.javaClass.getDeclaredField("mFloatingActionMode")
            .apply { isAccessible = true }.get(activity.window.decorView) as ActionMode
        val copy = (0 until mode.menu.size()).map(mode.menu::getItem).single { it.title == "Copy" }
        mode.menu.performIdentifierAction(copy.itemId, 0)
        advance(100)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("First block\n•\nsecond block", clipboard.primaryClip!!.getItemAt(0).text.toString())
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
        send("![chart](data:image/png;base64,${Base64.encodeToString(png, Base64.NO_WRAP)})")
        awaitAnswer("chart")
        val bounds = node("chart").boundsInWindow
        val y = bounds.center.y.toInt()
        val probe = { screenshot().getPixel((bounds.left + bounds.width * 0.6f).toInt(), y) }
        // The image loads in the background.
        await { probe() == 0xFF0000FF.toInt() }
        // A double tap on the left quarter zooms in around it: the red half now reaches past the middle.
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, bounds.left + bounds.width / 4, y.toFloat(), down)
            advance(50)
            touch(MotionEvent.ACTION_UP, bounds.left + bounds.width / 4, y.toFloat(), down)
            advance(60)
        }
        advance(400)
        assertEquals(0xFFFF0000.toInt(), probe())
    }
}
