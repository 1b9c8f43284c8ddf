/*
 * A toast pushed to the activity's ToasterState, as a page does through LocalToaster, shows over
 * the page, then goes after its time and leaves the list.
 */
package me.quanebex.ui.toast

import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.findNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToasterTest {
    @Test
    fun aToastShowsOverThePageThenGoesAfterItsTime() {
        val activity = launchRouteActivity()

        activity.toaster.show("Saved", ToastType.Success)
        advance(500)
        assertShown("Saved")

        advance(ToasterState.DefaultDuration.inWholeMilliseconds + 1000)
        assertNull(findNode("Saved"))
        assertEquals(0, activity.toaster.items.size)
    }
}
