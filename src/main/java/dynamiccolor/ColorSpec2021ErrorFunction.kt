/*
 * Routes a one-argument call to one of many unrelated targets, picked by the byte stored in
 * `$r8$classId` when the instance is built. The bound receiver kept by FunctionReferenceImpl is
 * cast to the type the chosen branch expects, and p1 is cast the same way, so an id paired with
 * the wrong receiver or argument fails at the cast. Most branches forward to a single method and
 * return Unit. The DynamicScheme branches return the result of highestSurface, and the key-event
 * branch returns whether the event was handled. All state read or written belongs to the receiver
 * or the argument.
 */
package dynamiccolor

import android.view.KeyEvent
import android.view.ViewGroup

import androidx.camera.camera2.pipe.`FrameNumber$$ExternalSyntheticOutline0`
import androidx.camera.camera2.pipe.graph.GraphCommand
import androidx.camera.camera2.pipe.graph.GraphLoop
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMappingKt
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.material3.`SliderKt$$ExternalSyntheticLambda9`
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.ink.authoring.InProgressShapesView
import androidx.ink.brush.BrushBehaviorNative
import androidx.ink.brush.BrushCoatNative
import androidx.ink.brush.BrushFamilyNative
import androidx.ink.brush.BrushNative
import androidx.ink.brush.BrushPaintNative
import androidx.ink.brush.BrushTipNative
import androidx.ink.brush.ColorFunctionNative
import androidx.ink.brush.InputModelNative
import androidx.ink.brush.TextureLayerNative
import androidx.ink.brush.behavior.EasingFunctionNative
import androidx.ink.brush.behavior.NodeNative
import androidx.ink.geometry.MeshFormatNative
import androidx.ink.geometry.MeshNative
import androidx.ink.geometry.PartitionedMeshNative
import androidx.ink.strokes.InProgressStrokeNative
import androidx.ink.strokes.StrokeInputBatchNative
import androidx.ink.strokes.StrokeNative

import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import dev.chrisbanes.haze.HazeEffectNode
import dev.chrisbanes.haze.HazeEffectRenderer
import dev.chrisbanes.haze.TrimMemoryLevel
import dev.chrisbanes.haze.glass.GlassInteractionController
import dev.chrisbanes.haze.glass.GlassRuntimeEffect

import io.ktor.http.getType_ZmokQxo

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import me.quanebex.asr.providers.`MiMoASRController$stop$2`

import org.slf4j.helpers.Util

/**
 * Shared bound function reference; [`$r8$classId`] selects which target is invoked.
 */
@Suppress("ClassName", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
class `ColorSpec2021$error$1`(
  arity: Int,
  receiver: Any?,
  owner: Class<*>?,
  name: String?,
  signature: String?,
  flags: Int,
  @JvmField val `$r8$classId`: Byte,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
  /**
   * The return type depends on the branch: Unit for side-effect targets, a Boolean for key
   * handling, and the highestSurface result otherwise. No branch checks p1 for null before a cast
   * to a non-null type, so a null argument throws.
   */
  override fun invoke(p1: Any?): Any? {
    val unit = Unit
    val receiver = this.receiver
    // Any id not matched below falls to the else branch and behaves exactly like id 0.
    return when (`$r8$classId`) {
      0.toByte() -> {
        val scheme = p1 as DynamicScheme
        (receiver as ColorSpec2021).highestSurface(scheme)
      }
      1.toByte() -> {
        val list = p1 as List<*>
        val loop = receiver as GraphLoop
        // Capture commands abort pending requests with a null cause. RequestProcessor commands
        // start a coroutine on the loop's shutdown scope. Any other command type is skipped, and
        // the list is walked in order.
        for (command in list as List<GraphCommand>) {
          if (command is GraphCommand.Capture) {
            loop.abortRequests(null)
            continue
          }
          if (command is GraphCommand.RequestProcessor) {
            val shutdownScope = loop.shutdownScope
            val block = `MiMoASRController$stop$2`(command, null, 2.toByte())
            // With UNDISPATCHED the block runs on the current thread until its first suspension,
            // so each coroutine has started before the next command is examined.
            shutdownScope.launch(
              start = CoroutineStart.UNDISPATCHED,
              block = block as suspend CoroutineScope.() -> Unit,
            )
          }
        }
        unit
      }
      2.toByte() -> {
        val nativeKeyEvent: KeyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
        val input = receiver as TextFieldKeyInput
        val preparedSelectionState: TextPreparedSelectionState = input.preparedSelectionState
        val editable = input.editable
        // The result starts as true, and each path that does not consume the event sets it to
        // false.
        var handled = true
        // Typed characters become a text commit of the combined code point.
        val codePoint: Int? = if (KeyMappingKt.isTypedEvent_ZmokQxo(nativeKeyEvent)) {
          input.keyCombiner.consume_ZmokQxo(nativeKeyEvent)
        } else {
          null
        }
        val command: CommitTextCommand? = if (codePoint != null) {
          // appendCodePoint writes one char, or a surrogate pair above the basic plane, so code
          // point 65 commits "A". A newCursorPosition of 1 puts the cursor after the inserted
          // text.
          val s = StringBuilder().appendCodePoint(codePoint).toString()
          CommitTextCommand(s, 1)
        } else {
          null
        }
        if (command != null) {
          // A read-only field reports a typed event as unhandled rather than dropping it silently.
          // After a commit, cachedX is cleared so a value remembered from before the text changed
          // is not reused.
          if (editable) {
            input.apply(Util.listOf(command))
            preparedSelectionState.cachedX = null
          } else {
            handled = false
          }
        } else if (getType_ZmokQxo(nativeKeyEvent) == 2) {
          // Key down: map the event to a key command and apply it to a prepared selection.
          val keyCommand: KeyCommand? = BasicTextKt.platformDefaultKeyMapping.map_ZmokQxo(nativeKeyEvent)
          // Commands that edit text run only when the field is editable. Commands that leave the
          // text alone, such as moves, also run on read-only fields.
          if (keyCommand != null && (!keyCommand.editsText || editable)) {
            // The lambda receives this ref and may change it to report whether it consumed the
            // event. Its final value becomes the result.
            val ref = Ref.BooleanRef()
            ref.element = true
            val lambda = `SliderKt$$ExternalSyntheticLambda9`(keyCommand, input, ref, 13.toByte())
            val value: TextFieldValue = input.value
            // The selection object works on the current value. Its selection and text are read
            // back afterwards and compared with the original.
            val selection = TextFieldPreparedSelection(
              value,
              input.offsetMapping,
              input.state.layoutResult,
              preparedSelectionState,
            )
            lambda.invoke(selection)
            val selectionUnchanged = selection.selection == value.selection
            val annotatedString = selection.annotatedString
            // onValueChange fires only when the selection or the text differs, so a command that
            // changes nothing causes no update.
            if (!selectionUnchanged || annotatedString != value.annotatedString) {
              input.onValueChange.invoke(
                value.copy(annotatedString = annotatedString, selection = selection.selection)
              )
            }
            // This flag is set after every mapped command that runs, even one that changed
            // nothing.
            input.undoManager.forceNextSnapshot = true
            handled = ref.element
          } else {
            handled = false
          }
        } else {
          // Events that are neither typed characters nor key-down, such as key-up, are reported as
          // unhandled.
          handled = false
        }
        handled
      }
      3.toByte() -> {
        // The function is appended to the receiver's filters and Unit is returned.
        val function = p1 as Function1<Any?, Any?>
        (receiver as TextContextMenuBuilderScope).filters.add(function)
        unit
      }
      4.toByte() -> {
        // The runnable is queued to run on the view's next animation frame.
        val runnable = p1 as Runnable
        (receiver as InProgressShapesView).postOnAnimation(runnable)
        unit
      }
      5.toByte() -> {
        val runnable = p1 as Runnable
        (receiver as ViewGroup).postOnAnimation(runnable)
        unit
      }
      // Ids 6 to 22 each take p1 as any Number, widen it to Long, and pass it to free on the
      // matching native type. Because toLong truncates, a floating-point argument is accepted and
      // rounded toward zero.
      6.toByte() -> {
        (receiver as BrushNative).free((p1 as Number).toLong())
        unit
      }
      7.toByte() -> {
        (receiver as BrushBehaviorNative).free((p1 as Number).toLong())
        unit
      }
      8.toByte() -> {
        (receiver as BrushCoatNative).free((p1 as Number).toLong())
        unit
      }
      9.toByte() -> {
        (receiver as InputModelNative).free((p1 as Number).toLong())
        unit
      }
      10.toByte() -> {
        (receiver as BrushFamilyNative).free((p1 as Number).toLong())
        unit
      }
      11.toByte() -> {
        (receiver as ColorFunctionNative).free((p1 as Number).toLong())
        unit
      }
      12.toByte() -> {
        (receiver as TextureLayerNative).free((p1 as Number).toLong())
        unit
      }
      13.toByte() -> {
        (receiver as BrushPaintNative).free((p1 as Number).toLong())
        unit
      }
      14.toByte() -> {
        (receiver as BrushTipNative).free((p1 as Number).toLong())
        unit
      }
      15.toByte() -> {
        (receiver as EasingFunctionNative).free((p1 as Number).toLong())
        unit
      }
      16.toByte() -> {
        (receiver as NodeNative).free((p1 as Number).toLong())
        unit
      }
      17.toByte() -> {
        (receiver as MeshNative).free((p1 as Number).toLong())
        unit
      }
      18.toByte() -> {
        (receiver as MeshFormatNative).free((p1 as Number).toLong())
        unit
      }
      19.toByte() -> {
        (receiver as PartitionedMeshNative).free((p1 as Number).toLong())
        unit
      }
      20.toByte() -> {
        (receiver as InProgressStrokeNative).free((p1 as Number).toLong())
        unit
      }
      21.toByte() -> {
        (receiver as StrokeNative).free((p1 as Number).toLong())
        unit
      }
      22.toByte() -> {
        (receiver as StrokeInputBatchNative).free((p1 as Number).toLong())
        unit
      }
      23.toByte() -> {
        val level = p1 as TrimMemoryLevel
        val node = receiver as HazeEffectNode
        val typedEffectRenderer: HazeEffectRenderer? = node.typedEffectRenderer
        // The renderer, if present, receives the trim level before the surfaces are looked at.
        typedEffectRenderer?.onTrimMemory(level)
        // The surfaces are copied to a list first. Only an empty list lets this branch return
        // Unit, and any element leads to the exception built by m.
        val iterator = node.configuredSurfaces.toList().iterator()
        if (iterator.hasNext()) {
          throw `FrameNumber$$ExternalSyntheticOutline0`.m(iterator)
        }
        unit
      }
      24.toByte() -> {
        val dirtyFlags = (p1 as Number).toInt()
        val effect = receiver as GlassRuntimeEffect
        // The flags are always recorded. Invalidation is skipped while isUpdating is true or when
        // no context is attached.
        effect.markDirty(dirtyFlags)
        if (!effect.isUpdating) {
          val attachedContext: HazeEffectLifecycleScopeImpl? = effect.attachedContext
          if (attachedContext != null) {
            // Each mask is tested on its own, so one flag value can start several steps. For
            // example, 0x200000 syncs the controller and invalidates the draw but not the layer
            // bounds. 0x100000 invalidates only the bounds.
            if ((0x200000 and dirtyFlags) != 0) {
              effect.syncInteractionController(attachedContext)
            }
            if ((0xf100321 and dirtyFlags) != 0) {
              attachedContext.node.invalidateVisualEffectLayerBounds()
            }
            if ((0x3fefffff and dirtyFlags) != 0) {
              attachedContext.invalidateDraw()
            }
          }
        }
        unit
      }
      25.toByte() -> {
        val controller = p1 as GlassInteractionController
        val effect = receiver as GlassRuntimeEffect
        val attachedContext: HazeEffectLifecycleScopeImpl? = effect.attachedContext
        // Work happens only for the controller currently set on an attached effect. Callbacks from
        // any other controller are ignored.
        if (attachedContext != null && effect.isAttached && controller === effect.interactionController) {
          var invalidate = true
          // Reconciliation runs before the transparency check, so it happens on both paths. Its
          // result decides the redraw only when the effect is still visible or still animating.
          val reconcileInteractionCompletion = effect.reconcileInteractionCompletion(attachedContext)
          // Fully transparent and no longer animating: drop the interaction output and cached render state.
          if (1.0f * effect.transitionAlpha == 0.0f &&
            !controller.lightingIntensity.isAnimating &&
            !controller.refractionMultiplier.isAnimating &&
            !controller.whitePointDelta.isAnimating &&
            !controller.scaleX.isAnimating &&
            !controller.scaleY.isAnimating
          ) {
            // When the effect is fully transparent and every channel has settled, the output and
            // cache are dropped. invalidate stays true on this path, so a draw is always requested
            // afterwards.
            effect.delegate.releaseObsoleteInteractionOutput(effect.interactionTopologySnapshot)
            effect.clearPreparedRenderCache()
          } else {
            invalidate = reconcileInteractionCompletion
          }
          if (invalidate) {
            attachedContext.invalidateDraw()
          }
        }
        unit
      }
      26.toByte() -> {
        // Ids 26, 27 and 28 do the same as id 0.
        val scheme = p1 as DynamicScheme
        (receiver as ColorSpec2021).highestSurface(scheme)
      }
      27.toByte() -> {
        val scheme = p1 as DynamicScheme
        (receiver as ColorSpec2021).highestSurface(scheme)
      }
      28.toByte() -> {
        val scheme = p1 as DynamicScheme
        (receiver as ColorSpec2021).highestSurface(scheme)
      }
      else -> {
        val scheme = p1 as DynamicScheme
        (receiver as ColorSpec2021).highestSurface(scheme)
      }
    }
  }
}
