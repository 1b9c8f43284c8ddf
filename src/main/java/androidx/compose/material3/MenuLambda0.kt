/*
 * Implements one two-argument function object whose behaviour is fixed by a byte id set in its
 * constructor. invoke reads that id, casts the five captured fields back to the types that id's
 * constructor stored, and runs one body. Ids 0, 2, 5 and the default branch are composable bodies
 * taking a GapComposer and a changed-flags Int. Id 1 is a drag callback whose second argument is
 * an Offset delta, and ids 3 and 4 forward their captures to other composables. A branch works
 * only with the constructor that fills the fields in its layout, and each composable body must
 * make its composer calls in the same order on every pass.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.`SelectionAdjustment$Companion`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.`VisualTransformation$Companion`
import com.dousha.cat.R
import dev.chrisbanes.haze.CanvasKt
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.collections.SetsKt
import kotlin.jvm.internal.`Ref$LongRef`
import kotlin.text.CharsKt
import me.quanebex.ai.ui.ToolApprovalState
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.ui.components.message.tools.ToolUIContext
import me.quanebex.rikkahub.ui.components.message.tools.ToolUIRenderer
import me.quanebex.rikkahub.ui.floating.`ChatFloatingContentKt$ReplyBar$1$4$1`
import me.quanebex.rikkahub.ui.pages.chat.ChatListPreviewKt
import me.quanebex.rikkahub.ui.pages.chat.`ChatPageKt$$ExternalSyntheticLambda37`
import me.quanebex.rikkahub.ui.pages.chat.PreviewRound
import me.quanebex.rikkahub.ui.pages.debug.`DebugVM$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.ui.pages.extensions.skills.SkillFile
import me.quanebex.rikkahub.ui.pages.search.`ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.pages.setting.`ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`
import me.quanebex.rikkahub.ui.pages.setting.SettingPreferencesNotificationPageKt
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import me.quanebex.rikkahub.ui.pages.stats.`ComposableSingletons$StatsPageKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.web.dto.WebDtoKt
import me.quanebex.ui.charts.`ChartCardKt$$ExternalSyntheticLambda3`
import me.quanebex.ui.components.`FormKt$$ExternalSyntheticLambda1`
import me.quanebex.ui.components.`SelectKt$$ExternalSyntheticLambda3`
import org.bouncycastle.math.raw.Mod
import org.unbescape.css.CssEscape

// Shared lambda class: the constructor used sets the class id, which selects the body run by invoke.
class `MenuKt$$ExternalSyntheticLambda0` : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke; 0 to 4 come from the typed constructors, while the last
     * constructor takes the id from its caller.
     */
    @JvmField
    val `$r8$classId`: Byte

    /**
     * Holds a different type per branch: the leading icon for 0, the accumulated drag delta for 1,
     * the renderer for 2, the preview round for 3, the skill file for 4, a MutableState for 5 and
     * the SettingVM for the default branch.
     */
    @JvmField
    val `f$0`: Any?

    @JvmField
    val `f$1`: Any?

    @JvmField
    val `f$2`: Boolean

    /**
     * Per branch: trailing icon (0), selection state (1), tool UI context (2), label or text
     * String (3, 4), or a MutableState (5 and default).
     */
    @JvmField
    val `f$3`: Any?

    @JvmField
    val `f$5`: Any?

    constructor(
        leadingIcon: Function2<*, *, *>?,
        colors: MenuItemColors,
        enabled: Boolean,
        trailingIcon: Function2<*, *, *>?,
        content: ComposableLambdaImpl
    ) {
        // Menu-item layout: f$2 is the enabled flag that picks the icon and text colours;
        // leadingIcon and trailingIcon may be null.
        `$r8$classId` = 0
        `f$0` = leadingIcon
        `f$1` = colors
        `f$2` = enabled
        `f$3` = trailingIcon
        `f$5` = content
    }

    /**
     * Every branch returns Unit. For composable ids, first is the composer and second the changed
     * flags; for id 1, second is the Offset drag delta.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Copies fields and composer constants into locals once, so every branch reads the same
        // snapshot; each branch then casts only the fields its constructor filled.
        val classId = `$r8$classId`
        val empty = `Composer$Companion`.Empty
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = `Modifier$Companion`.`$$INSTANCE`
        val flag = `f$2`
        val unit = Unit
        val captured5 = `f$5`
        val captured1 = `f$1`
        val captured3 = `f$3`
        val captured0 = `f$0`
        // Any id outside 0 to 5 falls to the settings body in the else branch.
        when (classId.toInt()) {
            0 -> {
                // Casts stay nullable because a missing icon is a normal case, handled by the null
                // checks below.
                val leadingIcon = captured0 as Function2<*, *, *>?
                val colors = captured1 as MenuItemColors
                val trailingIcon = captured3 as Function2<*, *, *>?
                val content = captured5 as ComposableLambdaImpl
                // The composer cast throws ClassCastException if this object is called with
                // anything else as its first argument.
                val composer = first as GapComposer
                val changed = second as Int
                // When the changed flags report unchanged inputs (low two bits equal 2) the
                // composer may skip the body; skipToGroupEnd below then keeps the previously
                // emitted content instead of re-running it.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The leading icon is wrapped so LocalContentColor carries leadingIconColor
                    // for the enabled flag; an icon that reads the content colour therefore dims
                    // when the item is disabled.
                    if (leadingIcon != null) {
                        composer.startReplaceGroup(-864613344)
                        val local = ContentColorKt.LocalContentColor
                        // The composable lambda is remembered under a fixed key, so the same
                        // lambda instance is reused across recompositions rather than rebuilt.
                        Stack.CompositionLocalProvider(
                            `FloatFloatPair$$ExternalSyntheticOutline0`.m(
                                colors.`leadingIconColor_vNxB06k$androidx_compose_material3_material3`(flag),
                                local
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                1241781204,
                                `FormKt$$ExternalSyntheticLambda1`(leadingIcon, 4.toByte()), composer
                            ), composer, 56
                        )
                        composer.end(false)
                    } else {
                        // An empty group is still started and ended so both arms of the if occupy
                        // a group at this slot position; without it, toggling the icon between
                        // null and non-null would misalign the composer's stored slots.
                        composer.startReplaceGroup(-864297175)
                        composer.end(false)
                    }
                    // The text row always renders with textColor; the same LocalContentColor key
                    // is reused below to give the trailing icon its own colour.
                    val local = ContentColorKt.LocalContentColor
                    Stack.CompositionLocalProvider(
                        `FloatFloatPair$$ExternalSyntheticOutline0`.m(
                            colors.`textColor_vNxB06k$androidx_compose_material3_material3`(flag),
                            local
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -893579015,
                            `MenuKt$$ExternalSyntheticLambda5`(leadingIcon, trailingIcon, content, 7.toByte()), composer
                        ),
                        composer, 56
                    )
                    // Mirrors the leading-icon handling, with its own empty group for the null
                    // case to keep group structure stable.
                    if (trailingIcon != null) {
                        composer.startReplaceGroup(-863399043)
                        Stack.CompositionLocalProvider(
                            `FloatFloatPair$$ExternalSyntheticOutline0`.m(
                                colors.`trailingIconColor_vNxB06k$androidx_compose_material3_material3`(flag),
                                local
                            ),
                            Expect_jvmKt.rememberComposableLambda(
                                -782441013,
                                `FormKt$$ExternalSyntheticLambda1`(trailingIcon, 5.toByte()), composer
                            ), composer, 56
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-863079991)
                        composer.end(false)
                    }
                } else {
                    // Keeps the previous output unchanged when the body is skipped.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Two LongRefs are shared across calls: dragStart holds the packed start position,
                // dragTotal sums all deltas since then.
                val dragTotal = captured0 as `Ref$LongRef`
                val state = captured3 as TextFieldSelectionState
                val handle = captured1 as Handle
                val dragStart = captured5 as `Ref$LongRef`
                val offset = second as Offset
                dragTotal.element = Offset.plus_MK_Hz9U(dragTotal.element, offset.packedValue)
                val textLayoutState = state.textLayoutState
                val textFieldState = state.textFieldState
                val layoutResult = textLayoutState.layoutResult
                // Without a layout result there is no text geometry to map positions to offsets,
                // so the whole update is skipped for this delta.
                if (layoutResult != null) {
                    val multiParagraph = layoutResult.multiParagraph
                    // Records the handle's absolute drag position, which getHandleDragPosition
                    // then reads back to find the character offset under the pointer.
                    state.updateHandleDragging_Uv8p0NA(handle, Offset.plus_MK_Hz9U(dragStart.element, dragTotal.element))
                    val isStartHandle = `f$2`
                    // The dragged handle follows the pointer; the other end keeps the current selection bound.
                    val startOffset: Int = if (isStartHandle) {
                        // Start handle: the new start comes from the pointer, while the end stays
                        // at the current selection's end.
                        multiParagraph.getOffsetForPosition_k_4lQ0M(state.getHandleDragPosition_F1C5BW0())
                    } else {
                        // The TextRange selection packs start in the high 32 bits and end in the
                        // low 32; a selection packed from start 3 and end 9 yields 3 here and 9 in
                        // the end branch.
                        val selection = textFieldState.visualText.selection
                        (selection shr 32).toInt()
                    }
                    val endOffset: Int = if (isStartHandle) {
                        val selection = textFieldState.visualText.selection
                        (selection and 0xffffffffL).toInt()
                    } else {
                        multiParagraph.getOffsetForPosition_k_4lQ0M(state.getHandleDragPosition_F1C5BW0())
                    }
                    // Saved before updateSelection so the collapse check below compares the
                    // selection from before this drag step.
                    val previousSelection = textFieldState.visualText.selection
                    val visualText = textFieldState.visualText
                    val hapticType = HapticFeedbackType(9)
                    // Passes the visual text, both offsets, which handle moves, word-accelerating
                    // character adjustment and the haptic type; the returned range is only a
                    // candidate until the check below.
                    val newSelection = state.`updateSelection_QkiN0lo$androidx_compose_foundation_foundation`(
                        visualText,
                        startOffset, endOffset, isStartHandle,
                        `SelectionAdjustment$Companion`.CharacterWithWordAccelerate, false, false, hapticType
                    )
                    // Commits unless a non-collapsed selection would become collapsed: a previous
                    // 3..9 with a candidate 5..5 is dropped, while 3..3 to 3..7 or 3..9 to 4..9 is
                    // applied.
                    if (TextRange.getCollapsed_impl(previousSelection) || !TextRange.getCollapsed_impl(newSelection)) {
                        textFieldState.selectCharsIn_5zc_tL8(newSelection)
                    }
                }
                return unit
            }
            2 -> {
                // Tool-message layout: f$2 is the denied flag and parts is the list shown in the
                // horizontal row.
                val renderer = captured0 as ToolUIRenderer
                val context = captured3 as ToolUIContext
                val parts = captured1 as ArrayList<*>
                val tool = captured5 as UIMessagePart.Tool
                val composer = first as GapComposer
                val changed = second as Int
                // Same skip rule as the menu body: unchanged inputs leave the previously emitted
                // column in place.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Builds a Column measure policy with 4-unit spacing between children and
                    // start alignment.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(
                            4.0f,
                            true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())
                        ), `Alignment$Companion`.Start,
                        composer, 6
                    )
                    // The key hash, the current CompositionLocal scope and the materialized
                    // modifier are captured before the node starts, then written into it below.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = SetsKt.materializeModifier(composer, companion)
                    // Starts a reusable layout node, creating a LayoutNode on first insertion and
                    // reusing the existing one on later passes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are applied through update
                    // callbacks, with reconcile_impl run before the modifier is set; the node is
                    // closed by end(true) at the end of this body.
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, setModifier)
                    // The summary is always drawn first in the column, before the optional parts
                    // row and denial text.
                    renderer.Summary(context, composer, 8)
                    // An empty parts list emits no row, only an empty replace group.
                    if (!parts.isEmpty()) {
                        composer.startReplaceGroup(-1836496988)
                        val arrangement = `Arrangement$SpacedAligned`(
                            4.0f, true,
                            `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())
                        )
                        val rowModifier = SizeKt.`wrapContentWidth$default`(companion, 3)
                        val partsChanged = composer.changedInstance(parts)
                        // The row content lambda is rebuilt only when a different parts instance
                        // arrives or nothing is stored yet; otherwise the remembered lambda is
                        // reused so the LazyRow keeps the same content function.
                        var rowContent = composer.rememberedValue()
                        if (partsChanged || rowContent === empty) {
                            rowContent = `DebugVM$$ExternalSyntheticLambda0`(parts, 7.toByte())
                            composer.updateRememberedValue(rowContent)
                        }
                        // The row is wrap-content width with 4-unit spacing between items; the
                        // remaining arguments are left at their defaults.
                        CanvasKt.LazyRow(
                            rowModifier, null, null, arrangement, null, null, false, null, null,
                            rowContent as Function1<*, *>, composer, 24582, 1006
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1835832255)
                        composer.end(false)
                    }
                    // The denial text is shown only when the denied flag was set at construction.
                    if (flag) {
                        composer.startReplaceGroup(-1835782686)
                        val approvalState = tool.approvalState
                        // Requires the tool's approvalState to be ToolApprovalState.Denied
                        // whenever the flag is true; any other state makes this cast throw.
                        val reason = (approvalState as ToolApprovalState.Denied).reason
                        // The second piece is ": " plus the reason, or an empty string for a blank
                        // reason; for example reason "quota" gives ": quota" and reason "  " gives
                        // "".
                        val text = `FloatFloatPair$$ExternalSyntheticOutline0`.m(
                            CharsKt.stringResource(
                                R.string.chat_message_tool_denied,
                                composer
                            ), if (!reason.isBlank()) ": " + reason else ""
                        )
                        // The text uses the theme's labelSmall style and the colorScheme error
                        // colour, both read from the current MaterialTheme values.
                        val themeLocal = MaterialThemeKt._localMaterialTheme
                        val labelSmall = (composer.consume(themeLocal) as `MaterialTheme$Values`).typography.labelSmall
                        TextKt.Text_Nvy7gAk(
                            text, null,
                            (composer.consume(themeLocal) as `MaterialTheme$Values`).colorScheme.error, null, 0L, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 0, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1835322367)
                        composer.end(false)
                    }
                    // Closes the column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                // Forwards all captures to PreviewCheckpointCard; the composer is the only
                // argument taken from the call, and the changed flags are built from a constant.
                val round = captured0 as PreviewRound
                val label = captured3 as String
                val onClick = captured1 as Function0<*>
                val modifier = captured5 as Modifier
                val composer = first as GapComposer
                // A constant is passed rather than the incoming changed value, so the card
                // receives the same flags on every call.
                val updateChangedFlags = Stack.updateChangedFlags(1)
                ChatListPreviewKt.PreviewCheckpointCard(
                    round, label, `f$2`, onClick, modifier, composer,
                    updateChangedFlags
                )
                return unit
            }
            4 -> {
                // Forwards to EditFileDialog with the enabled flag, current text and the dismiss
                // and save callbacks; the second call argument is ignored.
                val file = captured0 as SkillFile
                val text = captured3 as String
                val onDismiss = captured1 as Function0<*>
                val onSave = captured5 as Function1<*, *>
                val composer = first as GapComposer
                // As in branch 3, the flags come from a fixed constant, not from the caller.
                val updateChangedFlags = Stack.updateChangedFlags(3073)
                Mod.EditFileDialog(file, `f$2`, text, onDismiss, onSave, composer, updateChangedFlags)
                return unit
            }
            5 -> {
                // Form layout: three MutableState<String> fields for text input, and a
                // MutableState<Boolean> that decides whether the third field's text is shown.
                val firstValue = captured0 as MutableState<*>
                val secondValue = captured3 as MutableState<*>
                val passwordValue = captured1 as MutableState<*>
                val passwordVisible = captured5 as MutableState<*>
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The column scrolls vertically with a state remembered in composition, so the
                    // scroll position survives recomposition.
                    val scrollModifier = ScrollKt.`verticalScroll$default`(
                        companion,
                        ScrollKt.rememberScrollState(0, 1, composer), 14
                    )
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(
                            8.0f,
                            true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())
                        ), `Alignment$Companion`.Start,
                        composer, 6
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = SetsKt.materializeModifier(composer, scrollModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // Each field reads its state's value during composition, so a write through
                    // its change callback recomposes this body with the new text.
                    val value = firstValue.value as String
                    // Remembered with no key because the captured MutableState stays the same
                    // object; the callback is built once and reused.
                    var onFirstChange = composer.rememberedValue()
                    if (onFirstChange === empty) {
                        onFirstChange = `ChartCardKt$$ExternalSyntheticLambda3`(firstValue, 8.toByte())
                        composer.updateRememberedValue(onFirstChange)
                    }
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    // Label and placeholder lambdas are cached in static fields on first use and
                    // shared by every later composition.
                    var firstLabel = CssEscape.`_lambda$_100302931`
                    if (firstLabel == null) {
                        firstLabel = ComposableLambdaImpl(
                            -100302931, false,
                            `ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`(27.toByte())
                        )
                        CssEscape.`_lambda$_100302931` = firstLabel
                    }
                    var firstPlaceholder = CssEscape.`lambda$558079948`
                    if (firstPlaceholder == null) {
                        firstPlaceholder = ComposableLambdaImpl(
                            558079948, false,
                            `ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`(29.toByte())
                        )
                        CssEscape.`lambda$558079948` = firstPlaceholder
                    }
                    // The flag drives both the error state and the extra lambda passed for the
                    // first field, so both switch together.
                    val isError = `f$2`
                    TabKt.OutlinedTextField(
                        value, onFirstChange as Function1<*, *>, fillWidth, false, false, null, firstLabel, firstPlaceholder,
                        null, null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1642010182,
                            `SegmentedButtonKt$$ExternalSyntheticLambda1`(10.toByte(), isError), composer
                        ), isError,
                        null, KeyboardOptions(5, 0, 123), null, true, 0, 0, null, null, composer, 14156208,
                        12779904, 0, 8212280
                    )
                    val secondText = secondValue.value as String
                    var onSecondChange = composer.rememberedValue()
                    if (onSecondChange === empty) {
                        onSecondChange = `ChartCardKt$$ExternalSyntheticLambda3`(secondValue, 9.toByte())
                        composer.updateRememberedValue(onSecondChange)
                    }
                    var secondLabel = CssEscape.`_lambda$_1492896796`
                    if (secondLabel == null) {
                        secondLabel = ComposableLambdaImpl(
                            -1492896796, false,
                            `ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`(20.toByte())
                        )
                        CssEscape.`_lambda$_1492896796` = secondLabel
                    }
                    TabKt.OutlinedTextField(
                        secondText, onSecondChange as Function1<*, *>, fillWidth, false, false, null, secondLabel, null,
                        null, null,
                        null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296,
                        12582912, 0, 8257464
                    )
                    val passwordText = passwordValue.value as String
                    // Shows plain text when the visibility state is true; otherwise the text is
                    // shown through PasswordVisualTransformation.
                    val transformation: VisualTransformation = if (passwordVisible.value as Boolean)
                        `VisualTransformation$Companion`.None else PasswordVisualTransformation()
                    val options = KeyboardOptions(7, 0, 123)
                    var onPasswordChange = composer.rememberedValue()
                    if (onPasswordChange === empty) {
                        onPasswordChange = `ChartCardKt$$ExternalSyntheticLambda3`(passwordValue, 10.toByte())
                        composer.updateRememberedValue(onPasswordChange)
                    }
                    var passwordLabel = CssEscape.`_lambda$_2050880859`
                    if (passwordLabel == null) {
                        passwordLabel = ComposableLambdaImpl(
                            -2050880859, false,
                            `ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`(28.toByte())
                        )
                        CssEscape.`_lambda$_2050880859` = passwordLabel
                    }
                    TabKt.OutlinedTextField(
                        passwordText, onPasswordChange as Function1<*, *>, fillWidth, false, false, null, passwordLabel,
                        null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            1986381762,
                            `SelectKt$$ExternalSyntheticLambda3`(passwordVisible, 1.toByte()), composer
                        ), null, null, false,
                        transformation, options, null, true, 0, 0, null, null, composer, 806879664, 12779520, 0,
                        8207800
                    )
                    // The button callback captures all three text states; it is remembered once,
                    // since those state objects do not change.
                    var onButtonClick = composer.rememberedValue()
                    if (onButtonClick === empty) {
                        onButtonClick = `ChatFloatingContentKt$ReplyBar$1$4$1`(firstValue, secondValue, passwordValue)
                        composer.updateRememberedValue(onButtonClick)
                    }
                    val endAlignment = `Alignment$Companion`.End
                    val alignEnd = HorizontalAlignElement(endAlignment)
                    // The button is enabled when at least one field has text: all three empty
                    // gives false, while a single character in any one gives true.
                    val hasInput = (firstValue.value as String).length > 0 ||
                        (secondValue.value as String).length > 0 ||
                        (passwordValue.value as String).length > 0
                    var buttonLabel = CssEscape.`lambda$749295184`
                    if (buttonLabel == null) {
                        buttonLabel = ComposableLambdaImpl(
                            749295184, false,
                            `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`(21.toByte())
                        )
                        CssEscape.`lambda$749295184` = buttonLabel
                    }
                    // The button is aligned to the column's end through HorizontalAlignElement.
                    TabKt.TextButton(
                        onButtonClick as Function0<*>, alignEnd, hasInput, null, null, null, buttonLabel, composer,
                        805306374, 504
                    )
                    // Closes the scrolling column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Settings layout: f$2 hides the extra button when true; pauseDaysState holds the
                // selected day count.
                val vm = captured0 as SettingVM
                val primaryState = captured3 as MutableState<*>
                val pauseDaysState = captured1 as MutableState<*>
                val extraState = captured5 as MutableState<*>
                val composer = first as GapComposer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(
                            16.0f,
                            true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())
                        ), `Alignment$Companion`.Start,
                        composer, 6
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val modifier = SetsKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, setModifier)
                    TextKt.Text_Nvy7gAk(
                        CharsKt.stringResource(
                            R.string.setting_update_reminder_pause_description,
                            composer
                        ), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                    val options = SettingPreferencesNotificationPageKt.UPDATE_PAUSE_DAY_OPTIONS
                    // Read through Number, so the state may hold any numeric type and still yield
                    // an Int selection.
                    val selectedDays: Int = (pauseDaysState.value as Number).toInt()
                    var onSelect = composer.rememberedValue()
                    if (onSelect === empty) {
                        // Stored with no key; the captured state object does not change, so one
                        // callback serves every recomposition.
                        onSelect = `ChartCardKt$$ExternalSyntheticLambda3`(pauseDaysState, 11.toByte())
                        composer.updateRememberedValue(onSelect)
                    }
                    val surfaceBright =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.surfaceBright
                    // The option label lambda is created lazily and cached in a static field, like
                    // the static lambdas in the form body.
                    var optionLabel = WebDtoKt.`lambda$1169005266`
                    if (optionLabel == null) {
                        optionLabel = ComposableLambdaImpl(
                            1169005266, false,
                            `ComposableSingletons$StatsPageKt$$ExternalSyntheticLambda1`(9.toByte())
                        )
                        WebDtoKt.`lambda$1169005266` = optionLabel
                    }
                    CssEscape.ConnectedChoiceButtons_ZfqMctQ(
                        options, selectedDays, onSelect as Function1<*, *>, null, surfaceBright, 0.0f,
                        optionLabel, composer, 1573248, 40
                    )
                    // The button appears only when the flag is false; otherwise an empty group
                    // keeps the slot layout matching.
                    if (!flag) {
                        composer.startReplaceGroup(-1743437129)
                        // Both checks are evaluated with a non-short-circuit or, so each one's
                        // comparison runs and its value is stored, keeping the composer's slot
                        // order the same on every pass.
                        val inputsChanged = composer.changed(primaryState) or composer.changedInstance(vm)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt when primaryState or the vm instance
                        // changes, so it never captures stale objects.
                        if (inputsChanged || onClick === empty) {
                            onClick = `ChatPageKt$$ExternalSyntheticLambda37`(primaryState, vm, extraState, 25.toByte())
                            composer.updateRememberedValue(onClick)
                        }
                        val fillWidth = SizeKt.FillWholeMaxWidth
                        var buttonLabel = WebDtoKt.`_lambda$_1866868811`
                        if (buttonLabel == null) {
                            buttonLabel = ComposableLambdaImpl(
                                -1866868811, false,
                                `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`(23.toByte())
                            )
                            WebDtoKt.`_lambda$_1866868811` = buttonLabel
                        }
                        TabKt.TextButton(
                            onClick as Function0<*>, fillWidth, false, null, null, null, buttonLabel, composer,
                            805306416,
                            508
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1742870139)
                        composer.end(false)
                    }
                    // Closes the 16-unit-spaced column node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    /**
     * Drag layout: f$2 records whether the dragged handle is the selection start.
     */
    constructor(
        dragTotal: `Ref$LongRef`,
        state: TextFieldSelectionState,
        handle: Handle,
        dragStart: `Ref$LongRef`,
        isStartHandle: Boolean
    ) {
        // Both LongRefs are shared with the caller, so deltas summed here persist between
        // invocations.
        `$r8$classId` = 1
        `f$0` = dragTotal
        `f$3` = state
        `f$1` = handle
        `f$5` = dragStart
        `f$2` = isStartHandle
    }

    /**
     * Tool layout; denied must be true only for a tool whose approvalState is Denied.
     */
    constructor(
        renderer: ToolUIRenderer,
        context: ToolUIContext,
        parts: ArrayList<*>,
        denied: Boolean,
        tool: UIMessagePart.Tool
    ) {
        `$r8$classId` = 2
        `f$0` = renderer
        `f$3` = context
        `f$1` = parts
        `f$2` = denied
        `f$5` = tool
    }

    /**
     * The changed argument is accepted but not stored; invoke builds its flags from a constant
     * instead.
     */
    constructor(
        round: PreviewRound,
        label: String,
        enabled: Boolean,
        onClick: Function0<*>,
        modifier: Modifier,
        changed: Int
    ) {
        `$r8$classId` = 3
        `f$0` = round
        `f$3` = label
        `f$2` = enabled
        `f$1` = onClick
        `f$5` = modifier
    }

    /**
     * As in the preview constructor, changed is not kept; the dialog's flags come from a constant.
     */
    constructor(
        file: SkillFile,
        enabled: Boolean,
        text: String,
        onDismiss: Function0<*>,
        onSave: Function1<*, *>,
        changed: Int
    ) {
        `$r8$classId` = 4
        `f$0` = file
        `f$2` = enabled
        `f$3` = text
        `f$1` = onDismiss
        `f$5` = onSave
    }

    /**
     * Serves both the id-5 form, where target must be a MutableState, and the default settings
     * branch, where target must be a SettingVM.
     */
    constructor(
        flag: Boolean,
        target: Any?,
        state: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        classId: Byte
    ) {
        // The caller's id alone decides the branch, so it must agree with the types given for
        // target and the states.
        `$r8$classId` = classId
        `f$2` = flag
        `f$0` = target
        `f$3` = state
        `f$1` = secondState
        `f$5` = thirdState
    }
}
