/*
 * The glass effect, on the chat page's top bar (hazeGlass over the message list's HazeState):
 * the app starts (in its dark theme), a long message's bubble scrolls under the bar, and the screen
 * is read as the window's renderer draws it. Under Robolectric's native graphics the
 * bar shows the message's bubble behind it, blurred and tinted, with the rim that the runtime
 * shaders light; where the platform lacks runtime shaders (before API 33) the glass still shows the
 * content blurred and tinted, through its fallback, which lights no rim.
 */
package me.quanebex.rikkahub.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import java.io.File
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.typeInto
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h800dp-night")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlassEffectTest {
    @Test
    fun barShowsTheContentBehindItThroughGlass() {
        val shot = chatPageUnderItsBar("glass")
        assertGlassOverContent(shot)
        assertTrue("no rim on the glass's edge", shot.green(shot.width / 4, 0) > shot.green(shot.width / 4, BAR_Y) + 0.2f)
    }

    @Test
    fun withoutRuntimeShadersTheBarFallsBack() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            val shot = chatPageUnderItsBar("glass-fallback")
            assertGlassOverContent(shot)
            assertTrue("a rim on the fallback's edge", shot.green(shot.width / 4, 0) < shot.green(shot.width / 4, BAR_Y) + 0.05f)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /**
     * The bar (at [BAR_Y], below its texts) shows the bubble beneath it, lighter than the bubble is
     * below the bar (tinted), and blurred past the bubble's edge.
     */
    private fun assertGlassOverContent(shot: Bitmap) {
        val bubble = shot.getPixel(shot.width - 20, 300)
        val edge = (0 until shot.width).first { shot.getPixel(it, 300) == bubble }
        val over = edge + 160
        assertTrue("not the bubble behind the bar", shot.blue(over, BAR_Y) > shot.green(over, BAR_Y) + 0.2f)
        assertTrue("no tint over the bubble", shot.green(over, BAR_Y) > shot.green(over, 300) + 0.05f)
        assertTrue("not blurred past the bubble's edge", shot.blue(edge - 10, BAR_Y) > shot.blue(edge - 10, 300) + 0.05f)
    }

    private fun Bitmap.green(x: Int, y: Int) = android.graphics.Color.green(getPixel(x, y)) / 255f

    private fun Bitmap.blue(x: Int, y: Int) = android.graphics.Color.blue(getPixel(x, y)) / 255f

    /**
     * RouteActivity's chat page with a long message sent, so that its bubble lies under the top bar;
     * the screen as the window's renderer draws it (a PixelCopy), written to target/screenshots.
     */
    private fun chatPageUnderItsBar(name: String): Bitmap {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        // The theme's own dark scheme, whose colours the assertions were measured with.
        GlobalContext.get().get<SettingsStore>().let { it.update(it.settingsFlow.value.copy(dynamicColor = false)) }
        val activity = launchRouteActivity()
        advance(500)
        // Two messages added without an answer (a long press on Send): the list follows the second, so
        // the first one's bubble lies under the top bar.
        for (text in listOf((1..60).joinToString("\n") { "line $it of a message that fills the row" }, "the last")) {
            typeInto("Message", text)
            ComposeRoots.nodes().first { "Send" in it.texts() }.config.getOrNull(SemanticsActions.OnLongClick)!!.action!!.invoke()
            advance(1000)
        }
        val window = activity.window
        val shot = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, shot, {}, Handler(Looper.getMainLooper()))
        idle()
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shot
    }

    private companion object {
        /** A row of the top bar (64 px high at this density) below its title and subtitle. */
        const val BAR_Y = 55
    }
}
