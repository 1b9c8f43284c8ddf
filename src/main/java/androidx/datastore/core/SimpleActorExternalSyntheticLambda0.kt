/*
 * Runs one of nineteen unrelated one-argument bodies, chosen by `$r8$classId` when invoke is
 * called. Each body reads its inputs from `f$0`, `f$1` and `f$2` and casts arg to the type it
 * expects. The bodies cover: a queue close handler, a transform-origin picker for enter and exit
 * states, layout placement blocks, a fling frame step, text-field tap handling, drawer and tooltip
 * semantics, saveable-state, lifecycle and navigation registration returning disposal handles,
 * syntax-highlighting mode builders, completion insertion, speech toggling and a language menu
 * pick. All four fields are set once at construction, so an instance always runs the same body
 * with the same inputs.
 */
package androidx.datastore.core

import android.text.StaticLayout
import androidx.camera.camera2.pipe.`FrameNumber$$ExternalSyntheticOutline0`
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.ExitTransitionImpl
import androidx.compose.animation.SharedTransitionScopeRootModifierNode
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.text.input.internal.`TextFieldDecoratorModifierNode$$ExternalSyntheticLambda1`
import androidx.compose.foundation.text.input.internal.TextLayoutStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.`BasicTooltipKt$$ExternalSyntheticLambda9`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda6`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.compose.ComposeNavigationEventHandler
import androidx.navigationevent.compose.NavigationEventState
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda0`
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import me.quanebex.ai.agent.`AgentKt$runAgent$1`
import me.quanebex.ai.core.`Tool$$ExternalSyntheticLambda8`
import me.quanebex.ai.ui.UIMessage
import me.quanebex.bettertext.highlight.core.Keywords
import me.quanebex.bettertext.highlight.core.KeywordsBuilder
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.languages.cpp.`CppKt$$ExternalSyntheticLambda2`
import me.quanebex.bettertext.highlight.languages.css.`CssKt$$ExternalSyntheticLambda0`
import me.quanebex.bettertext.highlight.languages.css.CssModes
import me.quanebex.bettertext.highlight.languages.css.CssSharedKt
import me.quanebex.bettertext.text.`BetterTextKt$BetterText$lambda$5$0$$inlined$onDispose$1`
import me.quanebex.bettertext.text.ComposableSpan
import me.quanebex.bettertext.text.TextLayoutCache
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ai.completion.ChatCompletionItem
import me.quanebex.rikkahub.ui.components.ai.completion.ChatCompletionList
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl
import me.quanebex.rikkahub.ui.pages.chat.`ChatPageKt$$ExternalSyntheticLambda62`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult
import okhttp3.Dispatcher
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import org.jsoup.select.Selector
import org.slf4j.helpers.Util
import java.util.Locale
import kotlin.ResultKt
import kotlin.collections.ArraysKt
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import kotlin.ranges.RangesKt
import kotlin.text.`Regex$$ExternalSyntheticLambda0`

/**
 * Several one-argument lambda bodies sharing one class; `$r8$classId` selects the body.
 */
public class `SimpleActor$$ExternalSyntheticLambda0`(
    @JvmField public val `f$0`: Any?,
    @JvmField public val `f$1`: Any?,
    @JvmField public val `f$2`: Any?,
    classId: Byte,
) : Function1<Any?, Any?> {
    /**
     * Selects the body that invoke runs. Ids 0 through 17 each have their own branch, and any
     * other value reaches the final language-menu branch. It is never reassigned after
     * construction.
     */
    @JvmField
    public val `$r8$classId`: Byte = classId

    /**
     * Builds the fling-step body. The last animated value, the scroll scope and the
     * remaining-velocity holder become `f$0`, `f$1` and `f$2` under id 3, in the order case 3
     * casts them back.
     */
    public constructor(
        lastValue: Ref.FloatRef,
        scrollScope: ScrollScope,
        velocityLeft: Ref.FloatRef,
        flingBehavior: DefaultFlingBehavior,
    ) : this(lastValue, scrollScope, velocityLeft, 3)

    /**
     * Every branch first casts `f$0`, `f$1`, `f$2` and arg to the types its body needs, so inputs
     * captured in another order or under another id fail at the first cast. Most branches return
     * Unit. Case 1 returns a TransformOrigin, and cases 8, 9 and 10 return a disposal handle or
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (`$r8$classId`.toInt()) {
            // Close handler for a queue of pending messages. The cause reaches the first callback
            // before the queue is closed. Then every message left behind goes, with the same
            // cause, to the second callback, so none is dropped without notice.
            0 -> {
                val call = `f$0` as `HttpClient$$ExternalSyntheticLambda0`
                val request = `f$1` as Dispatcher
                val createClientCallStatic = `f$2` as `Tool$$ExternalSyntheticLambda8`
                val cause = arg as Throwable
                call.invoke(cause)
                val queue = request.runningAsyncCalls as BufferedChannel<*>
                // False selects closing rather than cancelling. New sends are refused, while
                // elements already buffered stay receivable for the drain loop below.
                queue.closeOrCancelImpl(cause, false)
                // Hand every element still queued to the undelivered-element callback
                while (true) {
                    // Once the buffer is empty, tryReceive on the closed channel gives a failed
                    // result. getOrNull then returns null and the handler returns Unit.
                    val element = ChannelResult.getOrNull_impl(queue.tryReceive_PtdJZtk()) ?: return Unit
                    createClientCallStatic.invoke(element, cause)
                }
            }
            // Picks the scale pivot for each EnterExitState ordinal, following the enum order
            // PreEnter, Visible, PostExit. Before entering, the enter scale's pivot wins over the
            // exit scale's. While visible, the captured initial origin is used. After exit, only
            // the exit scale counts.
            1 -> {
                val initialOrigin = `f$0` as TransformOrigin
                val enter = `f$1` as EnterTransitionImpl
                val exit = `f$2` as ExitTransitionImpl
                var origin: TransformOrigin? = null
                when ((arg as EnterExitState).ordinal) {
                    0 -> {
                        val enterScale = enter.config.scale
                        if (enterScale != null) {
                            origin = TransformOrigin(enterScale.getTransformOrigin_SzJe1aQ())
                        } else {
                            val exitScale = exit.config.scale
                            if (exitScale != null) {
                                origin = TransformOrigin(exitScale.getTransformOrigin_SzJe1aQ())
                            }
                        }
                    }
                    1 -> origin = initialOrigin
                    2 -> {
                        val exitScale = exit.config.scale
                        val packed = if (exitScale != null) {
                            exitScale.getTransformOrigin_SzJe1aQ()
                        } else {
                            // The two 0.5 values are fractions of width and height, so this is the
                            // centre. It is used when the exit transition has no scale.
                            ColorKt.TransformOrigin(0.5f, 0.5f)
                        }
                        origin = TransformOrigin(packed)
                    }
                    else -> {
                        // Any other ordinal calls the helper and returns null instead of an
                        // origin.
                        `CookieKt$$ExternalSyntheticBUOutline0`.`m$3`()
                        return null
                    }
                }
                // In state 0 with neither transition scaling, origin stays null and the result
                // falls back to the centre too. Every path wraps the packed value in a new
                // TransformOrigin.
                return TransformOrigin(origin?.packedValue ?: ColorKt.TransformOrigin(0.5f, 0.5f))
            }
            // Placement block for the shared-transition root. It records the coordinates the
            // content is placed at, then places the measured child at (0, 0) with z-index 0.
            2 -> {
                val measureScope = `f$0` as MeasureScope
                val node = `f$1` as SharedTransitionScopeRootModifierNode
                val placeable = `f$2` as Placeable
                val placementScope = arg as Placeable.PlacementScope
                val coordinates = placementScope.coordinates
                if (coordinates != null) {
                    val lookingAhead = measureScope.isLookingAhead
                    val sharedScope = node.sharedScope
                    // The lookahead pass and the main pass write separate fields, so one root
                    // never overwrites the other. Null coordinates skip the recording, but the
                    // child is still placed.
                    if (!lookingAhead) {
                        sharedScope.nullableRoot = coordinates
                    } else {
                        sharedScope._nullableLookaheadRoot = coordinates
                    }
                }
                placementScope.place(placeable, 0, 0, 0.0f)
                return Unit
            }
            // One animation frame of a fling. The scroll is driven by the change in the animated
            // value since the previous frame, not by its absolute value.
            3 -> {
                val lastValue = `f$0` as Ref.FloatRef
                val scrollScope = `f$1` as ScrollScope
                val velocityLeft = `f$2` as Ref.FloatRef
                val animationScope = arg as AnimationScope
                // Example: if the animation moved to 130 and lastValue holds 100, delta is 30 and
                // scrollBy is asked for 30.
                val delta: Float = (animationScope.`value$delegate`.value as Number).toFloat() - lastValue.element
                val consumed: Float = scrollScope.scrollBy(delta)
                // lastValue takes the animated value even when the scroll consumed less. The next
                // delta therefore starts from the animation, not from the scroll position.
                // velocityLeft keeps the latest velocity after every frame.
                lastValue.element = (animationScope.`value$delegate`.value as Number).toFloat()
                velocityLeft.element = (animationScope.velocity as Number).toFloat()
                // More than half a pixel left unconsumed means the scroll could not follow, and
                // the animation is cancelled. For example, delta 30 with 10 consumed leaves 20.
                // Gaps up to 0.5 are ignored.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.cancelAnimation()
                }
                return Unit
            }
            // Tap handler for a text field. The captured tap callback always runs first. The rest
            // runs only when the field is enabled and both the window and the field have focus.
            4 -> {
                val onTap = `f$0` as `Regex$$ExternalSyntheticLambda0`
                val selectionState = `f$1` as TextFieldSelectionState
                val requestFocus = `f$2` as `TextFieldDecoratorModifierNode$$ExternalSyntheticLambda1`
                val offset = arg as Offset
                onTap.invoke()
                val enabled = selectionState.enabled
                val textLayoutState = selectionState.textLayoutState
                if (enabled && selectionState.isWindowAndTextFieldFocused) {
                    // Read-only fields skip the focus request and the cursor handle, but their
                    // cursor is still moved below. The handle is shown only when there is text to
                    // place it in.
                    if (!selectionState.readOnly) {
                        requestFocus.invoke()
                        if (selectionState.textFieldState.visualText.text.length > 0) {
                            selectionState.showCursorHandle = true
                        }
                    }
                    selectionState.textToolbarState = TextToolbarState.None
                    // The tap offset is first clamped into the visible bounds of the input text.
                    // It is then converted from decoration-box to text-layout coordinates, so a
                    // tap on padding still lands on the nearest character.
                    selectionState.placeCursorAtNearestOffset_k_4lQ0M(
                        TextLayoutStateKt.fromDecorationToTextLayout_Uv8p0NA(
                            textLayoutState,
                            textLayoutState.`coercedInVisibleBoundsOfInputText_MK_Hz9U$androidx_compose_foundation_foundation`(offset.packedValue)
                        )
                    )
                }
                return Unit
            }
            // Drawer semantics. The pane title is always set. A Dismiss action with no label is
            // added only while the drawer is open, so a closed drawer offers no dismiss action.
            5 -> {
                val paneTitle = `f$0` as String
                val drawerState = `f$1` as DrawerState
                val scope = `f$2` as CoroutineScope
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsPropertiesKt.setPaneTitle(receiver, paneTitle)
                if (drawerState.isOpen) {
                    val dismiss = `ChatPageKt$$ExternalSyntheticLambda62`(drawerState, scope)
                    receiver.set(SemanticsActions.Dismiss, AccessibilityAction(null, dismiss))
                }
                return Unit
            }
            // Each focus change launches a new coroutine in scope with the focus state, the
            // focused flag and the tooltip state. The work runs there, not inside this callback.
            6 -> {
                val scope = `f$0` as CoroutineScope
                val focusedState = `f$1` as MutableState<*>
                val tooltipState = `f$2` as TooltipStateImpl
                val focusState = arg as FocusStateImpl
                DelayKt.`launch$default`(
                    scope, null, null,
                    `AgentKt$runAgent$1`(focusState, focusedState, tooltipState, null, 11), 3
                )
                return Unit
            }
            // Adds a long-click accessibility action labelled with `f$0`. Its action shows the
            // tooltip through the captured scope and tooltip state.
            7 -> {
                val label = `f$0` as String
                val scope = `f$1` as CoroutineScope
                val tooltipState = `f$2` as TooltipStateImpl
                val receiver = arg as SemanticsPropertyReceiver
                val showTooltip = `BasicTooltipKt$$ExternalSyntheticLambda9`(scope, tooltipState, 0)
                receiver.set(SemanticsActions.OnLongClick, AccessibilityAction(label, showTooltip))
                return Unit
            }
            // Registers a child registry under key and returns the handle that undoes the
            // registration when disposed.
            8 -> {
                val holder = `f$0` as SaveableStateHolderImpl
                val key = `f$1`
                val registry = `f$2` as SaveableStateRegistryWrapper
                val registries = holder.registries
                // When the key is new, its saved entry is removed and the live registry is stored,
                // so while registered the key lives only in registries. A key already present
                // calls the helper with a message naming it, and null is returned.
                if (!registries.contains(key)) {
                    holder.savedStates.remove(key)
                    registries.set(key, registry)
                    return `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(
                        holder, key, registry, 1
                    )
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda1`.m("Key ", key, " was used multiple times ")
                }
                return null
            }
            // Lifecycle start/stop effect setup. The observer and the returned disposal handle
            // share effectResult, so the handle can reach what the effect produced when torn down.
            // The observer is added to the lifecycle before the handle is built.
            9 -> {
                val owner = `f$0` as LifecycleOwner
                val effectScope = `f$1` as LifecycleStartStopEffectScope
                val effect = `f$2` as Function1<*, *>
                val effectResult = Ref.ObjectRef<Any?>()
                val observer = `LifecycleEffectKt$$ExternalSyntheticLambda6`(effectScope, effectResult, effect)
                owner.lifecycle.addObserver(observer)
                return `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(
                    owner, observer, effectResult, 0
                )
            }
            // A navigation state accepts only one handler. The first call sets sourceHandler, adds
            // the handler to the dispatcher and returns its disposal handle. A second handler for
            // the same state calls the helper with a message naming both, and null is returned.
            10 -> {
                val state = `f$0` as NavigationEventState
                val handler = `f$1` as ComposeNavigationEventHandler
                val dispatcher = `f$2` as NavigationEventDispatcher
                if (state.sourceHandler == null) {
                    state.sourceHandler = handler
                    NavigationEventDispatcher.`addHandler$default`(dispatcher, handler)
                    return `BetterTextKt$BetterText$lambda$5$0$$inlined$onDispose$1`(handler, state, 8)
                } else {
                    `CookieKt$$ExternalSyntheticBUOutline0`.m(
                        "NavigationEventState '", state,
                        "' is already registered with a NavigationEventHandler '", handler, "'."
                    )
                }
                return null
            }
            // Configures a CSS block mode. It matches the frame positions from and to as keywords,
            // and holds twelve contained modes in the array order shown below.
            11 -> {
                val modes = arrayOfNulls<Mode>(12)
                val cssModes = `f$0` as CssModes
                val innerMode = `f$1` as Mode
                val ruleModes = `f$2` as List<*>
                val mode = arg as Mode
                mode.illegal = "[=|'\\\$]"
                val builder = KeywordsBuilder()
                builder.scope("keyframePosition", "from to")
                mode.keywords = Keywords(builder.pattern, CollectionsKt.toList(builder.groups))
                modes[0] = cssModes.blockComment
                modes[1] = innerMode
                val number = cssModes.number
                val idSelector = Mode()
                idSelector.scope = "selector-id"
                idSelector.begin = "#[A-Za-z0-9_-]+"
                idSelector.relevance = 0.0
                val classSelector = Mode()
                classSelector.scope = "selector-class"
                classSelector.begin = "\\.[a-zA-Z-][a-zA-Z0-9_-]*"
                classSelector.relevance = 0.0
                val attributeSelector = cssModes.attributeSelector
                val pseudoSelector = Mode()
                pseudoSelector.scope = "selector-pseudo"
                pseudoSelector.variants = Util.listOf(
                    `CppKt$$ExternalSyntheticLambda2`(13),
                    `CppKt$$ExternalSyntheticLambda2`(14)
                )
                val variable = cssModes.variable
                val attributeMode = Mode()
                attributeMode.scope = "attribute"
                // The begin pattern is one word-bounded alternation of all attribute names. For
                // example, names color and width give \b(color|width)\b.
                attributeMode.begin = `FrameNumber$$ExternalSyntheticOutline0`.m(
                    "\\b(",
                    CollectionsKt.`joinToString$default`(CssSharedKt.ATTRIBUTES, "|", null, null, null, 62),
                    ")\\b"
                )
                // The rule mode and the block mode are filled by their own initialiser lambdas,
                // which receive the shared cssModes and the captured rule list.
                val initRuleMode = `CssKt$$ExternalSyntheticLambda0`(cssModes, ruleModes)
                val ruleMode = Mode()
                initRuleMode.invoke(ruleMode)
                val initBlockMode = `CssKt$$ExternalSyntheticLambda0`(ruleModes, cssModes, 2)
                val blockMode = Mode()
                initBlockMode.invoke(blockMode)
                val tagSelector = Mode()
                tagSelector.scope = "selector-tag"
                tagSelector.begin = `FrameNumber$$ExternalSyntheticOutline0`.m(
                    "\\b(",
                    CollectionsKt.`joinToString$default`(CssSharedKt.TAGS, "|", null, null, null, 62),
                    ")\\b"
                )
                modes[2] = number
                modes[3] = idSelector
                modes[4] = classSelector
                modes[5] = attributeSelector
                modes[6] = pseudoSelector
                modes[7] = variable
                modes[8] = attributeMode
                modes[9] = ruleMode
                modes[10] = blockMode
                modes[11] = tagSelector
                // All twelve slots are filled by this point, so the list holds no nulls. The order
                // is comment, inner mode, number, id, class, attribute selector, pseudo, variable,
                // attribute names, rule, block, tag.
                mode.contains = Util.listOf(*modes)
                return Unit
            }
            // Keyword table. A lexeme starts with a letter, continues with letters, digits or
            // underscores, and may end with one question mark, so isEmpty? is a single lexeme.
            12 -> {
                val keywords = `f$0` as List<*>
                val builtIns = `f$1` as List<*>
                val extraBuiltIns = `f$2` as ArrayList<*>
                val builder = arg as KeywordsBuilder
                builder.pattern = "[A-Za-z][A-Za-z0-9_]*\\??"
                builder.scope("keyword", keywords)
                // Built-ins are the captured list, then the extra list, then the fixed names,
                // joined in that order. Duplicates are not removed.
                builder.scope(
                    "built_in",
                    CollectionsKt.plus(
                        CollectionsKt.plus(builtIns, extraBuiltIns),
                        Util.listOf(
                            "Never", "Null", "dynamic", "print", "document", "querySelector",
                            "querySelectorAll", "window"
                        )
                    )
                )
                return Unit
            }
            // Mode for one backslash command. It begins at the command only when the next
            // character is not a letter, @, colon or underscore. For command section, it matches
            // \section but not \sections. The command is its own keyword, argumentMode is the
            // contained content, and followingMode starts where this mode ends.
            13 -> {
                val command = `f$0` as String
                val argumentMode = `f$1` as Mode
                val followingMode = `f$2` as Mode
                val mode = arg as Mode
                mode.begin = "\\\\" + command + "(?![a-zA-Z@:_])"
                val groups = ArrayList<Keywords.Group>()
                val commandKeywords = Util.listOf("\\" + command)
                groups.add(Keywords.Group("keyword", commandKeywords))
                mode.keywords = Keywords("\\\\[a-zA-Z]+", CollectionsKt.toList(groups))
                mode.relevance = 0.0
                mode.contains = Util.listOf(argumentMode)
                mode.starts = followingMode
                return Unit
            }
            // Builds a delimited block. Its begin joins `f$0` with a slash, its end is `f$1`, and
            // a line-comment mode is added after the captured contents.
            14 -> {
                val beginParts = arrayOf(`f$0` as String, "/")
                val end = `f$1` as String
                val contents = `f$2` as List<*>
                val mode = arg as Mode
                mode.begin = ArraysKt.`joinToString$default`(beginParts, null, null, null, 62)
                mode.end = end
                val comment = Mode()
                comment.scope = "comment"
                // A hash opens a comment only if the end text does not appear later on the same
                // line, and the comment then runs to the end of the line. For example, with end
                // END, the text # note END is not a comment, so the block can still close there.
                comment.begin = `FrameNumber$$ExternalSyntheticOutline0`.m("#(?!.*", end, ")")
                comment.end = "\$"
                mode.contains = CollectionsKt.plus(contents, comment)
                return Unit
            }
            // Places composables embedded in text. Group i belongs to the span at
            // composableOffsets[i] in the prepared cache, and its position comes from the
            // StaticLayout.
            15 -> {
                val placeableGroups = `f$0` as ArrayList<*>
                val cache = `f$1` as TextLayoutCache
                val layout = `f$2` as StaticLayout
                val placementScope = arg as Placeable.PlacementScope
                var index = 0
                val iterator = placeableGroups.iterator()
                while (iterator.hasNext()) {
                    val nextIndex = index + 1
                    val group = iterator.next() as List<*>
                    val prepared = cache.prepared
                    val textOffset = prepared.composableOffsets[index]
                    val line = layout.getLineForOffset(textOffset)
                    val ellipsisCount = layout.getEllipsisCount(line)
                    // No position when the span's offset is past the line or hidden by the ellipsis
                    val position: Pair<Int, Int>? = run {
                        if (textOffset >= layout.getLineEnd(line)) {
                            return@run null
                        }
                        // getEllipsisStart is relative to the line start, so lineStart is added.
                        // With lineStart 100 and ellipsis start 20, offsets from 120 on are
                        // hidden.
                        if (ellipsisCount > 0) {
                            val lineStart = layout.getLineStart(line)
                            if (textOffset >= layout.getEllipsisStart(line) + lineStart) {
                                return@run null
                            }
                        }
                        val span = prepared.composables[index] as ComposableSpan
                        var x = layout.getPrimaryHorizontal(textOffset)
                        // For right-to-left characters, the span width is subtracted from the
                        // primary horizontal, so the span is drawn to the left of that position.
                        if (layout.isRtlCharAt(textOffset)) {
                            x -= span.width.toFloat()
                        }
                        val left: Int = ResultKt.roundToInt(x)
                        // Top is the line's baseline shifted by span.top. Every placeable in the
                        // group gets the same position.
                        val top: Int = layout.getLineBaseline(line) + span.top
                        Pair(left, top)
                    }
                    if (position != null) {
                        val x = position.first
                        val y = position.second
                        for (placeable in group) {
                            placementScope.place(placeable as Placeable, x, y, 0.0f)
                        }
                    }
                    // The index advances even when a group is skipped, which keeps groups and
                    // offsets paired by position.
                    index = nextIndex
                }
                return Unit
            }
            // Applies a chosen completion to the chat input by replacing the text range that the
            // completion list tracks.
            16 -> {
                val inputState = `f$0` as ChatInputState
                val completionList = `f$1` as ChatCompletionList
                val pendingCompletion = `f$2` as MutableState<Any?>
                val item = arg as ChatCompletionItem
                val replacementRange = completionList.replacementRange
                val length = inputState.textContent.`getValue$androidx_compose_foundation_foundation`().text.length
                // The range is clamped to the current text, and end is never less than start. For
                // length 10 and range 8..15, the replaced span is 8..10.
                val start = RangesKt.coerceIn(TextRange.getMin_impl(replacementRange), 0, length)
                val end = RangesKt.coerceIn(TextRange.getMax_impl(replacementRange), start, length)
                val textContent = inputState.textContent
                val buffer = textContent.startEdit()
                try {
                    buffer.replace(item.insertText, start, end)
                    // The cursor becomes a collapsed selection right after the inserted text. For
                    // example, start 8 with a 5-character insert puts it at 13.
                    val cursor = start + item.insertText.length
                    buffer.setSelection_5zc_tL8(ResultKt.TextRange(cursor, cursor))
                    textContent.commitEdit(buffer)
                } finally {
                    textContent.finishEditing()
                }
                pendingCompletion.value = null
                return Unit
            }
            // Speech toggle. True speaks the message text and false stops the controller.
            17 -> {
                val message = `f$0` as UIMessage
                val settings = `f$1` as Settings
                val ttsState = `f$2` as CustomTtsStateImpl
                if (arg as Boolean) {
                    var text = message.toText()
                    // The quoted-text filter runs before the bracket filter, so brackets are
                    // removed from the quoted text. A filter whose helper returns null leaves the
                    // previous text in place.
                    if (settings.displaySetting.ttsOnlyReadQuoted) {
                        val quoted = Selector.`extractQuotedContentAsText$default`(text)
                        if (quoted != null) {
                            text = quoted
                        }
                    }
                    if (settings.displaySetting.ttsOnlyReadOutsideBrackets) {
                        val outside = Selector.removeBracketedContent(text)
                        if (outside != null) {
                            text = outside
                        }
                    }
                    CustomTtsStateImpl.`speak$default`(ttsState, text)
                } else {
                    ttsState.controller.stop()
                }
                return Unit
            }
            else -> {
                // Any remaining id is the language menu. The menu is hidden before onSelect
                // receives the message and the picked locale.
                val onSelect = `f$0` as Function2<Any?, Any?, Any?>
                val message = `f$1` as UIMessage
                val menuVisible = `f$2` as MutableState<Any?>
                val locale = arg as Locale
                menuVisible.value = false
                onSelect.invoke(message, locale)
                return Unit
            }
        }
    }
}
