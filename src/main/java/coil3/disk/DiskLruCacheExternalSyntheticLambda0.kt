/*
 * Wraps one captured object in target and a classId byte behind a single-argument function, and
 * each invoke runs the body that classId selects. Each body first casts target and the argument to
 * the types it expects, so a mismatched pair fails with ClassCastException before any work is
 * done. The bodies cover many areas: disk cache journal errors, logging of text input commands,
 * Compose UI state and semantics updates, ink stroke presentation, paging load states and Room
 * setup. Bodies run only for their side effects return Unit; the others return a Boolean, String,
 * state or traversal action. Any classId above 28 passes the coroutine and async job to a QuickJs
 * helper.
 */
package coil3.disk

import android.hardware.HardwareBuffer
import android.os.Build
import android.os.CancellationSignal
import android.view.MotionEvent
import android.view.View
import androidx.collection.IntObjectMap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.material3.FadeInFadeOutAnimationItem
import androidx.compose.material3.ModalBottomSheetDialogWrapper
import androidx.compose.material3.SnackbarHostState.SnackbarDataImpl
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.internal.BaseLinearWavyProgressNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.NestedMovableContent
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.vector.VNode
import androidx.compose.ui.graphics.vector.VectorComponent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInteropFilter
import androidx.compose.ui.node.IntrinsicsPolicy
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.BringIntoViewNode
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`
import androidx.graphics.CanvasBufferedRenderer
import androidx.graphics.surface.SurfaceControlImpl
import androidx.graphics.surface.SurfaceControlV29
import androidx.ink.authoring.internal.CanvasInProgressStrokesRenderHelperV29
import androidx.ink.authoring.internal.CanvasInProgressStrokesRenderHelperV33
import androidx.ink.authoring.internal.`CanvasInProgressStrokesRenderHelperV33$$ExternalSyntheticLambda5`
import androidx.media3.common.AdOverlayInfo
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import androidx.paging.LoadType
import androidx.paging.TransformablePage
import androidx.paging.computeNewState
import androidx.room.RoomConnectionManager
import androidx.sqlite.db.SupportSQLiteDatabase
import coil3.network.`NetworkFetcher$doFetch$2`
import com.dokar.quickjs.QuickJs
import java.io.IOException
import kotlin.collections.asGapAnchor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.launch

// Several single-argument lambdas share this class; classId selects which body runs.
class DiskLruCacheExternalSyntheticLambda0(@JvmField val target: Any?, @JvmField val classId: Byte) : Function1<Any?, Any?> {

  /**
   * Fixes classId at 20, so the function formats edit command log lines relative to command; the
   * policy argument is not stored.
   */
  constructor(command: EditCommand, policy: IntrinsicsPolicy) : this(command, 20)

  override fun invoke(p1: Any?): Any? {
    when (classId.toInt()) {
      0 -> {
        // An IOException reported to this callback marks the cache journal as having errors; the
        // exception is only cast, never inspected.
        val cache = target as DiskLruCache
        p1 as IOException
        cache.hasJournalErrors = true
        return Unit
      }

      1 -> {
        (target as RecordingInputConnection).addEditCommandWithBatch(p1 as EditCommand)
        return Unit
      }

      2 -> {
        // If extending the mouse drag to the new pointer position reports that it handled it, the
        // change is consumed so that later pointer handlers see it as used.
        val observer = target as MouseSelectionObserver
        val inputChange = p1 as PointerInputChange

        if (observer.onExtendDrag_k_4lQ0M(inputChange.position)) {
          inputChange.consume()
        }
        return Unit
      }

      // Copies the animation's current value into the app bar height offset on every frame;
      // reading it as Number lets any numeric animation value become a Float.
      3 -> {
        (target as TopAppBarState).heightOffset = ((p1 as AnimationScope<*, *>).value as Number).toFloat()
        return Unit
      }

      4 -> {
        // Adds the delta to the raw stored offset in _heightOffset, then writes the sum through
        // the heightOffset setter; for example, an offset of -20 and a delta of -10 assign -30.
        val behavior = target as TopAppBarScrollBehavior
        val delta = p1 as Float

        val state = behavior.state
        state.heightOffset = state._heightOffset.floatValue + delta
        return Unit
      }

      5 -> {
        // Shows the dialog when the effect enters composition and returns the dispose handle built
        // with the dialog and code 6, which runs when the effect leaves.
        val dialog = target as ModalBottomSheetDialogWrapper
        p1 as DisposableEffectScope
        dialog.show()
        return `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(dialog, 6)
      }

      6 -> {
        // Matches the animation item whose key equals this snackbar data, compared with equals
        // rather than identity.
        val snackbarData = target as SnackbarDataImpl
        return (p1 as FadeInFadeOutAnimationItem<*>).key == snackbarData
      }

      7 -> {
        // Converts the fixed value 56 to pixels with this density and ignores the Float argument;
        // at density 2 the result is 112.
        val density = target as Density
        p1 as Float
        return density.toPx_0680j_4(56.0f)
      }

      8 -> {
        // Applies default link styles. A Url or Clickable annotation whose styles are null is
        // rebuilt with these styles and keeps its url or tag and its listener. Annotations that
        // already have styles, and annotations that are not links, are returned unchanged.
        val styles = target as TextLinkStyles
        @Suppress("UNCHECKED_CAST")
        var annotation = p1 as AnnotatedString.Range<AnnotatedString.Annotation>
        val item = annotation.item
        if (item is LinkAnnotation.Url) {
          if (item.styles == null) {
            return annotation.copy(item = LinkAnnotation.Url(item.url, styles, item.linkInteractionListener))
          }
        }
        if (item is LinkAnnotation.Clickable) {
          if (item.styles == null) {
            annotation = annotation.copy(item = LinkAnnotation.Clickable(item.tag, styles, item.linkInteractionListener))
          }
        }
        return annotation
      }

      // The animatable value is taken modulo 1, so a nonnegative value keeps the wave offset in
      // [0, 1); for example, 2.75 becomes 0.75.
      9 -> {
        (target as BaseLinearWavyProgressNode).waveOffset.floatValue = ((p1 as Animatable<*, *>).value as Number).toFloat() % 1.0f
        return Unit
      }

      10 -> {
        // Progress semantics are set only when the producer reports a value above zero, with range
        // 0 to 1 and no steps. A value of zero or below leaves the semantics unset, and the
        // producer is called again to read the value it stores.
        val producer = target as FloatProducer
        val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
        if (producer.invoke() > 0.0f) {
          semanticsPropertyReceiver.progressBarRangeInfo = ProgressBarRangeInfo(producer.invoke(), 0.0f..1.0f, 0)
        }
        return Unit
      }

      11 -> {
        // True only when the nested content's container is this exact reference instance.
        val reference = target as MovableContentStateReference
        return (p1 as NestedMovableContent).container === reference
      }

      12 -> {
        // Converts the reference's anchor to a gap anchor and returns that anchor's index within
        // this slot table.
        return (target as SlotTable).anchorIndex(asGapAnchor((p1 as MovableContentStateReference).anchor))
      }

      13 -> {
        // Acts as a traversal visitor that ends a drag session. A detached node's whole subtree is
        // skipped. An attached node tells its current target that the drag ended, then clears both
        // the target and the last child modifier so the next drag starts with no state left over.
        val enterEvent = target as DragAndDropEvent
        val traversableNode = p1 as DragAndDropNode

        if (!traversableNode.node.isAttached) {
          return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        } else {
          val dragAndDropTarget = traversableNode.thisDragAndDropTarget
          if (dragAndDropTarget != null) {
            dragAndDropTarget.onEnded(enterEvent)
          }
          traversableNode.thisDragAndDropTarget = null
          traversableNode.lastChildDragAndDropModifierNode = null
          return TraverseDescendantsAction.ContinueTraversal
        }
      }

      14 -> {
        // Shadow elevation is the element's elevation scaled by the scope's density; for example,
        // elevation 4 at density 2.5 gives 10. Shape and clip are copied as they are, and the
        // ambient and spot shadow colors get the same fixed value.
        val element = target as ShadowGraphicsLayerElement
        val graphicsLayerScope = p1 as ReusableGraphicsLayerScope

        val elevation = element.elevation
        graphicsLayerScope.shadowElevation = graphicsLayerScope.graphicsDensity.density * elevation
        graphicsLayerScope.shape = element.shape
        graphicsLayerScope.clip = element.clip
        graphicsLayerScope.setAmbientShadowColor_8_81llA(-72057594037927936L)
        graphicsLayerScope.setSpotShadowColor_8_81llA(-72057594037927936L)
        return Unit
      }

      15 -> {
        // Any change to a vector node marks the whole component dirty and runs its invalidate
        // callback so that it draws again.
        val component = target as VectorComponent
        p1 as VNode

        component.isDirty = true
        component.invalidateCallback.invoke()
        return Unit
      }

      16 -> {
        // Forwards the raw MotionEvent to the filter's touch handler, discards the handler's
        // result and returns Unit.
        val filter = target as PointerInteropFilter
        val event = p1 as MotionEvent
        filter.onTouchEvent.invoke(event)
        return Unit
      }

      17 -> {
        // Requests focus on the node using the captured direction and returns the outcome of that
        // request.
        val direction = target as FocusDirection
        return (p1 as FocusTargetNode).requestFocus_3ESFkO8(direction.value)
      }

      18 -> {
        // True when the semantics node's id is a key in the captured map.
        return (target as IntObjectMap<*>).containsKey((p1 as SemanticsNode).id)
      }

      19 -> {
        // A non-null throwable cancels the signal; a null argument leaves the signal as it is.
        val signal = target as CancellationSignal
        if ((p1 as Throwable?) != null) {
          signal.cancel()
        }
        return Unit
      }

      20 -> {
        // Builds one line of an edit command list. The entry identical to command gets the " > "
        // marker and every other entry gets three spaces, which keeps the columns aligned. Text
        // commands show the text length instead of the text itself; committing "hello" with cursor
        // 1 gives "CommitTextCommand(text.length=5, newCursorPosition=1)".
        val command = target as EditCommand
        val current = p1 as EditCommand
        return (if (command === current) " > " else "   ") + when (current) {
          is CommitTextCommand -> "CommitTextCommand(text.length=" + current.annotatedString.text.length + ", newCursorPosition=" + current.newCursorPosition + ")"
          is SetComposingTextCommand -> "SetComposingTextCommand(text.length=" + current.annotatedString.text.length + ", newCursorPosition=" + current.newCursorPosition + ")"
          is SetComposingRegionCommand -> current.toString()
          is DeleteSurroundingTextCommand -> current.toString()
          is DeleteSurroundingTextInCodePointsCommand -> current.toString()
          is SetSelectionCommand -> current.toString()
          is FinishComposingTextCommand -> "FinishComposingTextCommand()"
          is DeleteAllCommand -> "DeleteAllCommand()"
          else -> {
            // An unknown command is named by its simple class name, or by a fixed placeholder when
            // the class is anonymous.
            val name = current::class.simpleName ?: "{anonymous EditCommand}"
            "Unknown EditCommand: $name"
          }
        }
      }

      // Pushes the new density into the layout node through its density setter.
      21 -> {
        (target as LayoutNode).density = p1 as Density
        return Unit
      }

      22 -> {
        val node = target as BringIntoViewNode
        val rect = p1 as Rect

        // The bring-into-view coroutine is launched only while the node is attached; requests that
        // arrive while it is detached are dropped.
        if (node.isAttached) {
          @Suppress("UNCHECKED_CAST")
          node.coroutineScope.launch(block = `NetworkFetcher$doFetch$2`(node, rect, null, 5) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
      }

      // Asks the view to dispatch this event unbuffered and always returns false.
      23 -> {
        (target as View).requestUnbufferedDispatch(p1 as MotionEvent)
        return false
      }

      24 -> {
        // Passes a finished group of strokes to the callback so that HWUI draws them from then on.
        val handler = target as CanvasInProgressStrokesRenderHelperV29
        @Suppress("UNCHECKED_CAST")
        val strokes = p1 as List<Nothing>
        handler.callback.onStrokeCohortHandoffToHwui(strokes)
        return Unit
      }

      25 -> {
        // Must run on the render thread. A result that arrives after the viewport has been
        // discarded is ignored completely.
        val viewport = target as CanvasInProgressStrokesRenderHelperV33.Viewport
        val renderResult = p1 as CanvasBufferedRenderer.RenderResult
        viewport.assertOnRenderThread()
        if (viewport.discarded.get()) {
          return Unit
        }

        val hardwareBuffer: HardwareBuffer = renderResult.buffer
        val renderThreadState = viewport.renderThreadState
        val helper = viewport.`this$0`
        viewport.assertOnRenderThread()
        // The buffer is shown only when the render-thread state still points at the active
        // buffers. A stale result skips the transaction, but the latency handoff and the deferred
        // draw check below still run.
        val buffersState = viewport.buffersState.get() as CanvasInProgressStrokesRenderHelperV33.BuffersState?
        if (buffersState != null) {
          val activeBuffers = buffersState.active
          // Only present the buffer if it still belongs to the active buffers.
          if (renderThreadState.application == activeBuffers) {
            val attachment = activeBuffers.application as AdOverlayInfo
            val surfaceControl = attachment.view as SurfaceControlImpl
            val setSurfaceControlResult = HashMap<Any, Any>()
            val sdkInt = Build.VERSION.SDK_INT
            val companion = SurfaceControlV29.Companion.Companion
            // Creates the transaction through the API 33 factory on SDK 33 and higher, and through
            // the API 29 factory below that.
            val surfaceControlTransaction = if (sdkInt >= 33) companion.createTransactionV33() else companion.createTransactionV29()
            surfaceControlTransaction.setBuffer(surfaceControl, hardwareBuffer, null, null)
            // A buffer transform is applied only when the viewport bounds supply one.
            val surfaceTransform: Number? = viewport.bounds.surfaceTransform
            if (surfaceTransform != null) {
              val intValue = surfaceTransform.toInt()
              setSurfaceControlResult[attachment] = intValue
              surfaceControlTransaction.setBufferTransform(surfaceControl, intValue)
            }
            setSurfaceControlResult.clear()
            surfaceControlTransaction.commit()
          }
          helper.callback.setCustomLatencyDataField(helper.finishesDrawCallsSetter)
          helper.callback.handOffAllLatencyData()
          // Clears the pending application so that the next render result is not matched against
          // this one.
          renderThreadState.application = null
          // deferredDrawCalls is updated with the helper function. If its value before the update
          // was above zero, a draw requested during rendering is replayed now.
          if (helper.deferredDrawCalls.getAndUpdate(`CanvasInProgressStrokesRenderHelperV33$$ExternalSyntheticLambda5`(0)) > 0) {
            viewport.handleDraw()
          }
        }
        return Unit
      }

      26 -> {
        // Starts from the source states, or from LoadStates.IDLE when no combined states exist,
        // and copies them with a mask chosen by the loadType ordinal. computeNewState then merges
        // that copy with the original combined states and their mediator, either of which may be
        // null.
        val loadType = target as LoadType
        val newStates = p1 as CombinedLoadStates?
        val old = newStates?.source ?: LoadStates.IDLE
        val new: LoadStates
        val mediator = newStates?.mediator
        val ordinal = loadType.ordinal
        if (ordinal == 0) {
          new = LoadStates.`copy$default`(old, 6)
        } else if (ordinal == 1) {
          new = LoadStates.`copy$default`(old, 5)
        } else {
          // Any ordinal other than 0, 1 or 2 throws NoWhenBranchMatchedException.
          if (ordinal != 2) {
            throw NoWhenBranchMatchedException()
          }
          new = LoadStates.`copy$default`(old, 3)
        }
        return computeNewState(newStates, new, mediator)
      }

      27 -> {
        // True as soon as any of the page's original offsets falls inside the range, and false for
        // an empty list; for range 3..5 and offsets [1, 4], the check returns true on 4.
        val range = target as IntRange
        val page = p1 as TransformablePage<*>
        val originalPageOffsets = page.originalPageOffsets

        for (offset in originalPageOffsets) {
          if (range.contains(offset)) {
            return true
          }
        }
        return false
      }

      // Stores the opened database on the connection manager so that it is kept there for later
      // use.
      28 -> {
        (target as RoomConnectionManager).supportDatabase = p1 as SupportSQLiteDatabase
        return Unit
      }

      else -> return QuickJs.`$r8$lambda$8mb0XZCnvZkr4vG6Q_O3RWW_I9U`(target as StandaloneCoroutine, p1 as QuickJs.AsyncJob)
    }
  }
}
