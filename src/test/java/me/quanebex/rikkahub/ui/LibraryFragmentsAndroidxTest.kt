/*
 * J61, the app's bodies among the fragments in androidx, io/ktor and dynamiccolor (R8 output 09),
 * each reached from the started program as a user would: the dynamic colour scheme that the theme
 * takes while the theme page's switch is on.
 */
package me.quanebex.rikkahub.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.ui.theme.dynamicColorScheme
import me.quanebex.rikkahub.ui.theme.dynamicSeedColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryFragmentsAndroidxTest {
    private val settings get() = GlobalContext.get().get<SettingsStore>().settingsFlow.value

    @Test
    fun theThemeTakesTheDynamicColourSchemeWhileItsSwitchIsOn() {
        val activity = launchRouteActivity()
        advance(500)
        openSettings()
        click("Preferences")
        advance(1000)
        click("Theme")
        advance(1000)
        assertEquals(Screen.SettingPreferencesTheme, activity.backStack.last())
        val dynamic = dynamicColorScheme(dynamicSeedColor(activity), dark = false).surface.toArgb()
        assertTrue(settings.dynamicColor)
        assertEquals(dynamic, surfaceOf(activity))

        click("Dynamic colour")
        advance(500)
        assertFalse(settings.dynamicColor)
        assertEquals(lightColorScheme().surface.toArgb(), surfaceOf(activity))
        assertNotEquals(dynamic, lightColorScheme().surface.toArgb())

        click("Dynamic colour")
        advance(500)
        assertTrue(settings.dynamicColor)
        assertEquals(dynamic, surfaceOf(activity))
    }

    /**
     * The colour the page lies on: a pixel of its empty lower part. Drawing lays the page out first,
     * which can start work (the switch thumb's animation) on the main looper: it runs before the
     * test goes on, as Robolectric empties the looper between tests, and Compose's shared dispatcher
     * would otherwise wait for good on a dropped post, leaving the next tests' pages without frames.
     */
    private fun surfaceOf(activity: RouteActivity): Int {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        advance(500)
        return bitmap.getPixel(bitmap.width / 2, bitmap.height - 10)
    }
}
