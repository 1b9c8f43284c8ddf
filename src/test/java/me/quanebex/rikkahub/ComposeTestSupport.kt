/*
 * Finding and acting on Compose nodes under Robolectric, as a user would, for the tests of the
 * pages (the Compose ui-test artifacts aren't served at this version). Every Compose root in the
 * app's windows (the activity's content and each dialog's window) is searched through its semantics
 * tree; clicks, long presses and text input go through the nodes' semantics actions, and
 * the main looper runs what they start. AppTest is the page tests' start and end of the app, and
 * await polls for background work.
 */
package me.quanebex.rikkahub

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.core.view.children
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.awaitCancellation
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

object ComposeRoots {
    /** The merged semantics nodes of every Compose root in every window, the newest window (a dialog) first. */
    fun nodes(): List<SemanticsNode> {
        idle()
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.map(windows::getRootView).reversed()
            .flatMap(::composeRoots)
            // Lazy lists compose their items while measured: lay out what changed since the last frame.
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> view.children.flatMap(::composeRoots).toList()
        else -> emptyList()
    }
}

/**
 * Starts the app (RouteActivity) as the launcher does. Tests that drive Compose run with
 * @GraphicsMode(NATIVE), a sandbox of their own: in the sandbox that the other Robolectric tests
 * share, a Compose window of a later test can stay without frames.
 */
fun launchRouteActivity(): RouteActivity = Robolectric.buildActivity(RouteActivity::class.java).setup().get()

/**
 * A page test: [launch] starts the app as the launcher does, and the activity ends after the test,
 * so that its compositions stop before the next test's begin. A test that closes more after it
 * overrides [finish] and calls it first.
 */
abstract class AppTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected var started: ActivityController<RouteActivity>? = null
    protected val store: SettingsStore get() = GlobalContext.get().get()
    protected val settings: Settings get() = store.settingsFlow.value

    protected fun launch(): ActivityController<RouteActivity> =
        Robolectric.buildActivity(RouteActivity::class.java).setup().also { started = it }

    /** [launch]es the app, then makes [change] to its settings. */
    protected fun launch(change: (Settings) -> Settings): ActivityController<RouteActivity> =
        launch().also { store.update(change(settings)); advance(1000) }

    /**
     * [launch]es the app with one provider, "Local", at the chat-completions stand-in at [url] (key
     * sk-chat), whose first of [models] is the chat model, and [change] made to the settings.
     */
    protected fun launchWithChatModel(url: String, vararg models: Model = arrayOf(Model("echo-1", "Echo")), change: (Settings) -> Settings = { it }) =
        launch { change(it.copy(providers = listOf(ProviderSetting(name = "Local", baseUrl = url, apiKey = "sk-chat", models = models.toList())), chatModelId = models.first().id)) }

    @After
    open fun finish() {
        started?.pause()?.stop()?.destroy()
        idle()
    }
}

/** Waits for background work (a request, a streamed answer, a read) until [condition] holds: up to 30 s. */
fun await(condition: () -> Boolean) {
    repeat(1200) { if (condition()) return; Thread.sleep(25); idle() }
    assertTrue("timed out; shown: ${ComposeRoots.nodes().flatMap { it.texts() }}", condition())
}

fun awaitShown(text: String) = await { findNode(text) != null }

/** Opens the settings page from the first page (the chat page) as a user does: its drawer's settings button. */
fun openSettings() {
    click("Menu")
    advance(1000)
    click("Settings")
    advance(1000)
}

/** From the first page, opens media creation as a user does: Settings, Media generation, Media creation. */
fun openMediaCreation() {
    openSettings()
    click("Media generation")
    advance(1000)
    click("Media creation")
    advance(1000)
}

/** From the first page, opens an assistant's detail page as a user does: Settings, Assistants, the assistant, Edit assistant. */
fun openAssistant(name: String) {
    openSettings()
    click("Assistants")
    advance(1000)
    click(name)
    advance(1000)
    click("Edit assistant")
    advance(1000)
}

/** On the MCP settings page, imports the MCP stand-in at [url] as the server "words" and waits for its tool. */
fun importMcpServer(url: String) {
    click("Import MCP servers (JSON)")
    typeInto("Import MCP servers (JSON)", """{"mcpServers": {"words": {"url": "$url"}}}""")
    click("Confirm")
    await { findNode("word_count") != null }
}

/**
 * Hands state written outside a composition to Compose, then runs the main looper until nothing is
 * due now. (Compose's own hand-over runs in a coroutine on the first test's main looper, which
 * Robolectric empties between tests, so later tests would not see such writes otherwise.)
 */
fun idle() {
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper()
}

/** Moves the clock on by [millis], running what falls due (timers, animation frames). */
fun advance(millis: Long) {
    for (step in 0 until millis / 16) {
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
    ShadowLooper.idleMainLooper(millis % 16, TimeUnit.MILLISECONDS)
    idle()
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

fun assertShown(text: String) {
    node(text)
}

/** Clicks the first node that shows [text] and can be clicked, as a tap would. */
fun click(text: String) {
    val action = ComposeRoots.nodes().firstNotNullOfOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick)?.takeIf { text in node.texts() }
    } ?: fail("no clickable node shows \"$text\"") as Nothing
    action.action!!.invoke()
    idle()
}

/**
 * Clicks the first clickable node under which [text] is drawn, as a tap on it would: for a label whose
 * semantics its component clears (Material's extended floating action button hides its text so).
 */
fun clickDrawn(text: String) {
    fun draws(node: SemanticsInfo): Boolean = node.getModifierInfo().any { info ->
        info.modifier.javaClass.declaredFields.any { it.name == "text" && it.trySetAccessible() && it.get(info.modifier) == text }
    } || node.childrenInfo.any(::draws)
    val action = ComposeRoots.nodes().firstNotNullOfOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick)?.takeIf { draws(node.layoutInfo as SemanticsInfo) }
    } ?: fail("no clickable node draws \"$text\"") as Nothing
    action.action!!.invoke()
    idle()
}

/** Clicks the link in the first text that shows [text] (a link is a clickable node under its text, without text of its own). */
fun clickLink(text: String) {
    val link = node(text).children.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
        ?: fail("no link in \"$text\"") as Nothing
    link.action!!.invoke()
    idle()
}

/** Long-presses the first node that shows [text] and takes a long press. */
fun longClick(text: String) {
    val action = ComposeRoots.nodes().firstNotNullOfOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnLongClick)?.takeIf { text in node.texts() }
    } ?: fail("no node that takes a long press shows \"$text\"") as Nothing
    action.action!!.invoke()
    idle()
}

/** Types [value] into the first text field that shows [text] (its label, placeholder or content). */
fun typeInto(text: String, value: String) {
    val setText = ComposeRoots.nodes().firstNotNullOfOrNull { node ->
        node.config.getOrNull(SemanticsActions.SetText)?.takeIf { text in node.texts() }
    } ?: fail("no text field shows \"$text\"") as Nothing
    setText.action!!.invoke(AnnotatedString(value))
    idle()
}

/**
 * Runs [block] with the infinite animations (a wavy progress bar's wave) of the windows it opens
 * waiting, as under Compose's own test rule: Robolectric runs a frame as soon as one is asked for,
 * so an animation that asks for a frame after each frame would keep the looper from going idle.
 */
@OptIn(InternalComposeUiApi::class)
fun <T> withoutInfiniteAnimations(block: () -> T): T {
    val policy = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    val factory = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(policy) }
    try {
        return block()
    } finally {
        WindowRecomposerPolicy.setFactory(factory)
    }
}
