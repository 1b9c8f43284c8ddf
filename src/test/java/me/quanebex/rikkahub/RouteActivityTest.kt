/*
 * The program's start under Robolectric: the application starts Koin, RouteActivity comes up and
 * shows its themed content, and a screenshot of it, as the window's renderer draws it, is written to
 * target/screenshots.
 */
package me.quanebex.rikkahub

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import java.io.File
import me.quanebex.rikkahub.ui.theme.dynamicColorScheme
import me.quanebex.rikkahub.ui.theme.dynamicSeedColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RouteActivityTest {
    @Test
    fun startComesUpAndShowsItsContent() {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val controller = Robolectric.buildActivity(RouteActivity::class.java).setup()
        val activity = controller.get()

        assertNotNull(GlobalContext.getOrNull())
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(Screen.Chat::class, activity.backStack.single()::class)

        advance(500)
        val bitmap = screenshot(activity.window)
        // The first page is the chat page: its input is drawn where its node lies, on the theme's
        // surface (the dynamic colour scheme's, as the settings' dynamic colour is on at first).
        val surface = dynamicColorScheme(dynamicSeedColor(activity), dark = false).surface.toArgb()
        val input = node("Message").boundsInWindow
        val row = input.center.y.toInt()
        assertNotEquals(listOf(surface), (input.left.toInt() until input.right.toInt()).map { bitmap.getPixel(it, row) }.distinct())
    }

    /** The window as its renderer draws it (a PixelCopy), written to target/screenshots/RouteActivity.png. */
    private fun screenshot(window: Window): Bitmap {
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        idle()
        val file = File("target/screenshots/RouteActivity.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }
}
