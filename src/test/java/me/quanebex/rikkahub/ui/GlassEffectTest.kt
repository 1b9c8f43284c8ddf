/*
 * J62, the glass effect. No built page has a bar yet (the chat page's bars come with area 04), so
 * RouteActivity comes up and shows a page as the app lays one out: its content a haze source, and a
 * bar over it drawn with the app's glass (hazeGlass over that HazeState). Under Robolectric's native
 * graphics, the bar shows the content behind it blurred and tinted, with the rim that the runtime
 * shaders light; where the platform lacks runtime shaders (before API 33) the glass still shows the
 * blurred content, through its fallback, which lights no rim.
 */
package me.quanebex.rikkahub.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.glass.GlassStyle
import dev.chrisbanes.haze.glass.hazeGlass
import dev.chrisbanes.haze.hazeSource
import java.io.File
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.ui.theme.RikkahubTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlassEffectTest {
    @Test
    fun barShowsTheContentBehindItThroughGlass() {
        val shot = showPageWithGlassBar("glass")
        assertGlassOverContent(shot)
        // The rim's highlight lights the bar's top edge, which faces the light.
        assertTrue("no rim on the glass's edge", shot.green(shot.width / 4, 0) > shot.green(20, 12) + 0.2f)
    }

    @Test
    fun withoutRuntimeShadersTheBarFallsBack() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            val shot = showPageWithGlassBar("glass-fallback")
            assertGlassOverContent(shot)
            assertTrue("a rim on the fallback's edge", shot.green(shot.width / 4, 0) < shot.green(20, 12) + 0.05f)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /** The bar shows the red and blue content beneath it, tinted, and blurred where they meet. */
    private fun assertGlassOverContent(shot: Bitmap) {
        assertShown("Chats")
        // Above the bar's title.
        val y = 12
        val left = 20
        val right = shot.width - 20
        val middle = shot.width / 2
        assertTrue("not red behind the bar's left", shot.red(left, y) > 0.8f && shot.blue(left, y) < 0.3f)
        assertTrue("not blue behind the bar's right", shot.blue(right, y) > 0.8f && shot.red(right, y) < 0.3f)
        assertTrue("no tint over the content", shot.green(left, y) > 0.04f)
        assertTrue("not blurred where the colours meet", shot.red(middle, y) > 0.3f && shot.blue(middle, y) > 0.3f)
        // Below the bar the content is shown as it is.
        assertTrue(shot.getPixel(left, 200) == android.graphics.Color.RED)
    }

    private fun Bitmap.red(x: Int, y: Int) = android.graphics.Color.red(getPixel(x, y)) / 255f

    private fun Bitmap.green(x: Int, y: Int) = android.graphics.Color.green(getPixel(x, y)) / 255f

    private fun Bitmap.blue(x: Int, y: Int) = android.graphics.Color.blue(getPixel(x, y)) / 255f

    /**
     * RouteActivity showing a page whose content (red on the left, blue on the right) is the haze
     * source under a 64 dp glass bar; the screen as the window's renderer draws it (a PixelCopy),
     * written to target/screenshots.
     */
    private fun showPageWithGlassBar(name: String): Bitmap {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val activity = launchRouteActivity()
        activity.setContent {
            RikkahubTheme {
                val hazeState = remember { HazeState() }
                Box(Modifier.fillMaxSize()) {
                    Row(Modifier.fillMaxSize().hazeSource(hazeState)) {
                        Box(Modifier.weight(1f).fillMaxHeight().background(Color.Red))
                        Box(Modifier.weight(1f).fillMaxHeight().background(Color.Blue))
                    }
                    Box(
                        Modifier.fillMaxWidth().height(64.dp)
                            .hazeGlass(hazeState, GlassStyle(shape = RoundedCornerShape(16.dp))),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("Chats")
                    }
                }
            }
        }
        idle()
        val window = activity.window
        val shot = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, shot, {}, Handler(Looper.getMainLooper()))
        idle()
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shot
    }
}
