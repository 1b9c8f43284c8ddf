/*
 * The program's start under Robolectric: the application starts Koin, RouteActivity comes up and
 * shows its themed content, and a screenshot of it is written to target/screenshots.
 */
package me.quanebex.rikkahub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import java.io.File
import me.quanebex.rikkahub.ui.theme.dynamicColorScheme
import me.quanebex.rikkahub.ui.theme.dynamicSeedColor
import org.junit.Assert.assertEquals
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
        val controller = Robolectric.buildActivity(RouteActivity::class.java).setup()
        val activity = controller.get()

        assertNotNull(GlobalContext.getOrNull())
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertEquals(Screen.Chat::class, activity.backStack.single()::class)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val bitmap = screenshot(content)
        // The first page (the chat page, still empty) lies on the theme's surface: the dynamic colour
        // scheme's, as the settings' dynamic colour is on at first.
        val surface = dynamicColorScheme(dynamicSeedColor(activity), dark = false).surface
        assertEquals(surface.toArgb(), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    /** Draws the view and writes it to target/screenshots/RouteActivity.png. */
    private fun screenshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/RouteActivity.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }
}
