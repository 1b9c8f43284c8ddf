/*
 * Finding and acting on Compose nodes under Robolectric, as a user would, for the tests of the
 * pages (the Compose ui-test artifacts aren't served at this version). Every Compose root that
 * comes up after ComposeRoots.track() (the activity's content and each dialog's window) is searched
 * through its semantics tree; clicks and text input go through the nodes' semantics actions, and
 * the main looper runs what they start.
 */
package me.quanebex.rikkahub

import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

object ComposeRoots {
    private val roots = mutableListOf<ViewRootForTest>()

    /** Call before the activity starts, so that its content and later dialogs are seen. */
    fun track() {
        roots.clear()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
    }

    /** The merged semantics nodes of every attached root, the newest root (a dialog) first. */
    fun nodes(): List<SemanticsNode> {
        idle()
        // Lazy lists compose their items while measured: lay out what changed since the last frame.
        roots.filter { (it as View).isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
        return roots.filter { (it as View).isAttachedToWindow }.reversed()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }
}

/**
 * Runs the main looper until nothing is due now, after handing on the state written outside
 * composition (Compose's own watcher of such writes is bound to the looper of the first test run).
 */
fun idle() {
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper()
}

/** Moves the clock on by [millis], running what falls due (timers, animation frames). */
fun advance(millis: Long) {
    for (step in 0 until millis / 16) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    ShadowLooper.idleMainLooper(millis % 16, TimeUnit.MILLISECONDS)
}

/** The texts a node shows, its editable text and its content description. */
fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** The first node that shows [text] (whole), or null. */
fun findNode(text: String): SemanticsNode? = ComposeRoots.nodes().firstOrNull { text in it.texts() }

fun node(text: String): SemanticsNode =
    findNode(text) ?: fail("no node shows \"$text\"; shown: ${ComposeRoots.nodes().flatMap { it.texts() }}") as Nothing

fun assertShown(text: String) = assertTrue("\"$text\" is not shown", findNode(text) != null)

/** Clicks the node that shows [text], as a tap would. */
fun click(text: String) {
    val action = node(text).config.getOrNull(SemanticsActions.OnClick) ?: fail("\"$text\" can't be clicked") as Nothing
    action.action!!.invoke()
    idle()
}

/** Types [value] into the text field that shows [text] (its label, placeholder or content). */
fun typeInto(text: String, value: String) {
    val setText = node(text).config.getOrNull(SemanticsActions.SetText) ?: fail("\"$text\" takes no text") as Nothing
    setText.action!!.invoke(AnnotatedString(value))
    idle()
}
