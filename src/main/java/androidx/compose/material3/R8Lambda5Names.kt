/*
 * R8 layer: what MenuKt$$ExternalSyntheticLambda5 calls in R8's form and Kotlin can't call as written
 * (a facade, a mangled or internal member, one that R8 cut arguments from), mapped here for the file
 * in its own package:
 *   NavigationDrawerKt, TypographyKt         -> their holders under me.quanebex.r8
 *   DrawScope.drawRect_AsUm42w$default(scope, brush, topLeft, size, alpha, style, blendMode, mask)
 *                                            -> drawRect-AsUm42w$default (R8 cut the colour filter)
 *   Rect.getTopLeft_F1C5BW0(), getSize_NH_jbRc() -> topLeft, size as their packed longs
 *   ScrollingLogic.toOffset_tuRUvjQ, toFloat_k_4lQ0M, reverseIfNeeded, performScroll_3eAAhYA,
 *       outerStateScope; its nested scroll scope's this$0 -> foundation's (mangled, internal or private)
 *   TextFieldSelectionState.placeCursorAtNearestOffset_k_4lQ0M -> foundation's internal member, under its
 *       JVM name (Offset.plus_MK_Hz9U and the selection state's handle members are kotlin/R8Extensions.kt's)
 *   PlatformHapticFeedback.performHapticFeedback_CdsT49E(type) -> performHapticFeedback-CdsT49E
 *   ProvidableCompositionLocal.defaultProvidedValue$androidx_compose_runtime_runtime(value) -> provides
 *   ComposeViewContext.ProvideCompositionLocals$androidx_compose_ui_ui(view, content, composer, changed)
 *                                            -> ui's internal ProvideCompositionLocals
 *   SegmentedButtonContentMeasurePolicy(scope, spec) -> material3's, the spec an AnimationSpec<Int>
 *   Icons.Filled.ObserveState(owner, onState, onDispose, composer, changed) -> the app's ObserveState,
 *       which R8 hosted on material3's internal Icons.Filled
 */
@file:Suppress(
    "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST",
)

package androidx.compose.material3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeViewContext
import java.lang.invoke.MethodHandle
import kotlinx.coroutines.CoroutineScope
import me.quanebex.r8.Mangled

typealias NavigationDrawerKt = me.quanebex.r8.androidx.compose.material3.NavigationDrawerKt

typealias TypographyKt = me.quanebex.r8.androidx.compose.material3.TypographyKt

/** The library members above, looked up once. */
private object Lambda5Members {
    val long: Class<*> = java.lang.Long.TYPE
    val float: Class<*> = java.lang.Float.TYPE
    val int: Class<*> = Integer.TYPE
    val drawRect: MethodHandle = Mangled.find(
        DrawScope::class.java, "drawRect-AsUm42w\$default", DrawScope::class.java, Brush::class.java, long, long, float,
        DrawStyle::class.java, ColorFilter::class.java, int, int, Any::class.java,
    )
    val toOffset: MethodHandle = Mangled.find(ScrollingLogic::class.java, "toOffset-tuRUvjQ", float)
    val toFloat: MethodHandle = Mangled.find(ScrollingLogic::class.java, "toFloat-k-4lQ0M", long)
    val reverse: MethodHandle = Mangled.find(ScrollingLogic::class.java, "reverseIfNeeded", float)
    val performScroll: MethodHandle = Mangled.find(
        ScrollingLogic::class.java, "access\$performScroll-3eAAhYA", ScrollingLogic::class.java, ScrollScope::class.java, long, int,
    )
    val outerStateScope: MethodHandle = Mangled.find(
        ScrollingLogic::class.java, "access\$getOuterStateScope\$p", ScrollingLogic::class.java,
    )
    val nestedScrollOwner: java.lang.reflect.Field = Mangled.privateField(
        Class.forName("androidx.compose.foundation.gestures.ScrollingLogic\$nestedScrollScope\$1"), "this\$0",
    )
    val placeCursor: MethodHandle = Mangled.find(TextFieldSelectionState::class.java, "placeCursorAtNearestOffset-k-4lQ0M", long)
    val haptic: MethodHandle = Mangled.find(PlatformHapticFeedback::class.java, "performHapticFeedback-CdsT49E", int)
    val provideLocals: MethodHandle = Mangled.find(
        ComposeViewContext::class.java, "ProvideCompositionLocals\$androidx_compose_ui_ui", AndroidComposeView::class.java,
        Function2::class.java, Composer::class.java, int,
    )
}

fun DrawScope.Companion.`drawRect_AsUm42w$default`(
    scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, blendMode: Int, mask: Int,
) {
    Mangled.run(Lambda5Members.drawRect, scope, brush, topLeft, size, alpha, style, null, blendMode, mask, null)
}

fun Rect.getTopLeft_F1C5BW0(): Long = topLeft.packedValue

fun Rect.getSize_NH_jbRc(): Long = size.packedValue

fun ScrollingLogic.toOffset_tuRUvjQ(value: Float): Long = Mangled.run(Lambda5Members.toOffset, this, value) as Long

fun ScrollingLogic.toFloat_k_4lQ0M(offset: Long): Float = Mangled.run(Lambda5Members.toFloat, this, offset) as Float

fun ScrollingLogic.reverseIfNeeded(value: Float): Float = Mangled.run(Lambda5Members.reverse, this, value) as Float

fun ScrollingLogic.performScroll_3eAAhYA(scope: ScrollScope, offset: Long, source: Int): Long =
    Mangled.run(Lambda5Members.performScroll, this, scope, offset, source) as Long

val ScrollingLogic.outerStateScope: ScrollScope get() = Mangled.run(Lambda5Members.outerStateScope, this) as ScrollScope

/** The ScrollingLogic whose nested scroll scope this is (the anonymous object's outer instance). */
val NestedScrollScope.`this$0`: ScrollingLogic get() = Mangled.get(Lambda5Members.nestedScrollOwner, this) as ScrollingLogic

fun TextFieldSelectionState.placeCursorAtNearestOffset_k_4lQ0M(offset: Long): Boolean =
    Mangled.run(Lambda5Members.placeCursor, this, offset) as Boolean

fun PlatformHapticFeedback.performHapticFeedback_CdsT49E(type: Int) {
    Mangled.run(Lambda5Members.haptic, this, type)
}

fun <T> ProvidableCompositionLocal<T>.`defaultProvidedValue$androidx_compose_runtime_runtime`(value: T): ProvidedValue<T> =
    this provides value

fun ComposeViewContext.`ProvideCompositionLocals$androidx_compose_ui_ui`(
    view: AndroidComposeView, content: Function2<*, *, *>, composer: Composer, changed: Int,
) {
    Mangled.run(Lambda5Members.provideLocals, this, view, content, composer, changed)
}

fun SegmentedButtonContentMeasurePolicy(scope: CoroutineScope, spec: FiniteAnimationSpec<*>) =
    SegmentedButtonContentMeasurePolicy(scope, spec as AnimationSpec<Int>)

fun androidx.compose.material3.internal.Icons.Filled.ObserveState(
    owner: androidx.lifecycle.LifecycleOwner, onState: Function1<*, *>, onDispose: Function0<*>, composer: Composer, changed: Int,
) = me.quanebex.r8.runComposable(composer, 0) {
    me.quanebex.rikkahub.ui.hooks.ObserveState(owner, onState as (androidx.lifecycle.Lifecycle.State) -> Unit) { onDispose() }
}
