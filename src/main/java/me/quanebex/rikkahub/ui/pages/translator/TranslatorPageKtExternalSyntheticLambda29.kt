/*
 * Composes one of two layouts built on three callbacks, chosen by classId. Case 0 emits a
 * full-width row with two icon buttons and one filled tonal icon button, spaced 4 apart and packed
 * toward the end, wired to firstAction, secondAction and thirdAction in order. Any other case
 * emits a padded column, spaced 8 apart, with a headline title and a CardGroup whose content
 * builder is remembered from the three callbacks. Each case opens one layout node and closes it
 * with a single end(true).
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import com.dousha.cat.R
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.collections.SetsKt
import kotlin.text.CharsKt
import me.quanebex.rikkahub.ui.pages.chat.ChatPageKtExternalSyntheticLambda17
import me.quanebex.rikkahub.ui.pages.stats.ComposableSingletonsStatsPageKtExternalSyntheticLambda3
import me.quanebex.rikkahub.ui.pages.setting.WebSocketListener
import org.bouncycastle.util.Arrays

/**
 * classId is the last constructor argument and selects the branch; invoke never reads its first
 * argument.
 */
class TranslatorPageKtExternalSyntheticLambda29(
    val firstAction: Function0<Any?>,
    val secondAction: Function0<Any?>,
    val thirdAction: Function0<Any?>,
    val classId: Byte
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The node setter keys and the LayoutNode constructor are read once at the start and shared by
     * both branches.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        when (classId.toInt()) {
            0 -> {
                // The composer and the changed flags arrive as the second and third arguments.
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // End-aligned row of action buttons
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    val horizontal = `Alignment$Companion`.End
                    // Spacing of 4 with end alignment packs the buttons toward the row's right
                    // edge; Top alignment applies when the children differ in height.
                    val policy = RowKt.rowMeasurePolicy(`Arrangement$SpacedAligned`(4.0f, true,
                        `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(horizontal)),
                        `Alignment$Companion`.Top, composer, 6)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = SetsKt.materializeModifier(composer, fillWidth)
                    // Only a new node is created while inserting; otherwise the existing node is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, policy, setMeasurePolicy)
                    Stack.set_impl(composer, locals, setLocals)
                    Stack.set_impl(composer, keyHash, setKeyHash)
                    // reconcile_impl sits between the key hash and the modifier, in the same order
                    // as every other node built in these lambdas.
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, setModifier)
                    // Each icon captures nothing, so it is built once and kept in a static field
                    // for later compositions to reuse.
                    var firstIcon = Arrays.`_lambda$_1545618917`
                    if (firstIcon == null) {
                        firstIcon = ComposableLambdaImpl(-1545618917, false,
                            ComposableSingletonsStatsPageKtExternalSyntheticLambda3(29.toByte()))
                        Arrays.`_lambda$_1545618917` = firstIcon
                    }
                    // In this call the flags come first and onClick and the content come near the
                    // end; firstAction is the click handler.
                    CardKt.IconButton(1572864, 62, null, composer, null, null, firstAction, firstIcon, false)
                    var secondIcon = Arrays.`lambda$506988228`
                    if (secondIcon == null) {
                        secondIcon = ComposableLambdaImpl(506988228, false,
                            ComposableSingletonsStatsPageKtExternalSyntheticLambda3(28.toByte()))
                        Arrays.`lambda$506988228` = secondIcon
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, secondAction, secondIcon, false)
                    var thirdIcon = Arrays.`lambda$372919299`
                    if (thirdIcon == null) {
                        thirdIcon = ComposableLambdaImpl(372919299, false,
                            ComposableSingletonsStatsPageKtExternalSyntheticLambda3(24.toByte()))
                        Arrays.`lambda$372919299` = thirdIcon
                    }
                    // Only the third action uses the filled tonal style, which sets it apart from
                    // the two plain icon buttons.
                    CardKt.FilledTonalIconButton(thirdAction, null, false, null, null, thirdIcon, composer, 1572864, 62)
                    // Closes the row node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The column fills the full width and is padded on its sides and bottom.
                    val paddedModifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.FillWholeMaxWidth, 16.0f, 0.0f,
                        16.0f, 24.0f, 2)
                    // Children are spaced 8 apart and start-aligned.
                    val policy = ColumnKt.columnMeasurePolicy(`Arrangement$SpacedAligned`(8.0f,
                        true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())), `Alignment$Companion`.Start,
                        composer, 6)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = SetsKt.materializeModifier(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, policy, setMeasurePolicy)
                    Stack.set_impl(composer, locals, setLocals)
                    Stack.set_impl(composer, keyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, setModifier)
                    // The title text comes from the skills_page_add_title string and uses the
                    // theme's headlineSmall style.
                    val title = CharsKt.stringResource(R.string.skills_page_add_title, composer)
                    val headlineSmall =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.headlineSmall
                    // The title has padding of 8 horizontally and 8 vertically.
                    TextKt.Text_Nvy7gAk(title, OffsetKt.padding_VpY3zN4(`Modifier$Companion`.`$$INSTANCE`, 8.0f, 8.0f),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 48,
                        0, 131068)
                    // A non-short-circuit or is used so that every changed call runs and records
                    // its value for the next comparison.
                    val anyChanged = composer.changed(firstAction) or composer.changed(secondAction) or
                        composer.changed(thirdAction)
                    var remembered = composer.rememberedValue()
                    // The builder is rebuilt when any callback changed or nothing is remembered
                    // yet; otherwise the cached builder is reused.
                    if (anyChanged || remembered === `Composer$Companion`.Empty) {
                        remembered = ChatPageKtExternalSyntheticLambda17(firstAction, secondAction, thirdAction,
                            13.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    // CardGroup receives the remembered builder as its content function.
                    WebSocketListener.CardGroup(null, null, remembered as Function1<Any?, Any?>, composer, 0, 3)
                    // Closes the column node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
