/*
 * Packs many unrelated zero-argument actions into one Function0. Each instance holds two untyped
 * values and a classId byte, and invoke() switches on classId, casts the two values to the types
 * that branch expects, and runs its action. A caller must pair each classId with values of the
 * matching types, or the cast in that branch throws ClassCastException. Most branches work inline.
 * The connection-close, OpenAI key, shell-schema and media-query branches call private helpers
 * that read the same two fields. Any classId outside 0..28 falls through to the image-selection
 * branch.
 */
package io.ktor.http

import _COROUTINE.ArtificialStackFramesUnsafe
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.RenderEffect
import android.net.ConnectivityManager
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.ui.`ZIndexNode$$ExternalSyntheticLambda0`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.TextLayout_androidKt
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.viewinterop.FocusTargetInteropNode
import androidx.ink.brush.BrushBehaviorNative
import androidx.ink.brush.BrushCoatNative
import androidx.ink.brush.BrushPaint
import androidx.ink.brush.BrushTip
import androidx.ink.brush.behavior.Node
import androidx.room.RoomRawQuery
import androidx.work.Logger
import androidx.work.`Worker$$ExternalSyntheticLambda0`
import androidx.work.impl.`Processor$$ExternalSyntheticLambda2`
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.SharedNetworkCallback
import androidx.work.impl.constraints.WorkConstraintsTrackerKt
import androidx.work.impl.constraints.controllers.BaseConstraintController
import coil3.decode.`StaticImageDecoder$decode$lambda$0$0$$inlined$decodeBitmap$1`
import coil3.fetch.Fetcher
import coil3.gif.AnimatedImageDecoder
import com.pelvetix.floatingx.system.container.FxWindowContainer
import com.pelvetix.floatingx.system.feature.KeyboardFeature
import dev.chrisbanes.haze.HazeEffectNode
import dev.chrisbanes.haze.HazeEffectRendererDrawHooks
import dev.chrisbanes.haze.HazeInput
import dev.chrisbanes.haze.HazePositionStrategy
import dev.chrisbanes.haze.RuntimeShader_androidKt
import dev.chrisbanes.haze.glass.GlassDepthInputKey
import dev.chrisbanes.haze.glass.RuntimeShaderGlassDelegateKt
import io.ktor.http.content.OutgoingContent
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.AuthenticationInterceptorsKt
import io.ktor.server.routing.RoutingNode
import io.ktor.utils.io.writer
import io.modelcontextprotocol.kotlin.sdk.client.StreamableHttpClientTransport
import io.modelcontextprotocol.kotlin.sdk.shared.Protocol
import io.modelcontextprotocol.kotlin.sdk.shared.ProtocolKt
import io.modelcontextprotocol.kotlin.sdk.types.`Icon$$ExternalSyntheticLambda0`
import io.modelcontextprotocol.kotlin.sdk.types.JSONRPCMessage
import io.modelcontextprotocol.kotlin.sdk.types.JSONRPCRequest
import io.modelcontextprotocol.kotlin.sdk.types.McpException
import io.modelcontextprotocol.kotlin.sdk.types.McpJson
import io.modelcontextprotocol.kotlin.sdk.types.Tool
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.io.CloseableKt
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector
import kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import me.quanebex.ai.core.InputSchema
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.ai.provider.providers.claude.ClaudeProvider
import me.quanebex.ai.provider.providers.google.GoogleProvider
import me.quanebex.ai.provider.providers.openai.OpenAIProvider
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.data.ai.tools.WorkspaceShellSchema
import me.quanebex.rikkahub.data.db.dao.`FolderDAO_Impl$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.data.db.dao.`GenMediaDAO_Impl$getAll$1`
import me.quanebex.rikkahub.data.repository.MediaCreationRepository
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import sun.misc.Unsafe
import kotlin.uuid.Uuid

/**
 * Nothing here is mutable: an instance runs the same branch with the same two values every time it
 * is invoked, so side-effecting branches repeat their effect on each call.
 */
class MergedLambda : Function0<Any?> {

    /**
     * Chooses the branch in invoke(). It is fixed at construction; the BrushTip constructor always
     * sets it to 7.
     */
    val classId: Byte
    /**
     * First captured value. Its real type depends on classId, and each branch casts it before use.
     * f1 follows the same rule for the second value.
     */
    val f0: Any?
    val f1: Any?

    public constructor(f0: Any?, f1: Any?, classId: Byte) {
        // Stores the three arguments as given, with no check that the two values match what the
        // branch for classId will cast them to.
        this.classId = classId
        this.f0 = f0
        this.f1 = f1
    }

    /**
     * Convenience constructor for the brush-coat branch. It puts paints in f0 and tip in f1
     * because case 7 reads them from exactly those fields; swapping them would make both casts
     * fail.
     */
    public constructor(tip: BrushTip, paints: List<BrushPaint>) {
        this.classId = 7
        this.f1 = tip
        this.f0 = paints
    }

    /**
     * Returns the branch's result. Branches that only cause side effects return Unit, so callers
     * that need data must know which classId yields a value.
     */
    override operator fun invoke(): Any? {
        return when (classId.toInt()) {
            // Forwards the list in f0 and the Url in f1 unchanged to the Url helper and returns
            // whatever it returns.
            0 -> Url.`$r8$lambda$6gdb1cqtmF65zTB6_kxjmcFqNiY`(
                f0 as List<*>,
                f1 as Url,
            )

            1 -> {
                val receiver = f0 as AndroidComposeView
                val event = f1 as MotionEvent
                // The helper takes the event first and the view second, the reverse of the field
                // order.
                AndroidComposeView.`handleRotaryEvent$lambda$0`(event, receiver)
            }

            2 -> {
                val receiver = f0 as ScrollObservationScope
                val compat = f1 as AndroidComposeViewAccessibilityDelegateCompat

                // Either axis range may be null when the node does not scroll on that axis. That
                // axis then contributes no scroll delta and keeps its stored old value.
                val scrollAxisRange = receiver.horizontalScrollAxisRange
                val scrollAxisRange2 = receiver.verticalScrollAxisRange
                val oldXValue = receiver.oldXValue
                val oldYValue = receiver.oldYValue

                // The delta is measured from the value seen on the previous run. For example, a
                // current range value of 120 with oldXValue 100 gives 20. A missing range or
                // missing old value gives 0, so the first observation of a node never counts as a
                // scroll.
                val newXScroll =
                    if (scrollAxisRange != null &&
                        oldXValue != null
                    ) {
                        scrollAxisRange.value().toFloat() - oldXValue
                    } else {
                        0f
                    }

                val newYScroll =
                    if (scrollAxisRange2 != null &&
                        oldYValue != null
                    ) {
                        scrollAxisRange2.value().toFloat() - oldYValue
                    } else {
                        0f
                    }

                // All accessibility work below is skipped when neither axis moved. The old values
                // further down are still refreshed.
                if (newXScroll != 0f || newYScroll != 0f) {
                    // Scroll events are keyed by accessibility virtual id, not by the semantics
                    // id, so the id is translated first.
                    val virtualNodeId =
                        compat.semanticsNodeIdToAccessibilityVirtualNodeId(receiver.semanticsNodeId)

                    // Update the focused bounds if anything is scrolled during accessibility focus.
                    val accessibilityFocusedNode =
                        compat.currentSemanticsNodes[compat.accessibilityFocusedVirtualViewId]
                    // A focused id that is no longer among the current semantics nodes yields null
                    // here, and its bounds are left alone.
                    if (accessibilityFocusedNode != null) {
                        try {
                            val focusedInfo = compat.currentlyAccessibilityFocusedANI
                            if (focusedInfo != null) {
                                val newBounds = compat.boundsInScreen(accessibilityFocusedNode)

                                // Writing the new screen bounds into the cached node info keeps it
                                // in step with the scrolled position without rebuilding the info.
                                focusedInfo.mInfo.setBoundsInScreen(newBounds)
                            }
                        } catch (_: IllegalStateException) {
                            // The bounds stay unchanged when they can't be computed.
                        }
                    }
                    // Update the focused bounds if anything is scrolled during system-focus.
                    val focusedNode = compat.currentSemanticsNodes[compat.focusedVirtualViewId]
                    // Repeats the bounds refresh for input focus, which is tracked apart from
                    // accessibility focus and can sit on a different node.
                    if (focusedNode != null) {
                        try {
                            val focusedInfo = compat.currentlyFocusedANI
                            if (focusedInfo != null) {
                                val newBounds = compat.boundsInScreen(focusedNode)

                                focusedInfo.mInfo.setBoundsInScreen(newBounds)
                            }
                        } catch (_: IllegalStateException) {
                            // The bounds stay unchanged when they can't be computed.
                        }
                    }

                    // Requests a redraw of the host view after the focused bounds may have moved.
                    compat.view.invalidate()

                    val adjustedSemanticsNodes =
                        compat.currentSemanticsNodes[virtualNodeId]

                    // Scroll events are queued only for a node still present in the current
                    // semantics map and backed by a layout node. Otherwise nothing is queued or
                    // announced.
                    if (adjustedSemanticsNodes != null) {
                        adjustedSemanticsNodes.semanticsNode
                            .layoutNode?.let { layoutNode ->
                                if (scrollAxisRange != null) {
                                    // Only the axes that have a range are queued. A later range
                                    // for the same id overwrites an earlier pending one.
                                    compat.pendingHorizontalScrollEvents[virtualNodeId] =
                                        scrollAxisRange
                                }
                                if (scrollAxisRange2 != null) {
                                    compat.pendingVerticalScrollEvents[virtualNodeId] =
                                        scrollAxisRange2
                                }

                                // Called after the pending maps are filled, so the subtree change
                                // it reports can pick up the queued scroll events.
                                compat.notifySubtreeAccessibilityStateChangedIfNeeded(
                                    layoutNode,
                                )
                            }
                    }
                }

                // Runs whether or not anything scrolled. The next run then measures its delta from
                // this value, not from an older one.
                if (scrollAxisRange != null) {
                    receiver.oldXValue = scrollAxisRange.value()
                }

                if (scrollAxisRange2 != null) {
                    receiver.oldYValue = scrollAxisRange2.value()
                }
                Unit
            }

            3 -> {
                val receiver = f0 as AbstractComposeView
                val listener = f1 as View.OnAttachStateChangeListener

                // Detaches the listener that f1 holds from the view in f0. The action only removes
                // and registers nothing.
                receiver.removeOnAttachStateChangeListener(listener)
                Unit
            }

            4 -> {
                val defaultTextStyle = f0 as TextStyle
                val localeList = f1 as LocaleList

                // The text direction always comes from the paragraph style. Only the locale has a
                // fallback chain.
                val textDirection = defaultTextStyle.paragraphStyle.textDirection
                // The locale resolves in this order. If the span style's locale list is non-empty,
                // its first entry is used. If that list is empty or null, the first entry of the
                // fallback localeList in f1 is used. For example, a span list of [] together with
                // a fallback of [fr] resolves to fr.
                val locale =
                    defaultTextStyle.spanStyle.localeList?.let { spanLocaleList ->
                        spanLocaleList
                            .ifEmpty { null }
                            ?.get(0)
                            ?: localeList.get(0)
                    }
                        ?: localeList.get(0)

                // Turns the direction value and the chosen locale into a platform direction
                // heuristic, which is this branch's return value.
                TextLayout_androidKt.getTextDirectionHeuristic(
                    CloseableKt.resolveTextDirectionHeuristics_HklW4sA(textDirection.value, locale),
                )
            }

            5 -> {
                // The result goes out through the shared ref, not the return value, so the caller
                // must read resolvedHandle.element after invoking.
                val resolvedHandle = f0 as Ref.ObjectRef<Any?>
                val focusNode = f1 as FocusTargetInteropNode

                resolvedHandle.element = focusNode.currentValueOf(LocalPinnableContainer)
                Unit
            }

            6 -> {
                // f0 holds the terminal nodes of a behavior graph, and f1 is passed through
                // unchanged to the native factory.
                val tipStates = f0 as List<Node>
                val responseCurveKey = f1 as String

                // Order the nodes so that every node comes after all of its inputs.
                val orderedNodes = ArrayDeque<Node>()
                // Traced on A whose input is B, where B has no inputs. Pop A gives ordered [A] and
                // pending [B]. Pop B gives ordered [B, A]. Inputs therefore land in front of the
                // nodes that read them. No visited set is kept, so a node reachable by two paths
                // is added once per path.
                val pending = ArrayDeque<Node>(tipStates)
                while (pending.isNotEmpty()) {
                    val node = pending.removeLast()
                    orderedNodes.addFirst(node)
                    pending.addAll(node.inputs)
                }
                // The native side receives only pointers, in the order built above, so that order
                // is the only dependency information it gets.
                BrushBehaviorNative.createFromOrderedNodes(
                    orderedNodes.map { it.nativePointer }.toLongArray(),
                    responseCurveKey,
                )
            }

            7 -> {
                // Reads tip from f1 and paints from f0, matching the layout set up by the BrushTip
                // constructor.
                val tip = f1 as BrushTip
                val paints = f0 as List<BrushPaint>

                val nativePointer = tip.nativePointer
                // An empty paint list never reaches BrushCoatNative.create. Instead the message is
                // handed to the helper, and null is returned if that helper returns.
                if (paints.isNotEmpty()) {
                    BrushCoatNative.create(
                        nativePointer,
                        paints.map { it.nativePointer }.toLongArray(),
                    )
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$4`("BrushCoat.paintPreferences cannot be empty")
                    null
                }
            }

            8 -> {
                val receiver = f0 as `ZIndexNode$$ExternalSyntheticLambda0`
                val connectivityManager = f1 as ConnectivityManager

                // Every change to the shared request set and callback state happens under
                // requestsLock, so a concurrent register cannot interleave with this teardown.
                synchronized(SharedNetworkCallback.requestsLock) {
                    val requests = SharedNetworkCallback.requests
                    requests.remove(receiver)
                    // The shared callback is unregistered only when this removal leaves no
                    // requests. Removing one of several receivers just drops it from the set.
                    if (requests.isEmpty()) {
                        Logger.LogcatLogger.get().debug(
                            WorkConstraintsTrackerKt.TAG,
                            "NetworkRequestConstraintController unregister shared callback",
                        )
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback)
                        // Resetting the cached blocked state, the capabilities and the init flag
                        // means a later first registration starts with no leftover network state.
                        SharedNetworkCallback.isBlocked = null
                        SharedNetworkCallback.cachedCapabilities = null
                        SharedNetworkCallback.capabilitiesInitialized = false
                    }
                }
                Unit
            }

            9 -> {
                val receiver = f0 as BaseConstraintController<*>
                val listener = f1

                val tracker = receiver.tracker
                synchronized(tracker.lock) {
                    // Tracking stops only when this call actually removed the listener and the
                    // list is now empty. Removing an absent listener never stops tracking.
                    if (tracker.listeners.remove(listener) &&
                        tracker.listeners.isEmpty()
                    ) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }

            10 -> {
                val receiver = f0 as WorkManagerImpl
                val id = f1 as UUID

                val workDatabase = receiver.mWorkDatabase
                // The transaction body is built from the receiver and the work id, then wrapped
                // before it runs inside the database transaction.
                val transaction = `Processor$$ExternalSyntheticLambda2`(receiver, id, 17.toByte())
                workDatabase.runInTransaction(
                    `Worker$$ExternalSyntheticLambda0`(transaction, 24.toByte()),
                )

                // Scheduling runs only after runInTransaction returns, so the schedulers read the
                // database with the transaction's changes already applied.
                Schedulers.schedule(
                    receiver.mConfiguration,
                    receiver.mWorkDatabase,
                    receiver.mSchedulers,
                )
                Unit
            }

            11 -> {
                val factory = f0 as Fetcher.Factory<*>
                val type = f1 as ClassReference

                // Returns a one-element list pairing the factory with its class reference.
                listOf(Pair(factory, type))
            }

            12 -> {
                val receiver = f0 as AnimatedImageDecoder
                val readable = f1 as Ref.BooleanRef

                // The wrapped source is closed by use once decoding finishes, including when
                // decoding throws.
                URLUtilsKt.maybeWrapImageSourceToRewriteFrameDelay(
                    receiver.source,
                    receiver.enforceMinimumFrameDelay,
                ).use { source ->
                    val imageSource = URLProtocolKt.toImageDecoderSourceOrNull(
                        source,
                        receiver.options,
                        true,
                    )
                        // Otherwise read the whole source into a direct buffer.
                        ?: source.source().use { bufferedSource ->
                            bufferedSource.request(Long.MAX_VALUE)
                            // request(Long.MAX_VALUE) buffers the whole stream up to its end, so
                            // the buffer size here is the full content length. The conversion to
                            // Int assumes it fits.
                            val buffer = ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                            while (!bufferedSource.buffer.exhausted()) {
                                // Reads repeatedly until the buffered source is drained, since one
                                // read may copy only part of the data.
                                bufferedSource.buffer.read(buffer)
                            }
                            (buffer as Buffer).flip()
                            // flip() above sets the limit to the bytes written and the position to
                            // zero, so the decoder reads from the start and only the real data.
                            buffer
                        }.let { ImageDecoder.createSource(it) }

                    // The decode callback gets the decoder and the BooleanRef from f1, so the
                    // caller reads that ref afterwards for what the callback recorded.
                    ImageDecoder.decodeDrawable(
                        imageSource,
                        `StaticImageDecoder$decode$lambda$0$0$$inlined$decodeBitmap$1`(
                            receiver,
                            readable,
                            1.toByte(),
                        ),
                    )
                }
            }

            13 -> {
                val receiver = f0 as KeyboardFeature
                val window = f1 as FxWindowContainer
                // Only the first focused view among the bound views is used. When none has focus,
                // no keyboard call is made.
                val focusView = receiver.bound.firstOrNull { it.hasFocus() }
                if (focusView != null) {
                    val imm = focusView.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                    ) as? InputMethodManager

                    // A missing input method service leaves the keyboard as it is without failing.
                    imm?.hideSoftInputFromWindow(
                        focusView.windowToken,
                        0,
                    )
                }
                // Always runs, even when no view had focus, so the floating window stops taking
                // focus in every case.
                window.setWindowFocusable(false)
                Unit
            }

            14 -> {
                // Local is the strategy used when neither Screen condition below holds.
                val positionForBounds = HazePositionStrategy.Local

                // The outcome goes back through this ref: true when the update finished or the
                // node was detached, false when it stopped early or threw.
                val rootEffectColdPath = f0 as Ref.BooleanRef
                val receiver = f1 as HazeEffectNode

                // Enclose the geometry update in a trace.
                Trace.beginSection("HazeEffectNode-updateGeometry")

                // Stays false unless the block reaches one of the points that set it, so an early
                // return or an exception reports failure.
                var geometryUpdateSuccessful = false

                try {
                    run updateGeometry@{
                        // A detached node has nothing to measure. This counts as success and skips
                        // all geometry work.
                        if (!receiver.isAttached) {
                            geometryUpdateSuccessful = true
                            return@updateGeometry
                        }

                        if (receiver.explicitInput == HazeInput.Content) {
                            // With content as input, the draw area mirrors the node's size,
                            // position and window before the areas are examined.
                            receiver.contentDrawArea.size = receiver._size
                            (receiver.contentDrawArea.coordinates.value as ParcelableSnapshotMutableState<Any?>)
                                .value = receiver._position
                            (receiver.contentDrawArea.coordinates.builder as ParcelableSnapshotMutableState<Any?>)
                                .value = receiver._position
                            receiver.contentDrawArea.windowId = receiver.windowId
                        }
                        receiver.syncPreDrawListeners()

                        val state = receiver.state
                        if (state != null) {
                            val coordinates = receiver.lastKnownCoordinates
                                ?.takeIf { it.isAttached }
                                ?.findRootCoordinates()
                            // Screen is chosen when an attached area has an attached root that
                            // differs from this node's root, or when an area lives in another
                            // window. Otherwise the strategy is Local. For example, an area in a
                            // dialog window makes the choice Screen.
                            val resolvedStrategy =
                                when {
                                    coordinates != null &&
                                        receiver._areas.any { area ->
                                            // Reading the version registers it as a state dependency.
                                            area.coordinateVersion
                                            val areaCoordinates = area.layoutCoordinates
                                            val rootCoordinates = area.rootCoordinates
                                            areaCoordinates != null &&
                                                areaCoordinates.isAttached &&
                                                rootCoordinates != null &&
                                                rootCoordinates.isAttached &&
                                                rootCoordinates != coordinates
                                        }
                                    -> HazePositionStrategy.Screen

                                    receiver._areas.any {
                                        it.windowId != null && it.windowId != receiver.windowId
                                    }
                                    -> HazePositionStrategy.Screen

                                    else -> positionForBounds
                                }

                            // Position geometry is recomputed only when the strategy changes. When
                            // no attached coordinates exist, the node invalidates and stops early,
                            // so success stays false.
                            if (receiver.resolvedPositionStrategy != resolvedStrategy) {
                                receiver.resolvedPositionStrategy = resolvedStrategy
                                val scope = receiver.lastKnownCoordinates
                                    ?.takeIf { it.isAttached }
                                if (scope != null) {
                                    receiver.updatePositionGeometry(scope)
                                } else {
                                    receiver.invalidateIfNeeded()
                                    return@updateGeometry
                                }
                            }
                        }

                        // Root coordinates are only needed for the Local strategy. Under Screen,
                        // null is passed on to the transform and root-bounds helpers.
                        val rootCoordinates = if (receiver.resolvedPositionStrategy == HazePositionStrategy.Local) {
                            receiver.lastKnownCoordinates
                                ?.takeIf { it.isAttached }
                                ?.findRootCoordinates()
                        } else {
                            null
                        }

                        receiver.updateAreaTransforms(rootCoordinates)
                        receiver.layerBoundsRefreshPending = false

                        val rootBounds = receiver.rootBoundsInEffect(rootCoordinates)
                        // Input bounds are gathered only when there is a state and the node's size
                        // and position are both specified.
                        val inputBoundsByState = state != null &&
                            receiver._size != Size.Unspecified &&
                            receiver._position.isSpecified

                        // The starting values are inverted infinities, so the first area sets
                        // every edge. For example, areas (0,0,100,50) and (20,30,200,80) give the
                        // union (0,0,200,80). If no area has a size, left stays greater than
                        // right.
                        var boundsLeft = Float.POSITIVE_INFINITY
                        var boundsTop = Float.POSITIVE_INFINITY
                        var boundsRight = Float.NEGATIVE_INFINITY
                        var boundsBottom = Float.NEGATIVE_INFINITY

                        if (inputBoundsByState) {
                            receiver._areas.forEach { area ->
                                val transformedArea = if (area.size != Size.Unspecified) {
                                    val transform = receiver.sourceTransformInEffect(area)
                                    val sourceBounds = area.inputBounds
                                        ?: Rect(offset = Offset.Zero, size = area.size)

                                    transform.map(sourceBounds)
                                } else {
                                    null
                                }

                                if (transformedArea != null) {
                                    boundsLeft = min(boundsLeft, transformedArea.left)
                                    boundsTop = min(boundsTop, transformedArea.top)
                                    boundsRight = max(boundsRight, transformedArea.right)
                                    boundsBottom = max(boundsBottom, transformedArea.bottom)
                                }
                            }
                        }

                        run layerBounds@{
                            // This branch needs a non-empty union of source bounds. Otherwise
                            // layer sizing falls back to the node-based rules further down.
                            if (inputBoundsByState &&
                                boundsLeft <= boundsRight &&
                                boundsTop <= boundsBottom
                            ) {
                                val layerBounds = Rect(offset = Offset.Zero, size = receiver._size)
                                val hazeRenderer = receiver.typedEffectRenderer as? HazeEffectRendererDrawHooks
                                val preferClipBounds = hazeRenderer?.shouldPreferClipToInputBounds() == true
                                // Output bounds either come from the effect's own expansion of the
                                // node rectangle or are the node rectangle grown by the clip
                                // outset.
                                val outputDrawBounds = if (receiver.expandLayerBounds) {
                                    receiver.calculateEffectLayerBounds(layerBounds, receiver.requireLayoutNode().density)
                                } else {
                                    layerBounds.inflate(receiver.nodeClipOutsetPx())
                                }
                                // When the renderer prefers clipping to the inputs, the output is
                                // cut to the source union. For example, output (-10,-10,110,110)
                                // and union (0,0,200,80) give (0,0,110,80).
                                val sourceDependentBounds = if (preferClipBounds) {
                                    Rect(
                                        left = max(outputDrawBounds.left, boundsLeft),
                                        top = max(outputDrawBounds.top, boundsTop),
                                        right = min(outputDrawBounds.right, boundsRight),
                                        bottom = min(outputDrawBounds.bottom, boundsBottom),
                                    )
                                } else {
                                    outputDrawBounds
                                }
                                val rawBounds = sourceDependentBounds.intersect(
                                    if (boundsLeft > boundsRight || boundsTop > boundsBottom) {
                                        rootBounds
                                    } else {
                                        // The source union limits the layer only on sides where it
                                        // reaches past the root bounds. With root left 0, a union
                                        // left of -10 keeps -10, while a union left of 20 leaves
                                        // that side unbounded.
                                        Rect(
                                            left = boundsLeft.takeIf { it <= rootBounds.left }
                                                ?: Float.NEGATIVE_INFINITY,
                                            top = boundsTop.takeIf { it <= rootBounds.top }
                                                ?: Float.NEGATIVE_INFINITY,
                                            right = boundsRight.takeIf { it >= rootBounds.right }
                                                ?: Float.POSITIVE_INFINITY,
                                            bottom = boundsBottom.takeIf { it >= rootBounds.bottom }
                                                ?: Float.POSITIVE_INFINITY,
                                        )
                                    },
                                )

                                // A negative width or height from a disjoint intersection is
                                // clamped to zero, so the layer is never given a negative size.
                                receiver._layerSize = Size(
                                    width = rawBounds.width.let { if (it < 0f) 0f else it },
                                    height = rawBounds.height.let { if (it < 0f) 0f else it },
                                )
                                // The offset is the negated top-left corner. For example, raw
                                // bounds starting at (-12,-8) give an offset of (12,8), which
                                // moves drawing into the layer's origin.
                                receiver._layerOffset = Offset.Zero - rawBounds.topLeft
                            } else if (!receiver.shouldDrawRetainedOutput()) {
                                if (receiver.explicitInput == HazeInput.Content &&
                                    receiver._size != Size.Unspecified
                                ) {
                                    val clipToNodeBounds = receiver.typedEffectRenderer is
                                        HazeEffectRendererDrawHooks &&
                                        (receiver.typedEffectRenderer as HazeEffectRendererDrawHooks)
                                            .shouldClipToNodeBounds()

                                    // Expansion applies only when the renderer does not ask to
                                    // clip to node bounds and expandLayerBounds is set. It exits
                                    // the block with the expanded size.
                                    if (!clipToNodeBounds &&
                                        receiver.expandLayerBounds
                                    ) {
                                        val nodeBounds = Rect(offset = Offset.Zero, size = receiver._size)
                                        val expandedBounds = receiver.calculateEffectLayerBounds(
                                            nodeBounds,
                                            receiver.requireLayoutNode().density,
                                        )

                                        receiver._layerSize = expandedBounds.size
                                        receiver._layerOffset = nodeBounds.topLeft - expandedBounds.topLeft
                                        return@layerBounds
                                    }
                                }

                                // A positive clip outset grows the layer on every side. For
                                // example, size 100x50 with outset 4 gives 108x58 at offset (4,4).
                                if (receiver.explicitInput == HazeInput.Content &&
                                    receiver._size != Size.Unspecified &&
                                    receiver.nodeClipOutsetPx() > 0f
                                ) {
                                    val outsetBounds = Rect(offset = Offset.Zero, size = receiver._size)
                                        .inflate(receiver.nodeClipOutsetPx())

                                    receiver._layerSize = outsetBounds.size
                                    receiver._layerOffset = -outsetBounds.topLeft
                                } else {
                                    // The plain case is a layer exactly the node's size, with no
                                    // offset.
                                    receiver._layerSize = receiver._size
                                    receiver._layerOffset = Offset.Zero
                                }
                            }
                        }

                        // The visible part is the layer rectangle in node space cut to the root
                        // bounds. An empty result is normalised to Rect.Zero so repeated empty
                        // results compare equal.
                        if (receiver._layerSize != Size.Unspecified) {
                            val visibleRawBounds = Rect(
                                offset = Offset.Zero - receiver._layerOffset,
                                size = receiver._layerSize,
                            )
                            val visibleBounds = visibleRawBounds
                                .intersect(rootBounds)
                                .let { if (it.isEmpty) Rect.Zero else it }

                            // The 0x80 bit is added to dirtyTracker only when the visible bounds
                            // actually changed, so unchanged geometry marks nothing.
                            if (visibleBounds != receiver.visibleLayerBounds) {
                                receiver.dirtyTracker = receiver.dirtyTracker or 0x80
                                receiver.visibleLayerBounds = visibleBounds
                            }
                        }

                        // Runs after all geometry fields are written, so any invalidation sees the
                        // final values.
                        receiver.invalidateIfNeeded()

                        geometryUpdateSuccessful = true
                    }
                } finally {
                    // In finally, so the trace section is closed even when the update throws.
                    Trace.endSection()
                }
                rootEffectColdPath.element = geometryUpdateSuccessful
                Unit
            }

            15 -> {
                val receiver = f0 as RenderEffect
                val key = f1 as GlassDepthInputKey

                // The two flags choose among four fused effects. Interaction optics with sharp
                // detail gives the interaction effect. Interaction optics alone gives the
                // no-detail interaction effect. Sharp detail alone gives the plain fused effect.
                // Neither gives the no-detail effect.
                val sourceOpticsRequested = key.interactionOptics
                val sourceOpticsHasDetail = key.sharpDetail
                val cornerShader = key.cornerShader
                val sourceOpticsKey = key.coverageOutset
                val canvasOpticsHasDetail = key.circularOptics

                val effect = (
                    if (sourceOpticsRequested && sourceOpticsHasDetail) {
                        RuntimeShaderGlassDelegateKt.GLASS_INTERACTION_OPTICS_FUSED_EFFECT
                    } else if (sourceOpticsRequested) {
                        RuntimeShaderGlassDelegateKt.GLASS_INTERACTION_OPTICS_NO_DETAIL_FUSED_EFFECT
                    } else if (sourceOpticsHasDetail) {
                        RuntimeShaderGlassDelegateKt.GLASS_FUSED_EFFECT
                    } else {
                        RuntimeShaderGlassDelegateKt.GLASS_NO_DETAIL_FUSED_EFFECT
                    }
                    ).get(
                    cornerShader,
                    sourceOpticsKey,
                    canvasOpticsHasDetail,
                )

                // The receiver effect is bound as the shader's "content" input, so its output is
                // what the glass shader samples.
                RuntimeShader_androidKt.createMutableRuntimeShaderRenderEffect(
                    effect,
                    arrayOf("content"),
                    arrayOf(receiver),
                )
            }

            16 -> {
                val coroutineContext = f0 as CoroutineContext
                val content = f1 as OutgoingContent

                // The writer coroutine runs in GlobalScope with the given context, so it is not
                // cancelled with the caller. The branch returns the channel for reading. The
                // content must be WriteChannelContent, or the cast inside the coroutine fails.
                GlobalScope.writer(coroutineContext) {
                    (content as OutgoingContent.WriteChannelContent).writeTo(channel)
                }.channel
            }

            17 -> {
                val receiver = f0 as RoutingNode
                val authentication = f1 as Authentication

                // Steps from the receiver with the first lambda until it returns null, maps each
                // node with the second lambda while dropping nulls, then reverses. The entry from
                // the last node reached therefore comes first in the path passed to buildPlan.
                val path = generateSequence(
                    receiver,
                    `CookieKt$$ExternalSyntheticLambda1`(12.toByte()) as (RoutingNode) -> RoutingNode?,
                )
                    .mapNotNull(`CookieKt$$ExternalSyntheticLambda1`(13.toByte()) as (RoutingNode) -> Any?)
                    .toList()
                    .reversed()

                AuthenticationInterceptorsKt.buildPlan(authentication.config, path)
            }

            18 -> {
                val receiver = f0 as StreamableHttpClientTransport
                val message = f1 as JSONRPCMessage
                "Client sending message via POST to ${receiver.url}: " +
                    McpJson.encodeToString(JSONRPCMessage.serializer(), message)
            }

            19 -> {
                val tool = f0 as Tool
                val e = f1 as IllegalArgumentException
                "Rejecting tool '${tool.name}': ${e.message}"
            }

            20 -> {
                val invokeOnCancel = f0 as () -> Any?
                val unregister = f1 as () -> Any?
                invokeOnCancel()
                unregister()
                Unit
            }

            // Atomically clears the connection and fails any waiting response handlers; see the
            // helper.
            21 -> invokeProtocolConnectionClosed()

            22 -> {
                val request = f0 as JSONRPCRequest
                val connection = f1 as Protocol.Connection
                "Rejecting request ${request.method} (id: ${request.id}): in-flight " +
                    "handler limit (${connection.maxInFlightHandlers}) reached"
            }

            23 -> {
                val counter = f0 as Ref.IntRef
                val operation = f1 as NumberSpanParserOperation
                "Only found ${counter.element} digits in a row, but need to parse ${operation.whatThisExpects}"
            }

            24 -> {
                val receiver = f0 as ClaudeProvider
                val setting = f1 as ProviderSetting.Claude
                // Picks the next key from the provider's key roulette, passing the setting's API
                // key value and its id as a string. The setting id keeps keys for different
                // settings apart in that call.
                receiver.keyRoulette.next(setting.apiKey, setting.id.toString())
            }

            25 -> {
                val receiver = f0 as GoogleProvider
                val setting = f1 as ProviderSetting.Google
                receiver.keyRoulette.next(setting.apiKey, setting.id.toString())
            }

            26 -> invokeOpenAiKey()
            27 -> WorkspaceShellSchema(f0, f1).invoke()

            28 -> invokeMediaCreationQuery()

            else -> {
                // Any classId not handled above lands here, storing the image part in f0 into the
                // selection state in f1.
                val part = f0 as UIMessagePart.Image
                val selectedImage = f1 as MutableState<UIMessagePart.Image?>
                selectedImage.value = part
                Unit
            }
        }
    }

    /**
     * Closes the connection at most once per connection value. Only the caller whose
     * compare-and-swap moves the field from this connection to null clears the handler maps and
     * fails the pending requests.
     */
    private fun invokeProtocolConnectionClosed(): Any {
        val protocol = f0 as Protocol
        val connection = f1 as Protocol.Connection
        val unsafe: Unsafe = ArtificialStackFramesUnsafe.unsafe
        val connectionOffset = Protocol.`connectionRef$FU$offset`
        while (true) {
            // The swap succeeds only while the field still holds this connection. A concurrent
            // close or a newly set connection makes it fail, so no handler is failed twice.
            if (unsafe.compareAndSwapObject(protocol, connectionOffset, connection, null)) {
                val empty = PersistentOrderedMap.EMPTY
                // getAndSet swaps in an empty map and keeps the old one, so only handlers
                // registered before this point are failed below. Later ones land in the fresh map.
                val responseHandlers = (
                    unsafe.getAndSetObject(
                        protocol,
                        Protocol.`_responseHandlers$FU$offset`,
                        empty,
                    ) as PersistentMap<*, *>
                    ).values.toList()
                unsafe.getAndSetObject(protocol, Protocol.`_progressHandlers$FU$offset`, empty)
                unsafe.getAndSetObject(
                    protocol,
                    Protocol.`recentlyCancelledRequestIds$FU$offset`,
                    SmallPersistentVector.EMPTY,
                )
                // The connection's in-flight job map is reset too, and its handler scope is
                // cancelled before any response handler is told about the error.
                Protocol.Connection.`inFlightRequestJobs$FU`.getAndSet(connection, empty)
                connection.handlerScope.cancel(null)
                val error = McpException(-32000, "Connection closed")
                for (handler in responseHandlers) {
                    (handler as (Any?, Any?) -> Any?).invoke(null, error)
                }
            } else {
                // Retry while the connection is still the expected one.
                if (unsafe.getObjectVolatile(protocol, connectionOffset) === connection) {
                    continue
                }
                ProtocolKt.logger.trace(`Icon$$ExternalSyntheticLambda0`(1.toByte()) as () -> Any?)
            }
            return Unit
        }
    }

    private fun invokeOpenAiKey(): Any? {
        val receiver = f0 as OpenAIProvider
        val setting = f1 as ProviderSetting.OpenAI
        // Same key rotation as the Claude and Google branches, applied to an OpenAI setting.
        return receiver.keyRoulette.next(setting.apiKey, setting.id.toString())
    }

    private fun invokeMediaCreationQuery(): Any {
        val repository = f0 as MediaCreationRepository
        val sessionId = f1 as Uuid
        val dao = repository.dao
        // Returns each node of the session through its selected record, newest node first.
        // version_index counts the node's records that are older than the selected one, with rowid
        // breaking equal timestamps. For example, records at t1, t2 and t3 with t2 selected give
        // version_index 1 and version_count 3.
        val query = RoomRawQuery(
            "\n        SELECT r.*,\n            (SELECT COUNT(*) FROM media_creation_record v\n                WHERE v.node_id = n.id\n                AND (v.create_at < r.create_at OR (v.create_at = r.create_at AND v.rowid < r.rowid))) AS version_index,\n            (SELECT COUNT(*) FROM media_creation_record v WHERE v.node_id = n.id) AS version_count\n        FROM media_creation_node n\n        JOIN media_creation_record r ON r.id = n.selected_record_id\n        WHERE n.session_id = ?\n        ORDER BY n.create_at DESC, n.rowid DESC\n        ",
            `FolderDAO_Impl$$ExternalSyntheticLambda0`(sessionId.toString(), 13.toByte()) as (Any?) -> Unit,
        )
        // Wraps the query with the DAO and its database. The two table names passed are the ones
        // the query reads.
        return `GenMediaDAO_Impl$getAll$1`(
            query,
            dao,
            dao.__db,
            arrayOf("media_creation_record", "media_creation_node"),
            1.toByte(),
        )
    }
}
