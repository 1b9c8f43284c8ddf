/*
 * Renders one of six small Compose UI pieces, chosen by the id byte given at construction. Every
 * branch takes the composer from the second argument and the changed-flags int from the third.
 * Each branch either emits its content or calls skipToGroupEnd when shouldExecute allows skipping.
 * The onClick field carries the branch's main object: a callback, view model, navigator, media
 * kind or search result item. actionStable carries its integer, used as a step, a count or an
 * index. Branches 1 and 3 also cast the first argument to a scope and use it.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.Button
import androidx.compose.material3.LinearWavyProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.rikkahub.ui.activity.`SafeModeActivity$$ExternalSyntheticLambda27`
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.chat.`ChatPageKt$$ExternalSyntheticLambda35`
import me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM
import me.quanebex.rikkahub.ui.pages.log.`ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`
import me.quanebex.rikkahub.ui.pages.quickstart.`QuickStartGeneralTabKt$$ExternalSyntheticLambda9`
import me.quanebex.rikkahub.ui.pages.setting.components.getLabel
import me.quanebex.search.SearchResult
import me.quanebex.ui.components.OutlinedNumberInput
import org.jsoup.nodes.NodeInternals

/**
 * The fields are set once and read on every invoke. The casts in invoke assume onClick holds the
 * type the chosen id expects, so a mismatch throws ClassCastException when the content is
 * composed.
 */
class ChatInputLambda30 : (Any?, Any?, Any?) -> Any? {
    val id: Byte
    val actionStable: Int
    val onClick: Any?

    constructor(actionStable: Int, onClick: Any?, id: Byte) {
        this.id = id
        this.actionStable = actionStable
        this.onClick = onClick
    }

    /**
     * Stores the same three fields as the constructor above but takes onClick first; the order of
     * the assignments makes no difference.
     */
    constructor(onClick: Any?, actionStable: Int, id: Byte) {
        this.id = id
        this.onClick = onClick
        this.actionStable = actionStable
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any id outside 0 to 4, including negative bytes, reaches the else branch, which treats
        // onClick as a search result item.
        when (id.toInt()) {
            0 -> {
                // Branch 0 shows an action icon button that runs the stored callback on click; its
                // inner content is a remembered composable built from actionStable.
                val function = onClick as () -> Unit
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // shouldExecute receives bit 0 of changed and whether bits 0 and 4 together differ
                // from 16. For example, changed = 16 makes the second argument false.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ActionIconButton(
                        function,
                        rememberComposableLambda(
                            -2113468702,
                            `SafeModeActivity$$ExternalSyntheticLambda27`(1.toByte(), actionStable),
                            composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Branch 1 forwards a lazy-list item to the stored four-argument function,
                // together with the scope, actionStable and the composer.
                val function = onClick as (Any?, Any?, Any?, Any?) -> Any?
                val scope = p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When bits 1 and 2 (mask 6) are both clear, the scope's change state is worked
                // out here: 4 if composer.changed(scope) reports a change, else 2. For example,
                // changed = 0 with an unchanged scope becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Mask 0x13 includes bit 1, so the scope bits set just above take part in the skip
                // test.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Only the bits under mask 0xe are passed on, so the callee sees the scope's
                    // change state but not the rest of this call's flags.
                    function.invoke(scope, actionStable, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Branch 2 shows a 120 dp number input that displays actionStable; each edit goes
                // to the view model's updateNumberOfImages.
                val vm = onClick as ImgGenVM
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The method reference is kept in the composer's remembered slot. It is
                    // rebuilt only when a different view model instance arrives or the slot is
                    // still empty, so recompositions with the same vm reuse one callback object.
                    val changedInstance = composer.changedInstance(vm)
                    var onValueChange = composer.rememberedValue()
                    if (changedInstance || onValueChange === Composer.Empty) {
                        onValueChange = vm::updateNumberOfImages
                        composer.updateRememberedValue(onValueChange)
                    }
                    OutlinedNumberInput(
                        actionStable,
                        onValueChange as (Int) -> Unit,
                        Modifier.width(120.dp),
                        null,
                        null,
                        composer,
                        384,
                        24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Branch 3 shows a progress row holding a wavy bar and a "step / 2" label. Below
                // the row, a button appears only when actionStable equals 2.
                val navigator = onClick as Navigator
                val scope = p1 as ColumnScope
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The row's children are spaced 12 dp apart and centred vertically.
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.dp, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    // The next steps emit the row's layout node directly. A new node is created
                    // while inserting, otherwise the existing one is reused. Then the node's
                    // measure policy, composition locals, key hash and modifier are set. The
                    // composer.end(true) after the label closes this node, so the button below
                    // sits outside the row.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val rowModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, rowModifier, ComposeUiNode.SetModifier)
                    // The progress lambda is remembered keyed on actionStable, so it is rebuilt
                    // only when the step changes.
                    val changedStep = composer.changed(actionStable)
                    var progress = composer.rememberedValue()
                    if (changedStep || progress === Composer.Empty) {
                        progress = `QuickStartGeneralTabKt$$ExternalSyntheticLambda9`(actionStable)
                        composer.updateRememberedValue(progress)
                    }
                    // LayoutWeightElement(1.0f, true) gives the bar all the row width the label
                    // leaves free.
                    LinearWavyProgressIndicator(
                        progress as () -> Float,
                        LayoutWeightElement(1.0f, true),
                        0L, 0L, null, null, 0.0f, 0.0f, null, 0.0f, 0.0f,
                        composer, 0, 2044
                    )
                    // The label uses labelLarge with the "tnum" font feature, so digits keep equal
                    // widths as the step changes; actionStable = 1 shows "1 / 2".
                    Text(
                        "$actionStable / 2", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        composer.consume(_localMaterialTheme).typography.labelLarge.copy(fontFeatureSettings = "tnum"),
                        composer, 0, 0, 131070
                    )
                    composer.end(true)
                    // Each outcome opens and closes its own replace group with a distinct key, so
                    // both paths leave the group structure balanced.
                    if (actionStable == 2) {
                        composer.startReplaceGroup(1889455230)
                        // The click handler is remembered and rebuilt only when a different
                        // navigator instance arrives.
                        val changedInstance = composer.changedInstance(navigator)
                        var onButtonClick = composer.rememberedValue()
                        if (changedInstance || onButtonClick === Composer.Empty) {
                            onButtonClick = `ChatPageKt$$ExternalSyntheticLambda35`(navigator, 25.toByte())
                            composer.updateRememberedValue(onButtonClick)
                        }
                        // Alignment.End inside the column scope places the button at the column's
                        // trailing edge, under the row.
                        val buttonModifier = with(scope) { Modifier.align(Alignment.End) }
                        // Button content is created once and cached
                        var content = NodeInternals.`_lambda$_434749098`
                        // The static slot on NodeInternals is filled on first use, and every later
                        // call reuses the same content lambda.
                        if (content == null) {
                            content = ComposableLambdaImpl(
                                -434749098,
                                false,
                                `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(29.toByte())
                            )
                            NodeInternals.`_lambda$_434749098` = content
                        }
                        Button(
                            onButtonClick as () -> Unit, buttonModifier, false, null, null, null, null, null, content,
                            composer, 805306368, 508
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1889765633)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Branch 4 shows one text: the media kind's label, a space, then actionStable. For
                // example, with actionStable = 3 it reads "<label> 3".
                val kind = onClick as MediaKind
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        "${getLabel(kind, composer)} $actionStable", null, 0L, null, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The else branch shows a search result card: three texts in a full-width column
                // with 12 dp padding and 4 dp gaps.
                val item = onClick as SearchResult.SearchResultItem
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = Modifier.fillMaxWidth().padding(12.dp)
                    val columnPolicy = columnMeasurePolicy(
                        Arrangement.SpacedAligned(4.dp, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        Alignment.Start,
                        composer,
                        6
                    )
                    // The column's node is emitted the same way as the row in branch 3, and
                    // composer.end(true) closes it after the three texts.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // actionStable is a zero-based position shown one-based, so index 0 with title
                    // "A" renders "1. A".
                    val title = "${actionStable + 1}. ${item.title}"
                    val theme = _localMaterialTheme
                    Text(
                        title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        composer.consume(theme).typography.titleSmall, composer, 0, 0, 131070
                    )
                    val url = item.url
                    val bodySmall = composer.consume(theme).typography.bodySmall
                    // The URL is drawn in bodySmall using the theme's primary colour.
                    Text(
                        url, null, composer.consume(theme).colorScheme.primary, null, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    // take(200) caps the snippet at 200 characters. Shorter text appears whole,
                    // and empty text gives an empty line.
                    val snippet = item.text.take(200)
                    val snippetStyle = composer.consume(theme).typography.bodySmall
                    Text(
                        snippet, null, composer.consume(theme).colorScheme.onSurfaceVariant, null, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, snippetStyle, composer, 0, 0, 131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
