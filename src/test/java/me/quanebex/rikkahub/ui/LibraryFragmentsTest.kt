/*
 * J61, the app's bodies among the fragments in library packages (R8 output 10), each run from the
 * started program as its caller would run it (none of their callers' pages is built yet): the
 * workspace editor's save and the JavaScript tool's evaluation through coil's merged
 * EngineInterceptor$intercept$2 (kinds 8 and 3), the floating window that FloatingX installs, a tap
 * on a link in the workspace terminal and an image in the image viewer, zoomed by a double tap.
 */
package me.quanebex.rikkahub.ui

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ComposeView
import com.prileza.scale.image.viewer.ModelProcessor
import com.prileza.scale.zoomable.zoomable.ZoomableViewState
import coil3.intercept.`EngineInterceptor$intercept$2`
import com.pelvetix.floatingx.app.AppHost
import com.pelvetix.floatingx.compose.FxComposeContent
import com.pelvetix.floatingx.core.FloatingX
import com.pelvetix.floatingx.core.FxState
import com.pelvetix.floatingx.core.animation.FxAnimationsScale
import com.pelvetix.floatingx.core.config.FxInstallScope
import com.pelvetix.floatingx.core.feature.AnimationFeature
import com.termux.terminal.TerminalEmulator
import com.termux.view.TerminalView
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalViewClient
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState
import me.quanebex.workspace.ShellRunner
import me.quanebex.workspace.WorkspaceManager
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryFragmentsTest {
    @Test
    fun workspaceEditorSaveWritesTheTextAndToastsHowItWent() {
        val activity = launchRouteActivity()
        val database = GlobalContext.get().get<AppDatabase>()
        val base = File(activity.filesDir, "workspaces")
        val repository = GlobalContext.get().get<WorkspaceRepository>()
        runBlocking {
            database.workspaceDao().upsert(
                WorkspaceEntity("w1", "One", "root-1", "DISABLED", 1, 1, null, "{}", false, "LOCAL", null, "[]"),
            )
        }
        val scope = MainScope()
        val toaster = ToasterState(scope)
        // TagListLaunch raises busy, then launches the save with the workspace, the path and the editor's text.
        val busy = mutableStateOf<Any?>(true)
        fun save(workspaceId: String, path: String, text: String) {
            busy.value = true
            val body = `EngineInterceptor$intercept$2`(repository, workspaceId, path, TextFieldState(text), toaster, busy, null, 8)
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = body as suspend CoroutineScope.() -> Unit)
            for (step in 0 until 500) if (busy.value == true) { idle(); Thread.sleep(10) }
            assertEquals(false, busy.value)
        }

        save("w1", "notes/today.md", "first line")
        assertEquals("first line", File(base, "root-1/files/notes/today.md").readText())
        assertEquals(listOf("已保存"), toaster.items.map { it.text })
        // A workspace that isn't stored: the failure is shown, and busy is cleared all the same.
        save("gone", "a.md", "x")
        assertEquals(ToastType.Error, toaster.items.last().type)
    }

    @Test
    fun javascriptRunsInQuickJsWithItsConsoleLogged() {
        launchRouteActivity()
        val code = "console.log('sum', {a: 1}); [1, 2, 3].reduce((a, b) => a + b)"
        @Suppress("UNCHECKED_CAST")
        val evaluate = `EngineInterceptor$intercept$2`(3, code, StringBuilder(), Ref.BooleanRef(), null)
            as suspend CoroutineScope.() -> Any?
        val output = runBlocking(Dispatchers.IO) { evaluate() }
        assertEquals("""{"logs":"[LOG] sum {\"a\":1}","result":"6"}""", output)
    }

    @Test
    fun floatingWindowShowsOverTheActivityAndHidesAfterItsAnimation() {
        val starting = Robolectric.buildActivity(RouteActivity::class.java)
        val install: (Any?) -> Any? = { scope ->
            scope as FxInstallScope
            scope.host = AppHost(RuntimeEnvironment.getApplication())
            scope.content = FxComposeContent { Text("floating chat") }
            scope.animation = FxAnimationsScale()
            scope.features.add(AnimationFeature())
        }
        val control = FloatingX.install("chat", install)
        val states = mutableListOf<FxState>()
        control.callback.listeners.add { _, now -> states += now }
        val activity = starting.setup().get()

        control.show()
        val frame = control.container.frame!!
        assertSame(activity.findViewById<ViewGroup>(android.R.id.content), frame.parent)
        assertShown("floating chat")
        advance(250)
        assertEquals(1f, control.container.getContentView()!!.scaleX)

        control.hide()
        advance(250)
        assertNull(frame.parent)
        assertEquals(0f, control.container.getContentView()!!.alpha)
        assertEquals(listOf(FxState.SHOWN, FxState.INSTALLED), states)
        control.cancel()
        assertNull(FloatingX.controls["chat"])
    }

    @Test
    fun imageInTheViewerZoomsAroundADoubleTapAndBack() {
        val activity = launchRouteActivity()
        val state = ZoomableViewState()
        val viewer = ComposeView(activity).apply { setContent { ModelProcessor().Deploy(ColorPainter(Color.Red), state) } }
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(viewer, ViewGroup.LayoutParams(-1, -1))
        idle()

        doubleTap(viewer, viewer.width / 4f, viewer.height / 4f)
        assertEquals(4f, state.scale)
        // The tapped point stays in place: a quarter of the way in moves out by three quarters.
        assertEquals(viewer.width * 0.75f, state.offset.x, 1f)
        doubleTap(viewer, viewer.width / 2f, viewer.height / 2f)
        assertEquals(1f, state.scale)
    }

    private fun doubleTap(view: View, x: Float, y: Float) {
        val start = SystemClock.uptimeMillis()
        for ((down, up) in listOf(0L to 50L, 100L to 150L)) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + down, MotionEvent.ACTION_DOWN, x, y, 0))
            advance(50)
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + up, MotionEvent.ACTION_UP, x, y, 0))
            advance(50)
        }
        advance(400)
    }

    @Test
    fun tapOnAWrappedLinkInTheTerminalOpensItAndElsewhereShowsTheKeyboard() {
        val activity = launchRouteActivity()
        val view = TerminalView(activity)
        val client = WorkspaceTerminalViewClient(activity)
        client.terminalView = view
        view.mClient = client
        view.mEmulator = TerminalEmulator(20, 6, 100).apply {
            append("$ cat notes\r\nsee https://example.com/a/very/long/path. ok\r\n")
        }
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(view, ViewGroup.LayoutParams(-1, -1))
        idle()
        val paint = Paint().apply {
            typeface = Typeface.MONOSPACE
            textSize = 12f * activity.resources.displayMetrics.scaledDensity
        }
        fun tap(column: Int, row: Int) {
            val x = (column + 0.5f) * paint.measureText("M")
            val y = (row + 0.5f) * paint.fontSpacing
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            advance(400)
        }

        // Row 2 holds "com/a/very/long/path", the middle of the link wrapped over rows 1 to 3.
        tap(3, 2)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/a/very/long/path", opened.dataString)

        tap(2, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }
}
