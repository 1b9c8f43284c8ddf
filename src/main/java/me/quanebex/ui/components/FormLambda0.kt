/*
 * Wraps one composable lambda so it can be used wherever a (composer, changed) function is
 * expected, and the byte classId picks one of several fixed bodies on each call. Most bodies check
 * the changed bits first. They then either skip the whole group or emit their content, some of
 * them inside a Box layout node that they create or reuse. Branch 6 builds a second instance
 * around the same content with classId 7, so one object nests inside another to add a text style.
 * Instances never change after construction, and all state lives in the composer passed to invoke.
 */
package me.quanebex.ui.components

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.MenuKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import kotlin.collections.SetsKt
import kotlin.ranges.RangesKt

class FormLambda0 : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Values 0 to 6 each have their own branch, and every other value,
     * including 7, takes the plain invoke branch.
     */
    val classId: Byte
    val content: ComposableLambdaImpl

    /**
     * Always produces an instance with classId 5, the branch that forwards content to
     * WrappedLeadingIcon.
     */
    public constructor(content: ComposableLambdaImpl, changed: Int) {
        this.classId = 5
        this.content = content
    }

    public constructor(content: ComposableLambdaImpl, classId: Byte) {
        this.classId = classId
        this.content = content
    }

    public override fun invoke(lambdaReceiver: Any?, lambdaReceiver1: Any?): Any? {
        // The composer arrives as the first argument and the changed bitmask as the second. Any
        // other argument types fail here with ClassCastException.
        val composer = lambdaReceiver as GapComposer
        val changed = lambdaReceiver1 as Int
        // classId selects which composable body this instance runs
        when (classId.toInt()) {
            0 -> {
                // The second argument is false only when the low two bits of changed are exactly
                // 2, for example changed = 2 or 6, and true for changed = 0 or 3. When
                // shouldExecute returns false, the body is skipped and the composer jumps past the
                // existing group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Box at least 56 dp in each dimension, with its content centered.
                    val modifier: Modifier = SizeKt.defaultMinSize_VpY3zN4(Modifier, 56.0f, 56.0f)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
                    val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
                    val materialized: Modifier = SetsKt.materializeModifier(composer, modifier)
                    // The node is opened, then created on first composition or reused later. Only
                    // after that are its measure policy, composition locals, key hash and modifier
                    // written, because these setters act on the current node.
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
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Content takes a RowScope receiver, so the shared RowScopeInstance is passed
                    // as its first argument.
                    content.invoke(RowScopeInstance.INSTANCE, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same centered Box as branch 1, but with a fixed 40 by 40 dp size instead of
                    // a minimum.
                    val modifier: Modifier = SizeKt.size_6HolHcs(RangesKt.DpSize_YgX7TsA(40.0f, 40.0f), Modifier)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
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
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Box that places its child at the vertical center of its start edge and adds
                    // no size constraint.
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.CenterStart, false)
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
                    composer.startReplaceGroup(2096828553)
                    content.invoke(composer, 0)
                    // end(false) closes the replace group around the content, and end(true) then
                    // closes the node group opened by startReusableNode, so the two calls must
                    // stay in this order.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Runs without the changed check. The incoming bitmask is not consulted, and a
                // fixed value 7 is passed through updateChangedFlags instead.
                MenuKt.WrappedLeadingIcon(content, composer, Stack.updateChangedFlags(7))
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Reads labelLarge from the current MaterialTheme and provides it to a nested
                    // FormLambda0 with classId 7, which falls into the else branch and simply
                    // invokes content. rememberComposableLambda keeps that wrapper under the given
                    // key across recompositions.
                    TextKt.ProvideTextStyle(
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.labelLarge,
                        Expect_jvmKt.rememberComposableLambda(1660830706, FormLambda0(content, 7.toByte()), composer),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit, so any value the content returns is discarded.
        return Unit
    }

}
