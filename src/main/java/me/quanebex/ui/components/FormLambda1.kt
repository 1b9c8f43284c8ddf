/*
 * Bundles one optional function with a classId that picks among twelve bodies, most of them
 * composable. A composable body receives a composer and a changed bitmask, lets the composer skip
 * unchanged groups, and otherwise emits a Column or Box layout node and composes content inside
 * it. Two branches are not composable: classId 6 folds a list's first element into an accumulator
 * and returns the result, and classId 10 calls content with its boolean argument inverted. Branch
 * 8 nests a second instance with classId 9, so two objects sharing the same content layer a text
 * style over a padded Box. Instances hold no mutable state.
 */
package me.quanebex.ui.components

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.MenuKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda28`
import androidx.compose.material3.PrecisionPointer
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.collections.SetsKt

class FormLambda1 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    /**
     * Nullable because branch 0 tolerates missing content. Every other branch either passes it on
     * unchecked or dereferences it with !!, which throws NullPointerException when it is null.
     */
    val content: Function2<Any?, Any?, Any?>?

    public constructor(
        modeContent: Function2<Any?, Any?, Any?>?,
        enterTransition: FiniteAnimationSpec<*>?,
        exitTransition: FiniteAnimationSpec<*>?
    ) {
        // Always yields classId 3, the centered Box that hands content to WrappedLeadingIcon.
        this.classId = 3
        this.content = modeContent
    }

    public constructor(content: Function2<Any?, Any?, Any?>?, classId: Byte) {
        this.classId = classId
        this.content = content
    }

    public override fun invoke(lambdaReceiver: Any?, lambdaReceiver1: Any?): Any? {
        // classId selects which composable body this instance runs
        when (classId.toInt()) {
            0 -> {
                // Each branch casts its own arguments because branches 6 and 10 receive something
                // other than a composer first, and a List or Boolean second.
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                // shouldExecute gets the force bit (changed and 1) and whether the low two bits
                // differ from 2. With changed = 2, the second argument is false and, unless
                // forced, the composer skips to the end of the group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Vertical stack with 4 dp of spacing between children, aligned to the start
                    // edge.
                    val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(4.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        Alignment.Companion.Start,
                        composer,
                        6
                    )
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, Modifier)
                    // The node is opened, then created on first composition or reused on later
                    // ones. Its measure policy, locals, key hash and modifier are all written
                    // before any child composes, since the setters target the current node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val function = content
                    // Null and non-null content open groups under different keys, so switching
                    // between them replaces the group rather than reusing the other shape. In both
                    // cases a single end(false) closes it.
                    if (function == null) {
                        composer.startReplaceGroup(-1255074009)
                    } else {
                        composer.startReplaceGroup(375155738)
                        function.invoke(composer, 0)
                    }
                    // end(false) closes the replace group and end(true) closes the layout node,
                    // matching the startReplaceGroup and startReusableNode calls above.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Padded by AlertDialogKt.IconPadding on every side, then centered
                    // horizontally within its parent.
                    val padded: Modifier = OffsetKt.padding(Modifier, AlertDialogKt.IconPadding)
                    val aligned: Modifier = padded.then(HorizontalAlignElement(Alignment.Companion.CenterHorizontally))
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, aligned)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Smaller end padding when precision pointer sizing is active
                    val endPadding: Float =
                        if (PrecisionPointer.shouldUsePrecisionPointerComponentSizing.value as Boolean) 16.0f else 24.0f
                    // Takes a weight of 1 in its parent with fill set to false, so the child may
                    // measure smaller than its allotted share. The chosen value goes into the
                    // PaddingValues applied alongside.
                    val padded: Modifier = OffsetKt.padding(
                        LayoutWeightElement(1.0f, false),
                        OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, endPadding, 7)
                    )
                    // Aligned horizontally to the start edge, then laid out as a Box that pins its
                    // child to the top start.
                    val aligned: Modifier = padded.then(HorizontalAlignElement(Alignment.Companion.Start))
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, aligned)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Centered Box with no size or padding of its own.
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    composer.startReplaceGroup(2073076341)
                    // Content is wrapped in a remembered composable lambda under a fixed key
                    // before it reaches WrappedLeadingIcon. This lets the wrapper instance survive
                    // recomposition instead of being rebuilt each time.
                    MenuKt.WrappedLeadingIcon(
                        Expect_jvmKt.rememberComposableLambda(
                            -271126914,
                            `MenuKt$$ExternalSyntheticLambda28`(content, 0.toByte()),
                            composer
                        ),
                        composer,
                        6
                    )
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Box with a minimum width of 24 dp and no minimum height. Branch 5 builds the
                    // identical layout.
                    val modifier: Modifier = SizeKt.`defaultMinSize_VpY3zN4$default`(Modifier, 24.0f, 0.0f, 2)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same layout as branch 4; the two differ only in classId.
                    val modifier: Modifier = SizeKt.`defaultMinSize_VpY3zN4$default`(Modifier, 24.0f, 0.0f, 2)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                // Applies the function to the first list element, falling back to the receiver
                val firstOrNull: Any? = (lambdaReceiver1 as List<*>).firstOrNull()
                // A null first element counts as absent, so an empty list and a list like [null,
                // y] both return the receiver without calling content.
                if (firstOrNull != null) {
                    // content must be non-null here, or !! throws NullPointerException before
                    // anything is returned.
                    val result = content!!.invoke(lambdaReceiver, firstOrNull)
                    // A null result from content also falls back to the receiver. For example,
                    // with acc and [x], the branch returns content(acc, x) if that is non-null,
                    // and acc otherwise.
                    if (result != null) {
                        return result
                    }
                }
                return lambdaReceiver
            }
            7 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Provides bodyMedium from the current MaterialTheme directly to content, with
                    // no extra wrapper or layout node.
                    TextKt.ProvideTextStyle(
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium,
                        content,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Provides titleSmallEmphasized to a remembered FormLambda1 with classId 9,
                    // which places content in a padded Box. The key keeps that wrapper across
                    // recompositions.
                    TextKt.ProvideTextStyle(
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleSmallEmphasized,
                        Expect_jvmKt.rememberComposableLambda(2019265557, FormLambda1(content, 9.toByte()), composer),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // 4 dp of padding at the start and 8 dp at top and bottom, with the end edge
                    // left at zero.
                    val modifier: Modifier = OffsetKt.`padding_qDBjuR0$default`(Modifier, 4.0f, 8.0f, 0.0f, 8.0f, 4)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                // Not composable: calls content with the first argument unchanged and the boolean
                // inverted, so (x, false) becomes content(x, true). The result is discarded and
                // Unit is returned.
                content!!.invoke(lambdaReceiver, !(lambdaReceiver1 as Boolean))
            }
            else -> {
                val composer = lambdaReceiver as GapComposer
                val changed = lambdaReceiver1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Fallback for any classId not listed above. It invokes content under the
                    // usual skip check and throws NullPointerException if content is null.
                    content!!.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch except 6 reaches this line; branch 6 returns early with its computed value.
        return Unit
    }

}
