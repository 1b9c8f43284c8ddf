/*
 * J28: a toast pushed to the activity's ToasterState, as a page does through LocalToaster, shows over
 * the page, then goes after its time and leaves the list.
 */
package me.quanebex.ui.toast

import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.findNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToasterTest {
    @Test
    fun aToastShowsOverThePageThenGoesAfterItsTime() {
        ComposeRoots.track()
        val activity = Robolectric.buildActivity(RouteActivity::class.java).setup().get()

        activity.toaster.show("Saved", ToastType.Success)
        advance(500)
        assertShown("Saved")

        advance(ToasterState.DefaultDuration.inWholeMilliseconds + 1000)
        assertNull(findNode("Saved"))
        assertEquals(0, activity.toaster.items.size)
    }
}
