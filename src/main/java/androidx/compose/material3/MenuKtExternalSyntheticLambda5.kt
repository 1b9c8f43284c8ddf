/*
 * Runs the bodies of many small composable, drawing and input callbacks behind a single
 * two-argument invoke, choosing the body from classId. A constructor fixes classId and three
 * captured values once, and invoke casts them back to the types the chosen body expects, so a
 * value stored in the wrong slot throws ClassCastException only when invoked. Composable bodies
 * take a GapComposer as p1 and, in most cases, an Int of changed flags as p2; they either skip or
 * emit layout nodes through one repeated sequence of composer calls. The drawing, scroll, drag and
 * coroutine bodies take a DrawScope, a Float or a pointer change instead, and every body returns
 * Unit.
 */
package androidx.compose.material3

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.KeyMappingKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.Icons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiContentMeasurePolicyImpl
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeViewContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.`LifecycleCoroutineScopeImpl$register$1`
import androidx.lifecycle.LifecycleOwner
import com.dousha.cat.R
import dev.chrisbanes.haze.HazeSourceNode
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import io.ktor.util.CharsetKt
import io.ktor.util.StringValuesKt
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.ResultKt
import kotlin.collections.SetsKt
import kotlin.io.CloseableKt
import kotlin.jvm.internal.Ref
import kotlin.random.RandomKt
import kotlin.ranges.RangesKt
import kotlin.text.CharsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import me.quanebex.ai.core.TokenUsage
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ModelKt
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.asr.ASRState
import me.quanebex.document.pdf.PdfFilters
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.AssistantAffectScope
import me.quanebex.rikkahub.data.model.AssistantKt
import me.quanebex.rikkahub.service.BackgroundShellTask
import me.quanebex.rikkahub.ui.activity.`SafeModeActivity$$ExternalSyntheticLambda30`
import me.quanebex.rikkahub.ui.components.ai.`AsrButtonKt$$ExternalSyntheticLambda5`
import me.quanebex.rikkahub.ui.components.ai.`AsrButtonKt$$ExternalSyntheticLambda6`
import me.quanebex.rikkahub.ui.components.ai.AsrDisplayState
import me.quanebex.rikkahub.ui.components.ai.`BackgroundTasksSheetKt$$ExternalSyntheticLambda5`
import me.quanebex.rikkahub.ui.components.ai.`ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.components.ai.`FilesPickerKt$$ExternalSyntheticLambda4`
import me.quanebex.rikkahub.ui.components.ai.`FilesPickerKt$$ExternalSyntheticLambda46`
import me.quanebex.rikkahub.ui.components.ai.`McpPickerKt$$ExternalSyntheticLambda2`
import me.quanebex.rikkahub.ui.components.ai.`SearchPickerKt$$ExternalSyntheticLambda8`
import me.quanebex.rikkahub.ui.components.richtext.MarkdownKt
import me.quanebex.rikkahub.ui.pages.chat.`ChatListKt$$ExternalSyntheticLambda11`
import me.quanebex.rikkahub.ui.pages.chat.VoiceSessionState
import me.quanebex.ui.toast.ToasterKt
import me.quanebex.r8.okhttp3.WebSocketListener
import okio.Okio__JvmOkioKt
import me.quanebex.r8.org.intellij.markdown.flavours.gfm.HighlightDelimiterParser
import me.quanebex.r8.org.jsoup.nodes.NodeUtils
import org.slf4j.helpers.Util

/** Several two-argument lambdas merged into one class; [classId] selects the body run by [invoke]. */
@Suppress("UNCHECKED_CAST")
class MenuKtExternalSyntheticLambda5 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body that invoke runs: 0 to 24 are inline branches, 25 to 28 call the private
     * helpers, and any other value, including 29, falls through to the tool-row body in else. It
     * is set only by a constructor and never reassigned.
     */
    @JvmField
    val classId: Byte

    /**
     * first, second and third hold the captured values, and their types and meanings depend on
     * classId. Each constructor decides which argument lands in which slot, so the same kind of
     * value, such as a Modifier, sits in first for some ids and in another slot for others. invoke
     * reads them with unchecked casts.
     */
    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    constructor(state: SnackbarHostState, modifier: Modifier, function: Function3<*, *, *, *>, changed: Int) {
        // Fixes id 10, the snackbar host body. The changed argument is not stored; invoke passes
        // its own fixed value through updateChangedFlags instead.
        classId = 10
        second = state
        first = modifier
        third = function
    }

    /**
     * Body for id 25. It reads the vector from second, the click callback from third and the
     * modifier from first, which is the layout the Modifier-first constructor produces. p2 is
     * ignored and a constant is passed through updateChangedFlags in place of the caller's flags.
     */
    private fun invokeMediaTile(p1: Any?, p2: Any?): Any? {
        val vector = second as ImageVector
        val function = third as Function0<*>
        val modifier = first as Modifier
        val composer = p1 as GapComposer
        HighlightDelimiterParser.ChatMessageMediaTile(vector, function, modifier, composer, Stack.updateChangedFlags(1))
        return Unit
    }

    /**
     * Body for id 26. It emits a column holding a hint line, the message rendered as markdown, and
     * a row of two text buttons. The first button calls second and the second button calls third.
     */
    private fun invokeContextCheckpoint(p1: Any?, p2: Any?): Any? {
        val message = first as UIMessage
        val function = second as Function0<*>
        val function1 = third as Function0<*>
        val composer = p1 as GapComposer
        val intValue = p2 as Int
        // When shouldExecute returns false, skipToGroupEnd keeps what this group emitted last
        // time, and none of the nodes below are created or updated.
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            // Padding is 12 on the start, top and end sides and 4 at the bottom. The column spaces
            // its children 8 apart.
            val modifier = OffsetKt.padding_qDBjuR0(Modifier, 12.0f, 12.0f, 12.0f, 4.0f)
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.SpacedAligned(8.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                Alignment.Start, composer, 6
            )
            // The key hash, the current composition locals and the materialized modifier are all
            // read before startReusableNode. They are written into the node only after it has been
            // created or reused. Every layout node in this class is emitted with this same order
            // of calls.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val modifier1 = SetsKt.materializeModifier(composer, modifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = LayoutNode.Constructor
            // inserting is true on first composition, so a new LayoutNode is built from the
            // constructor factory. On recomposition the existing node is reused, which keeps its
            // children and their remembered state attached to it.
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Stack.set_impl(composer, map, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Stack.set_impl(composer, hashCode, setCompositeKeyHash)
            // reconcile_impl runs after the key-hash write and before the modifier write, and
            // every node sequence in this class keeps that order.
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Stack.set_impl(composer, modifier1, setModifier)
            // The hint comes from a string resource and is drawn in the theme's bodySmall style
            // with the onSurfaceVariant color, both read from the same theme values.
            val hint = CharsKt.stringResource(R.string.chat_page_compress_checkpoint_hint, composer)
            val local = MaterialThemeKt._localMaterialTheme
            val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
            TextKt.Text_Nvy7gAk(
                hint, null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
            )
            // The markdown block follows the hint inside the same column, so it sits directly
            // below it with the 8 spacing between them.
            MarkdownKt.MarkdownBlock(message.toText(), null, null, false, null, composer, 0, 30)
            val element = SizeKt.FillWholeMaxWidth
            // This row fills the full width and is arranged at the end, so both buttons sit at the
            // trailing edge. It is emitted inside the column, so it has to be closed before the
            // column.
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.End, Alignment.Top, composer, 6)
            val hashCode1 = composer.compositeKeyHashCode.hashCode()
            val map1 = composer.currentCompositionLocalScope()
            val modifier2 = SetsKt.materializeModifier(composer, element)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
            Stack.set_impl(composer, map1, setResolvedCompositionLocals)
            `FloatFloatPair$$ExternalSyntheticOutline0`.m(hashCode1, composer, setCompositeKeyHash, composer)
            Stack.set_impl(composer, modifier2, setModifier)
            // The button label lambda is built on the first call, stored in a static field and
            // reused by every later call everywhere. The key passed to ComposableLambdaImpl
            // matches the digits in the field's name.
            var impl = ModelKt.`_lambda$_72649367`
            if (impl == null) {
                val content = `SearchPickerKt$$ExternalSyntheticLambda8`(14.toByte())
                impl = ComposableLambdaImpl(-72649367, false, content)
                ModelKt.`_lambda$_72649367` = impl
            }
            // The first button's click goes to second and the next button's click goes to third.
            // Both use the same argument pattern and differ only in their cached label lambda.
            TabKt.TextButton(function, null, false, null, null, null, impl, composer, 805306368, 510)
            var impl1 = ModelKt.`lambda$61433056`
            if (impl1 == null) {
                val content = `SearchPickerKt$$ExternalSyntheticLambda8`(15.toByte())
                impl1 = ComposableLambdaImpl(61433056, false, content)
                ModelKt.`lambda$61433056` = impl1
            }
            TabKt.TextButton(function1, null, false, null, null, null, impl1, composer, 805306368, 510)
            // The first end(true) closes the row node and the second closes the column node. The
            // groups must balance, so adding or removing a node here means matching its end call.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for id 27. part must be a UIMessagePart.Text, or the inner cast throws. Its text passes
     * through the assistant's regex replacements for the USER scope before markdown rendering, and
     * third is handed to MarkdownBlock unchanged.
     */
    private fun invokeMessageText(p1: Any?, p2: Any?): Any? {
        val part = first as UIMessagePart
        val assistant = second as Assistant
        val function = third as Function1<*, *>
        val composer = p1 as GapComposer
        val intValue = p2 as Int
        // Skips like the other composable bodies, so the regex replacement runs again only when
        // the group is not skipped.
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            MarkdownKt.MarkdownBlock(
                AssistantKt.replaceRegexes(
                    (part as UIMessagePart.Text).text, assistant,
                    AssistantAffectScope.USER, true
                ), null, null, false, function, composer, 24576, 14
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for id 28. contextLimit is nullable and is forwarded as is. p2 is ignored and a fixed
     * flag value is passed through updateChangedFlags.
     */
    private fun invokeContextUsageBar(p1: Any?, p2: Any?): Any? {
        val usage = second as TokenUsage
        val contextLimit = third as Int?
        val modifier = first as Modifier
        val composer = p1 as GapComposer
        NodeUtils.ContextUsageBar(usage, contextLimit, modifier, composer, Stack.updateChangedFlags(385))
        return Unit
    }

    /**
     * Reads the Modifier companion, the Composer.Empty sentinel, the node setters and the
     * LayoutNode factory once, and every inline branch shares them. The helpers for ids 25 to 28
     * read their own copies.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val companion = Modifier
        val empty = Composer.Empty
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeFactory = LayoutNode.Constructor
        val unit = Unit
        // The when expression has an entry for each id from 0 to 28. Any other classId reaches
        // else, which treats the captures as a tool row.
        return when (classId.toInt()) {
            // Id 0 draws a column that scrolls vertically. Its width is sized to the intrinsic
            // maximum width of its content and it has 8 of vertical padding. The modifier order is
            // padding, then width, then verticalScroll, so the scroll applies inside the padded,
            // intrinsically sized box.
            0 -> {
                val modifier = first as Modifier
                val state = second as ScrollState
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifier1 = ScrollKt.`verticalScroll$default`(
                        IntrinsicKt.width(OffsetKt.`padding_VpY3zN4$default`(modifier, 0.0f, 8.0f, 1), IntrinsicSize.Max),
                        state, 14
                    )
                    // The column stacks its children from the top and aligns them to the start,
                    // with no spacing between them.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier2 = SetsKt.materializeModifier(composer, modifier1)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier2, setModifier)
                    // The content runs after the node setters and before end(true), so everything
                    // it emits becomes a child of this column, inside ColumnScopeInstance.
                    impl.invoke(ColumnScopeInstance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                // Draws the rect outline inset by half the stroke width, or fills it once the stroke covers the rect.
                val rect = second as Rect
                val brush = third as Brush
                val scope = p1 as DrawScope
                // p2 is the stroke width in pixels. A negative value is treated as 0, and the
                // width is rounded up to a whole number before use.
                val floatValue = p2 as Float
                val empty1 = rect.isEmpty
                val top = rect.top
                val left = rect.left
                // An empty rect draws nothing at all, whatever the stroke width.
                if (!empty1) {
                    // min is the smaller of the rounded-up width and half the rect's smaller side,
                    // also rounded up. For a 100×40 rect and a width of 6.3: ceil(6.3)=7 and
                    // ceil(20)=20, so min is 7. The outline is drawn at (left+3.5, top+3.5) with
                    // size 93×33, which keeps the whole stroke inside the rect.
                    var min = Math.min(
                        Math.ceil((if (floatValue < 0.0f) 0.0f else floatValue).toDouble()).toFloat(),
                        Math.ceil((rect.minDimension / 2.0f).toDouble()).toFloat()
                    )
                    // After the clamp above, min cannot end below 0, so Stroke never receives a
                    // negative width.
                    if (min < 0.0f) {
                        min = 0.0f
                    }
                    val half = min / 2.0f
                    val insetTop = half + top
                    // Puts the x coordinate in the high 32 bits and y in the low 32 bits, the same
                    // layout Offset and Size use for their packed values. insetSize packs width
                    // high and height low in the same way.
                    val insetLeftBits = java.lang.Float.floatToRawIntBits(left + half).toLong()
                    val insetTopLeft = (java.lang.Float.floatToRawIntBits(insetTop).toLong() and 0xffffffffL) or (insetLeftBits shl 32)
                    val insetWidth = rect.right - left - min
                    val insetHeight = rect.bottom - top - min
                    val insetWidthBits = java.lang.Float.floatToRawIntBits(insetWidth).toLong()
                    val insetSize = (java.lang.Float.floatToRawIntBits(insetHeight).toLong() and 0xffffffffL) or (insetWidthBits shl 32)
                    val fillsRect: Int
                    // The comparison is strict. For a 100×40 rect with width 25, min is 20, and 40
                    // > 40 is false, so a 20-wide stroke is drawn around an 80×20 rect inset by
                    // 10, which already covers the whole area. At height 41, ceil(20.5)=21 and 42
                    // > 41, so the original rect is filled instead.
                    if (2.0f * min > rect.minDimension) {
                        fillsRect = 1
                    } else {
                        fillsRect = 0
                    }
                    // In the fill case the original topLeft and size are used and min is ignored.
                    // In the stroke case the inset rect is the path the stroke is centered on.
                    DrawScope.`drawRect_AsUm42w$default`(
                        scope, brush, if (fillsRect != 0) rect.getTopLeft_F1C5BW0() else insetTopLeft,
                        if (fillsRect != 0) rect.getSize_NH_jbRc() else insetSize, 0.0f,
                        if (fillsRect != 0) Fill else Stroke(min), 0, 104
                    )
                }
                unit
            }
            // Id 2 forwards one scroll delta through the nested scroll scope and records how much
            // of it was used. p2 is not read.
            2 -> {
                // consumedTotal is held by reference outside this lambda, so every call sees what
                // earlier calls have already consumed.
                val consumedTotal = first as Ref.FloatRef
                val logic = second as ScrollingLogic
                val scrollScope = third as `ScrollingLogic$nestedScrollScope$1`
                val floatValue = p1 as Float
                // Only the part not yet consumed is sent on. If p1 is 30 and 10 was consumed
                // earlier, 20 is converted to an offset and dispatched. reverseIfNeeded is applied
                // on the way in and again on the way out, so consumedTotal stays in the caller's
                // direction.
                val offset = logic.toOffset_tuRUvjQ(logic.reverseIfNeeded(floatValue - consumedTotal.element))
                val outerLogic = scrollScope.`this$0`
                // The scroll is performed by the outer logic held by scrollScope, against its
                // outerStateScope. logic is used here only to reverse values and convert between
                // floats and offsets.
                val consumed = logic.reverseIfNeeded(
                    logic.toFloat_k_4lQ0M(outerLogic.performScroll_3eAAhYA(outerLogic.outerStateScope, offset, 1))
                )
                // If the scroll consumes 20 of the 20 dispatched, consumedTotal goes from 10 to
                // 30, and a later call with the same p1 then dispatches nothing.
                consumedTotal.element += consumed
                unit
            }
            // Id 3 forwards to CoreTextFieldRootBox with a fixed flag value. p2 is ignored.
            3 -> {
                val modifier = first as Modifier
                val manager = second as TextFieldSelectionManager
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                KeyMappingKt.CoreTextFieldRootBox(modifier, manager, impl, composer, Stack.updateChangedFlags(449))
                unit
            }
            // Id 4 draws a box aligned to the top start, with a global-position callback that
            // receives the captured state.
            4 -> {
                val modifier = first as Modifier
                val state = second as MutableState<*>
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The callback is remembered without keys, so it keeps the state captured on
                    // first composition even if a later instance carries a different state.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === empty) {
                        onPositioned = `TooltipKt$$ExternalSyntheticLambda6`(state, 6.toByte())
                        composer.updateRememberedValue(onPositioned)
                    }
                    // The position callback is added to the caller's modifier before the box's
                    // node is materialized, so it reports the box's own coordinates.
                    val modifier1 = LayoutKt.onGloballyPositioned(modifier, onPositioned as Function1<*, *>)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier2 = SetsKt.materializeModifier(composer, modifier1)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier2, setModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, impl, true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 5 moves the cursor handle while it is dragged. The two refs are shared with the
            // code that set up the drag, so their values persist between calls.
            5 -> {
                val totalDrag = first as Ref.LongRef
                val state = second as TextFieldSelectionState
                val startPosition = third as Ref.LongRef
                val change = p1 as PointerInputChange
                val offset = p2 as Offset
                // totalDrag sums every delta received so far, and the handle position is start
                // plus that total. Start (100,50) with deltas (5,0) and then (3,2) gives a total
                // of (8,2) and a position of (108,52).
                totalDrag.element = Offset.plus_MK_Hz9U(totalDrag.element, offset.packedValue)
                val drag = totalDrag.element
                val position = Offset.plus_MK_Hz9U(startPosition.element, drag)
                // The handle drag position is updated first, because placeCursorAtNearestOffset
                // reads it back through getHandleDragPosition.
                state.updateHandleDragging_Uv8p0NA(Handle.Cursor, position)
                // The pointer change is consumed, and feedback is played, only when
                // placeCursorAtNearestOffset returns true. Otherwise the change is left for other
                // handlers.
                if (state.placeCursorAtNearestOffset_k_4lQ0M(state.getHandleDragPosition_F1C5BW0())) {
                    change.consume()
                    val hapticFeedBack = state.hapticFeedBack
                    // With no haptic feedback object, the change is still consumed but nothing is
                    // played. A non-null value must be a PlatformHapticFeedback, or the cast
                    // throws.
                    if (hapticFeedBack != null) {
                        (hapticFeedBack as PlatformHapticFeedback).performHapticFeedback_CdsT49E(9)
                    }
                }
                unit
            }
            // Id 6 has the same column layout as id 0 without the scroll or the intrinsic width,
            // padded by the captured PaddingValues.
            6 -> {
                val modifier = first as Modifier
                val values = second as PaddingValues
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifier1 = OffsetKt.padding(modifier, values)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier2 = SetsKt.materializeModifier(composer, modifier1)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier2, setModifier)
                    // As in id 0, the content runs before end(true), so its output becomes the
                    // column's children.
                    impl.invoke(ColumnScopeInstance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 7 is a weighted box whose horizontal padding depends on which of the two optional
            // lambdas are present. Only their nullness is used here; they are never invoked.
            7 -> {
                val function = first as Function2<*, *, *>?
                val function1 = second as Function2<*, *, *>?
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Inlined check of weight(1f).
                    val weight = 1.0f
                    // The weight is the literal 1, so this check always passes and the throw is
                    // never reached. The same holds for the Float.MAX_VALUE clamp below.
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Start padding is 12 when first is non-null and end padding is 12 when second
                    // is non-null, otherwise 0; top and bottom padding are 0. With only first
                    // present, the result is 12 on the start side and 0 on the end side.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        if (function != null) 12.0f else 0.0f, 0.0f,
                        if (function1 != null) 12.0f else 0.0f, 0.0f, 10
                    )
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier1, setModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, impl, true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 8 forwards to PermanentNavigationDrawer. The constructor for this id stores the
            // drawer content in third and the main content in second.
            8 -> {
                val impl = third as ComposableLambdaImpl
                val modifier = first as Modifier
                val impl1 = second as ComposableLambdaImpl
                val composer = p1 as GapComposer
                NavigationDrawerKt.PermanentNavigationDrawer(
                    impl, modifier, impl1, composer,
                    Stack.updateChangedFlags(391)
                )
                unit
            }
            // Id 9 lays out two content lambdas with a remembered segmented-button measure policy,
            // wrapped for multiple contents.
            9 -> {
                val function = first as Function2<*, *, *>
                val impl = third as ComposableLambdaImpl
                val spec = second as FiniteAnimationSpec<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Three values are remembered in a fixed order: scope, policy, then
                    // multi-content policy. Remembered slots are positional, so reordering or
                    // inserting a remember here shifts which value each read returns.
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === empty) {
                        rememberedScope = Stack.createCompositionCoroutineScope(composer)
                        composer.updateRememberedValue(rememberedScope)
                    }
                    val scope = rememberedScope as CoroutineScope
                    var rememberedPolicy = composer.rememberedValue()
                    if (rememberedPolicy === empty) {
                        // The policy is built once from the first scope and spec. A different spec
                        // in a later instance does not replace it.
                        rememberedPolicy = SegmentedButtonContentMeasurePolicy(scope, spec)
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    val contentPolicy = rememberedPolicy as SegmentedButtonContentMeasurePolicy
                    val modifier = IntrinsicKt.height()
                    // The two lambdas are combined in the order function, then impl, so the
                    // measure policy receives them as its first and second content lists.
                    val impl1 = LayoutKt.combineAsVirtualLayouts(Util.listOf(arrayOf<Function2<*, *, *>>(function, impl)))
                    var rememberedMultiPolicy = composer.rememberedValue()
                    if (rememberedMultiPolicy === empty) {
                        rememberedMultiPolicy = MultiContentMeasurePolicyImpl(contentPolicy)
                        composer.updateRememberedValue(rememberedMultiPolicy)
                    }
                    // The multi-content policy wraps the remembered content policy and is itself
                    // remembered, so the node keeps receiving the same policy instance.
                    val multiPolicy = rememberedMultiPolicy as MeasurePolicy
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, multiPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier1, setModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, impl1, true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 10 forwards to SnackbarHost with a fixed flag value. p2 is ignored.
            10 -> {
                val state = second as SnackbarHostState
                val modifier = first as Modifier
                val function = third as Function3<*, *, *, *>
                val composer = p1 as GapComposer
                TabKt.SnackbarHost(state, modifier, function, composer, Stack.updateChangedFlags(7))
                unit
            }
            // Id 11 lays out an optional title above body content inside a column, each in its own
            // box, with colors taken from the captured RichTooltipColors.
            11 -> {
                val function = first as Function2<*, *, *>?
                val colors = second as RichTooltipColors
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                val alignment = Alignment.TopStart
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The result of the first style lookup is unused. The next two lookups supply
                    // the text styles provided to the title and to the body.
                    TypographyKt.getValue(9, composer)
                    val titleStyle = TypographyKt.getValue(14, composer)
                    val textStyle = TypographyKt.getValue(1, composer)
                    // The column gets 16 of horizontal padding and no vertical padding.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier1, setModifier)
                    // A null title still opens and closes a replace group with its own key.
                    // Switching between a null and a present title then replaces that group,
                    // instead of reading another branch's slots.
                    if (function == null) {
                        composer.startReplaceGroup(112051624)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(112051625)
                        // The title box places its first baseline 28 below its top. NaN leaves the
                        // bottom baseline padding unspecified.
                        val titleModifier = IntrinsicKt.paddingFromBaseline_VpY3zN4(28.0f, Float.NaN)
                        val titlePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                        val titleHashCode = composer.compositeKeyHashCode.hashCode()
                        val titleMap = composer.currentCompositionLocalScope()
                        val titleMaterialized = SetsKt.materializeModifier(composer, titleModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Stack.set_impl(composer, titlePolicy, setMeasurePolicy)
                        Stack.set_impl(composer, titleMap, setResolvedCompositionLocals)
                        `FloatFloatPair$$ExternalSyntheticOutline0`.m(titleHashCode, composer, setCompositeKeyHash, composer)
                        Stack.set_impl(composer, titleMaterialized, setModifier)
                        val local = ContentColorKt.LocalContentColor
                        val values = arrayOf(
                            `FloatFloatPair$$ExternalSyntheticOutline0`.m(colors.titleContentColor, local),
                            TextKt.LocalTextStyle.`defaultProvidedValue$androidx_compose_runtime_runtime`(titleStyle)
                        )
                        // The title lambda runs with LocalContentColor set to titleContentColor
                        // and LocalTextStyle set to the title style.
                        Stack.CompositionLocalProvider(values, function, composer, 0)
                        composer.end(true)
                        composer.end(false)
                    }
                    // With a title, the body's first baseline sits 24 below its top and 16 of
                    // padding follows it. Without a title, the body gets 4 above and 4 below.
                    val modifier2 = if (function != null)
                        OffsetKt.`padding_qDBjuR0$default`(
                            IntrinsicKt.paddingFromBaseline_VpY3zN4(24.0f, Float.NaN),
                            0.0f, 0.0f, 0.0f, 16.0f, 7
                        )
                    else
                        OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 4.0f, 1)
                    val textPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val map1 = composer.currentCompositionLocalScope()
                    val modifier3 = SetsKt.materializeModifier(composer, modifier2)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, textPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map1, setResolvedCompositionLocals)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(hashCode1, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, modifier3, setModifier)
                    val local = ContentColorKt.LocalContentColor
                    val values = arrayOf(
                        `FloatFloatPair$$ExternalSyntheticOutline0`.m(colors.contentColor, local),
                        TextKt.LocalTextStyle.`defaultProvidedValue$androidx_compose_runtime_runtime`(textStyle)
                    )
                    // The body content runs with contentColor and the body text style, whether or
                    // not a title was drawn.
                    Stack.CompositionLocalProvider(values, impl, composer, 0)
                    composer.end(true)
                    // This replace group is always empty here. It is opened and closed after the
                    // body box and before the column's end(true).
                    composer.startReplaceGroup(112784836)
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 12 forwards to ObserveState with a fixed flag value.
            12 -> {
                val owner = first as LifecycleOwner
                val function = second as Function1<*, *>
                val function1 = third as Function0<*>
                val composer = p1 as GapComposer
                Icons.Filled.ObserveState(owner, function, function1, composer, Stack.updateChangedFlags(1))
                unit
            }
            // Id 13 provides the view's composition locals around the content in third.
            13 -> {
                val context = first as ComposeViewContext
                val view = second as AndroidComposeView
                val impl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                context.`ProvideCompositionLocals$androidx_compose_ui_ui`(
                    view, impl, composer,
                    Stack.updateChangedFlags(521)
                )
                unit
            }
            // Id 14 forwards to LifecycleEventEffect with a fixed flag value. p2 is ignored.
            14 -> {
                val event = first as Lifecycle.Event
                val owner = second as LifecycleOwner
                val function = third as Function0<*>
                val composer = p1 as GapComposer
                CloseableKt.LifecycleEventEffect(event, owner, function, composer, Stack.updateChangedFlags(7))
                unit
            }
            // Id 15 schedules work for a node. It reads neither p1 nor p2, so its arguments do not
            // matter.
            15 -> {
                val node: Modifier.Node = first as HazeSourceNode
                val scheduled = second as AtomicBoolean
                val scope = third as CoroutineScope
                // A detached node never launches. compareAndSet lets only a call that finds the
                // flag false launch work, and while the flag stays true later calls launch
                // nothing. The launched block receives both the flag and the node.
                if (node.isAttached && scheduled.compareAndSet(false, true)) {
                    DelayKt.`launch$default`(
                        scope, null, null,
                        `LifecycleCoroutineScopeImpl$register$1`(scheduled, node, null, 14.toByte()), 3
                    )
                }
                unit
            }
            // Id 16 is a filled tonal button whose click handler is built from the captured text
            // and state.
            16 -> {
                val text = first as String
                val state = second as MutableState<*>
                val state1: State<*> = third as MutableState<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // onClick is rebuilt when the text changes, picking up the current state at
                    // the same time. A change in state alone keeps the older lambda.
                    val changed = composer.changed(text)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = `SafeModeActivity$$ExternalSyntheticLambda30`(text, state, 0.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    val function = onClick as Function0<*>
                    // The button is disabled while state1 holds true. Its value must be a Boolean,
                    // or the cast throws.
                    val enabled = !(state1.value as Boolean)
                    // As with the other cached lambdas, the button label is created once, stored
                    // statically and shared by all calls.
                    var impl = CharsetKt.`_lambda$_604535125`
                    if (impl == null) {
                        val content = `BadgeKt$$ExternalSyntheticLambda0`(14.toByte())
                        impl = ComposableLambdaImpl(-604535125, false, content)
                        CharsetKt.`_lambda$_604535125` = impl
                    }
                    TabKt.FilledTonalButton(
                        function, null, enabled, null, null, null, null, impl, composer, 805306368,
                        506
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 17 animates between display states of speech recognition input.
            17 -> {
                val state = first as AsrDisplayState
                val state1 = second as State<*>
                val state2 = third as ASRState
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The transition spec is remembered without keys, so it is created once per
                    // group.
                    var transitionSpec = composer.rememberedValue()
                    if (transitionSpec === empty) {
                        transitionSpec = `AsrButtonKt$$ExternalSyntheticLambda5`(0.toByte())
                        composer.updateRememberedValue(transitionSpec)
                    }
                    // The content switches whenever state changes, under the label
                    // "asr_content_switch". The content lambda is remembered under a fixed key and
                    // captures state1 and state2.
                    AnimatedContentKt.AnimatedContent(
                        state, null, transitionSpec as Function1<*, *>, null, "asr_content_switch", null,
                        Expect_jvmKt.rememberComposableLambda(
                            -163907742,
                            `AsrButtonKt$$ExternalSyntheticLambda6`(state1, state2, 0.toByte()), composer
                        ),
                        composer, 1597824, 42
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 18 is a 44-high row with a leading slot, a label, and a circular close target.
            18 -> {
                val function = first as Function2<Any?, Any?, Any?>
                val text = second as String
                val function1 = third as Function0<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The row has 8 of padding at the start, 6 at the end, and none at the top or
                    // bottom.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.height_3ABfNKs(companion, 44.0f),
                        8.0f, 0.0f, 6.0f, 0.0f, 10
                    )
                    val vertical = Alignment.CenterVertically
                    // Children are spaced 8 apart and centered vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        vertical, composer, 54
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier1, setModifier)
                    // The leading content from first is emitted before the label, so it becomes
                    // the row's first child.
                    function.invoke(composer, 0)
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    // The label's width is held between 40 and 180, so a long text does not push
                    // the close target out of the row.
                    TextKt.Text_Nvy7gAk(
                        text, SizeKt.widthIn_VpY3zN4(companion, 40.0f, 180.0f), 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 2, false, 1, 0, bodyMedium, composer, 48, 24960, 110588
                    )
                    // The close target is clipped to a circle, sized 26 and then made clickable,
                    // so its ripple follows the circle. Clicking calls third.
                    val modifier2 = ScrollKt.`clickable_oSLSa3U$default`(
                        SizeKt.size_3ABfNKs(ClipKt.clip(companion, RoundedCornerShapeKt.CircleShape), 26.0f),
                        false, null, null, function1, 15
                    )
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode1 = composer.compositeKeyHashCode.hashCode()
                    val map1 = composer.currentCompositionLocalScope()
                    val modifier3 = SetsKt.materializeModifier(composer, modifier2)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map1, setResolvedCompositionLocals)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(hashCode1, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, modifier3, setModifier)
                    // The 16-sized icon has no content description and uses the onSurfaceVariant
                    // color from the same theme local read for the label style.
                    val cancel01 = RangesKt.getCancel01()
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    IconKt.Icon_ww6aTOc_2(
                        cancel01, null, SizeKt.size_3ABfNKs(companion, 16.0f), onSurfaceVariant,
                        composer, 432, 0
                    )
                    // The first end(true) closes the close-target box and the second closes the
                    // row.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 19 shows a stop button for one background task.
            19 -> {
                val set = first as Set<*>
                val task = second as BackgroundShellTask
                val function = third as Function1<*, *>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The button state is whether the captured set holds this task's id. An empty
                    // set gives false for every task.
                    val contains = set.contains(task.id)
                    // The stop handler is rebuilt when the callback changes or a different task
                    // instance arrives, so it always targets the current pair.
                    val changed = composer.changed(function) or composer.changedInstance(task)
                    var onStop = composer.rememberedValue()
                    if (changed || onStop === empty) {
                        onStop = `BackgroundTasksSheetKt$$ExternalSyntheticLambda5`(function, task, 2.toByte())
                        composer.updateRememberedValue(onStop)
                    }
                    StringValuesKt.StopButton(contains, onStop as Function0<*>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 20 forwards to BackgroundTasksSheet with a fixed flag value.
            20 -> {
                val list = first as List<*>
                val function = second as Function2<*, *, *>
                val function1 = third as Function0<*>
                val composer = p1 as GapComposer
                StringValuesKt.BackgroundTasksSheet(
                    list, function, function1, composer,
                    Stack.updateChangedFlags(385)
                )
                unit
            }
            // Id 21 is an unpadded, vertically centered row of up to two icon buttons for a
            // workspace.
            21 -> {
                val entity = first as WorkspaceEntity?
                val function = second as Function1<*, *>
                val function1 = third as Function1<*, *>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val vertical = Alignment.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier = SetsKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, setModifier)
                    // A null workspace still emits the row, but leaves it empty by way of an empty
                    // replace group.
                    if (entity != null) {
                        composer.startReplaceGroup(1063157184)
                        // The first handler is keyed on the second capture and on the workspace,
                        // and it passes the workspace to that callback.
                        val changed = composer.changed(function) or composer.changedInstance(entity)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = `FilesPickerKt$$ExternalSyntheticLambda46`(function, entity, 0.toByte())
                            composer.updateRememberedValue(onClick)
                        }
                        val function2 = onClick as Function0<*>
                        var impl = RandomKt.`_lambda$_345822735`
                        if (impl == null) {
                            val content = `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(3.toByte())
                            impl = ComposableLambdaImpl(-345822735, false, content)
                            RandomKt.`_lambda$_345822735` = impl
                        }
                        CardKt.IconButton(1572864, 62, null, composer, null, null, function2, impl, false)
                        // capabilities() is called here and its result is not used.
                        entity.capabilities()
                        // The shell button appears for any shellStatus other than exactly
                        // "DISABLED". Its handler passes the workspace to third.
                        if (entity.shellStatus != "DISABLED") {
                            composer.startReplaceGroup(1063522767)
                            val changed1 = composer.changed(function1) or composer.changedInstance(entity)
                            var onShellClick = composer.rememberedValue()
                            if (changed1 || onShellClick === empty) {
                                onShellClick = `FilesPickerKt$$ExternalSyntheticLambda46`(function1, entity, 1.toByte())
                                composer.updateRememberedValue(onShellClick)
                            }
                            val function3 = onShellClick as Function0<*>
                            var impl1 = RandomKt.`_lambda$_1765332020`
                            if (impl1 == null) {
                                val content = `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(12.toByte())
                                impl1 = ComposableLambdaImpl(-1765332020, false, content)
                                RandomKt.`_lambda$_1765332020` = impl1
                            }
                            CardKt.IconButton(1572864, 62, null, composer, null, null, function3, impl1, false)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1063886986)
                            composer.end(false)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1063904842)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 22 is a model selector row with an icon, a name and a trailing action icon.
            22 -> {
                val model = first as Model?
                val fallbackName = second as String
                val function = third as Function0<*>?
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifier = OffsetKt.padding_VpY3zN4(companion, 16.0f, 8.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        Alignment.CenterVertically, composer, 54
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier1, setModifier)
                    // The model icon is drawn only when a model is present. Otherwise an empty
                    // replace group keeps the slot layout the same.
                    if (model != null) {
                        composer.startReplaceGroup(881991201)
                        ToasterKt.AutoAIIcon_ww6aTOc(
                            model.modelId, SizeKt.size_3ABfNKs(companion, 24.0f),
                            false, 0L, composer, 3120, 4
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(882186284)
                        composer.end(false)
                    }
                    // The name falls back to the second capture when the model is null.
                    val displayName = model?.displayName ?: fallbackName
                    val bodyMedium = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium
                    // The name takes weight 1 inside the row, so the trailing icon keeps its own
                    // size and the text uses the remaining width.
                    TextKt.Text_Nvy7gAk(
                        displayName, LayoutWeightElement(1.0f, true), 0L, null, 0L, null, null,
                        0L, null, null, 0L, 2, false, 1, 0, bodyMedium, composer, 0, 24960, 110588
                    )
                    // A clear icon appears only when there is both a callback and a model. With a
                    // model but no callback, or no model at all, a down-arrow icon is drawn
                    // instead, so a null model never shows the clear action even if a callback
                    // exists.
                    if (function != null && model != null) {
                        composer.startReplaceGroup(882521859)
                        IconKt.Icon_ww6aTOc_2(
                            RangesKt.getCancel01(), "Clear",
                            ScrollKt.`clickable_oSLSa3U$default`(
                                ClipKt.clip(companion, RoundedCornerShapeKt.CircleShape),
                                false, null, null, function, 15
                            ), 0L, composer,
                            48, 8
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(882818157)
                        IconKt.Icon_ww6aTOc_2(ResultKt.getArrowDown01(), null, null, 0L, composer, 48, 12)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 23 forwards to SheetHeader with a fixed flag value.
            23 -> {
                val title = first as String
                val function = second as Function2<*, *, *>
                val function1 = third as Function2<*, *, *>
                val composer = p1 as GapComposer
                PdfFilters.SheetHeader(title, function, function1, composer, Stack.updateChangedFlags(49))
                unit
            }
            // Id 24 forwards to VoiceModeRow with a fixed flag value.
            24 -> {
                val state = first as VoiceSessionState
                val function = second as Function0<*>
                val function1 = third as Function0<*>
                val composer = p1 as GapComposer
                Okio__JvmOkioKt.VoiceModeRow(state, function, function1, composer, Stack.updateChangedFlags(1))
                unit
            }
            // Ids 25 to 28 delegate to the private helpers above, each receiving p1 and p2
            // unchanged.
            25 -> invokeMediaTile(p1, p2)
            26 -> invokeContextCheckpoint(p1, p2)
            27 -> invokeMessageText(p1, p2)
            28 -> invokeContextUsageBar(p1, p2)
            else -> {
                // Reached for id 29 and for any id not listed above. It draws a top-aligned row of
                // two 28-sized tonal icon buttons for a tool message part.
                val function = first as Function3<*, *, *, *>
                val tool = second as UIMessagePart.Tool
                val state = third as MutableState<*>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        Alignment.Top, composer,
                        6
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier = SetsKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, map, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, setModifier)
                    // The first handler is remembered without keys and captures the state from
                    // first composition.
                    var onFirstClick = composer.rememberedValue()
                    if (onFirstClick === empty) {
                        onFirstClick = `FilesPickerKt$$ExternalSyntheticLambda4`(state, 18.toByte())
                        composer.updateRememberedValue(onFirstClick)
                    }
                    val function1 = onFirstClick as Function0<*>
                    val modifier1 = SizeKt.size_3ABfNKs(companion, 28.0f)
                    var impl = WebSocketListener.`lambda$886957395`
                    if (impl == null) {
                        val content = `McpPickerKt$$ExternalSyntheticLambda2`(6.toByte())
                        impl = ComposableLambdaImpl(886957395, false, content)
                        WebSocketListener.`lambda$886957395` = impl
                    }
                    // The first button uses the cached label built for key 886957395, which is
                    // created once and shared statically.
                    CardKt.FilledTonalIconButton(
                        function1, modifier1, false, null, null, impl, composer, 1572918,
                        60
                    )
                    // The second handler is rebuilt when the callback or the tool instance
                    // changes, and it passes the tool to that callback.
                    val changed = composer.changed(function) or composer.changedInstance(tool)
                    var onSecondClick = composer.rememberedValue()
                    if (changed || onSecondClick === empty) {
                        onSecondClick = `ChatListKt$$ExternalSyntheticLambda11`(function, tool, 5.toByte())
                        composer.updateRememberedValue(onSecondClick)
                    }
                    val function2 = onSecondClick as Function0<*>
                    val modifier2 = SizeKt.size_3ABfNKs(companion, 28.0f)
                    var impl1 = WebSocketListener.`lambda$1693696124`
                    if (impl1 == null) {
                        val content = `McpPickerKt$$ExternalSyntheticLambda2`(8.toByte())
                        impl1 = ComposableLambdaImpl(1693696124, false, content)
                        WebSocketListener.`lambda$1693696124` = impl1
                    }
                    CardKt.FilledTonalIconButton(
                        function2, modifier2, false, null, null, impl1, composer, 1572912,
                        60
                    )
                    // Closes the row once both buttons have been emitted.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }

    /**
     * Fixes id 8 for the navigation drawer. The drawer content goes into third and the main
     * content into second. The changed argument is not stored.
     */
    constructor(impl: ComposableLambdaImpl, modifier: Modifier, impl1: ComposableLambdaImpl, changed: Int) {
        classId = 8
        third = impl
        first = modifier
        second = impl1
    }

    /**
     * Puts the modifier into first and the two values into second and third, which is the layout
     * ids 25 and 28 read. The id is passed in by the caller, and changed is not stored.
     */
    constructor(value: Any?, value1: Any?, modifier: Modifier, changed: Int, id: Byte) {
        classId = id
        second = value
        third = value1
        first = modifier
    }

    /**
     * Stores the three values in order and takes the id from the caller. Most of the ids handled
     * in invoke read their captures in this order.
     */
    constructor(value: Any?, value1: Any?, value2: Any?, id: Byte) {
        classId = id
        first = value
        second = value1
        third = value2
    }

    /**
     * The same ordering as the three-value constructor, with a function in third. changed is
     * discarded.
     */
    constructor(value: Any?, value1: Any?, function: Function<*>, changed: Int, id: Byte) {
        classId = id
        first = value
        second = value1
        third = function
    }

    /**
     * Fixes id 9. The first content goes into first, the second content into third and the
     * animation spec into second.
     */
    constructor(function: Function2<*, *, *>, impl: ComposableLambdaImpl, spec: FiniteAnimationSpec<*>) {
        classId = 9
        first = function
        third = impl
        second = spec
    }
}
