/*
 * Composes the translator's input card, or forwards the same three values to another composable,
 * chosen by classId. Case 0 lays out a column whose size animates. The column holds a text field
 * bound to text and onTextChange, then a row with a character count, a clear control that fades in
 * only while text is non-empty, and a filled tonal icon button that fires onAction. Case 1 passes
 * text, onTextChange and onAction to RenameSessionDialog, and any other case passes them to
 * InputCard. The three-argument constructor always picks case 0; the five-argument one takes
 * classId from the caller.
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import com.dousha.cat.R
import kotlin.collections.SetsKt
import kotlin.text.CharsKt
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationCommonKt
import me.quanebex.ui.components.ComposableSingletonsFormKtExternalSyntheticLambda1
import org.bouncycastle.util.Arrays
import org.bouncycastle.util.Pack

/**
 * invoke receives the composer and the changed flags as its two arguments and always returns Unit.
 */
class TranslatorPageKtExternalSyntheticLambda21 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    val text: String
    val onTextChange: Function1<Any?, Any?>
    val onAction: Function0<Any?>

    /**
     * Always selects case 0. The argument order differs from the other constructor: onAction comes
     * before onTextChange here.
     */
    constructor(text: String, onAction: Function0<Any?>, onTextChange: Function1<Any?, Any?>) {
        this.classId = 0
        this.text = text
        this.onTextChange = onTextChange
        this.onAction = onAction
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The layout is built only when shouldExecute allows it; otherwise skipToGroupEnd
                // keeps what was emitted last time.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    // The column's size animates when its content changes, for example when the
                    // text field grows by a line.
                    val columnModifier = AnimatedContentKt.`animateContentSize$default`(companion, null, 3)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                        `Alignment$Companion`.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val materializedColumn = SetsKt.materializeModifier(composer, columnModifier)
                    // Every node is opened with startReusableNode and closed by an end(true) call.
                    // The column opened here is closed by the second end(true) at the bottom,
                    // after the row nested inside it.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val constructor = LayoutNode.Constructor
                    // A new LayoutNode is created only while the composer is inserting; on
                    // recomposition the existing node is reused and only changed values are
                    // written to it.
                    if (inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    // The measure policy, the composition locals and the key hash are written in
                    // that order before reconcile_impl, and the modifier after it; the row below
                    // follows the same order.
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Stack.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Stack.set_impl(composer, columnKeyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Stack.set_impl(composer, materializedColumn, setModifier)
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    // The text style is computed from the current text, so it can change as the
                    // user types.
                    val style = Pack.adaptiveTextStyle(text, composer)
                    val colors = MaterialTheme.colors_0hiis_0(0L, 0L, composer, 2147469199)
                    // The hint content captures nothing, so it is built once and kept in a static
                    // field; every later composition reuses that instance.
                    var hintContent = Arrays.`_lambda$_27916813`
                    if (hintContent == null) {
                        hintContent = ComposableLambdaImpl(-27916813, false,
                            ComposableSingletonsFormKtExternalSyntheticLambda1(2.toByte()))
                        Arrays.`_lambda$_27916813` = hintContent
                    }
                    // The field shows this object's text and reports edits only through
                    // onTextChange. The caller has to pass the new value back in a new instance
                    // before the field shows it.
                    CardKt.TextField(text, onTextChange, fillWidth, false, style, null, hintContent, null, null, null,
                        false, null, null, null, false, 0, 3, null, colors, composer, 12583296, 805306368, 3669848)

                    // Row below the input: character count, clear button and action button
                    val rowModifier = OffsetKt.`padding_qDBjuR0$default`(fillWidth, 16.0f, 0.0f, 8.0f, 8.0f, 2)
                    val vertical = `Alignment$Companion`.CenterVertically
                    // Row children are start-arranged and centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRow = SetsKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, rowLocals, setLocals)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
                    Stack.set_impl(composer, materializedRow, setModifier)
                    // The count is text.length, which counts UTF-16 chars, so a 10-letter word
                    // gives 10 and a single emoji outside the basic plane adds 2.
                    val charCount = CharsKt.stringResource(R.string.translator_page_char_count,
                        arrayOf<Any?>(text.length), composer)
                    val local = MaterialThemeKt._localMaterialTheme
                    val labelMedium = (composer.consume(local) as `MaterialTheme$Values`).typography.labelMedium
                    TextKt.Text_Nvy7gAk(charCount, null,
                        (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, null, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer, 0, 0, 131066)
                    val rowScope = RowScopeInstance.INSTANCE
                    // A weighted spacer with fill set to true takes all the leftover width, which
                    // pushes the clear control and the action button to the end of the row.
                    OffsetKt.Spacer(composer, rowScope.weight(companion, 1.0f, true))
                    // Shown only while text.length > 0, with fade in and fade out. Its content is
                    // TranslatorPageKtExternalSyntheticLambda30 case 0, which builds an icon
                    // button around onTextChange.
                    AnimatedContentKt.AnimatedVisibility(rowScope, text.length > 0, null,
                        EnterExitTransitionKt.`fadeIn$default`(null, 0.0f, 3),
                        EnterExitTransitionKt.`fadeOut$default`(null, 0.0f, 3), null,
                        Expect_jvmKt.rememberComposableLambda(-1216274926,
                            TranslatorPageKtExternalSyntheticLambda30(onTextChange, 0.toByte()), composer),
                        composer, 1600518, 18)
                    // This icon is cached statically in the same way as the hint content.
                    var actionIcon = Arrays.`_lambda$_1966242444`
                    if (actionIcon == null) {
                        actionIcon = ComposableLambdaImpl(-1966242444, false,
                            ComposableSingletonsFormKtExternalSyntheticLambda1(1.toByte()))
                        Arrays.`_lambda$_1966242444` = actionIcon
                    }
                    // onAction is wired straight to the button, whatever the current text is.
                    CardKt.FilledTonalIconButton(onAction, null, false, null, null, actionIcon, composer, 1572864, 62)
                    // The first end closes the row and the second closes the column; both are
                    // needed to balance the two startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                // The changed flags are fixed values passed through updateChangedFlags, not the
                // value the caller gave.
                MediaCreationCommonKt.RenameSessionDialog(text, onTextChange, onAction, composer,
                    Stack.updateChangedFlags(385))
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                // This works the same way as case 1, but calls InputCard with its own fixed flags.
                Pack.InputCard(text, onTextChange, onAction, composer, Stack.updateChangedFlags(1))
                return Unit
            }
        }
    }

    /**
     * The caller picks classId for case 1 and above. changed is not stored, because invoke builds
     * its own flags.
     */
    constructor(text: String, onTextChange: Function1<Any?, Any?>, onAction: Function0<Any?>, changed: Int,
                classId: Byte) {
        this.classId = classId
        this.text = text
        this.onTextChange = onTextChange
        this.onAction = onAction
    }
}
