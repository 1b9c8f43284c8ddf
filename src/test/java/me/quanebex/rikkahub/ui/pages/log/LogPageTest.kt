/*
 * Under Robolectric: the lines the app logged show on the log page (settings, Logs), and its
 * clear button empties them.
 */
package me.quanebex.rikkahub.ui.pages.log

import me.quanebex.common.android.Logging
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.findNode
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogPageTest : AppTest() {
    @Test
    fun recentLinesShowAndClearEmptiesThem() {
        Logging.i("Sync", "backup uploaded")
        Logging.e("Chat", "request failed", IllegalStateException("no network"))
        launch()
        advance(500)
        openSettings()
        click("Logs")
        advance(500)
        assertShown("backup uploaded")
        assertShown("request failed")
        click("Clear logs")
        advance(200)
        assertNull(findNode("backup uploaded"))
        assertTrue(synchronized(Logging.recentLogs) { Logging.recentLogs.isEmpty() })
    }
}
