/*
 * R8 layer: members that the R8 output calls on library types and that Kotlin source can't call as
 * written (a swapped or private member, a composable getter, a Dp passed as its float, an object's
 * INSTANCE). Each is an inline extension here, in the default-imported package `kotlin` (needs
 * -Xallow-kotlin-package), so every file finds it without an import; being inline, no call reaches
 * this file's class at run time. A member wins where it applies, so only the R8 forms land here.
 *   Composer.shouldExecute(flags, changed) -> shouldExecute(changed, flags)
 *   Composer.end(isNode)                   -> endNode() / endReplaceGroup() (GapComposer.end is private)
 *   Composer.currentCompositionLocalScope() -> currentCompositionLocalMap (a PersistentCompositionLocalHashMap)
 *   RowScopeInstance.INSTANCE               -> the object itself
 *   MaterialTheme.getColorScheme/getTypography(composer), getCookie9Sided() -> the composable getters
 *   Arrangement.SpacedAligned(Float, ...)   -> SpacedAligned(Dp, ...); so does SpacedAligned(Float, ...)
 *                                             where a file imports the class itself
 *   Color.copy_wmQWz5c$default(color, alpha) -> color.copy(alpha) (R8 cut the other channels)
 *   ButtonDefaults.buttonColors_ro_MJ88(container, content, composer) -> buttonColors-ro_MJ88
 *   ButtonDefaults.shapes(composer)         -> the composable shapes()
 *   Density.toDp(px)                        -> px.toDp(), the member extension
 *   coil's SystemCallbacks.imageLoader/application/componentCallbacks -> AndroidSystemCallbacks's
 *   coil's private EngineInterceptor.execute/decode/systemCallbacks/memoryCacheService,
 *     MemoryCacheService.imageLoader, RealMemoryCache.lock/strongMemoryCache -> me.quanebex.r8.coil3
 *   what R8 hosted on a library companion (okhttp's Cookie.Companion, CacheControl.Companion,
 *       MediaType.Companion) -> its
 *       holder under me.quanebex.r8
 *   HazeEffectDrawScopeImpl.drawScope/node, HazeEffectLifecycleScopeImpl.node -> their private fields
 *   HazeEffectDrawScopeImpl.drawInput(scope) -> scope.drawInput() (a member extension in Kotlin)
 */
@file:Suppress(
    "NOTHING_TO_INLINE", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE",
)

package kotlin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.internal.ComposableLambda
import androidx.graphics.shapes.RoundedPolygon
import android.content.Context
import coil3.ComponentRegistry
import coil3.EventListener
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.fetch.SourceFetchResult
import coil3.intercept.EngineInterceptor
import coil3.memory.MemoryCacheService
import coil3.memory.RealMemoryCache
import coil3.memory.StrongMemoryCache
import coil3.request.ImageRequest
import coil3.request.Options
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import me.quanebex.r8.coil3.intercept.EngineInterceptor as EngineInterceptorShim
import coil3.util.AndroidSystemCallbacks
import coil3.util.SystemCallbacks
import java.lang.ref.WeakReference
import okhttp3.CacheControl
import okhttp3.Cookie
import okhttp3.MediaType
import androidx.compose.ui.graphics.drawscope.DrawScope
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import dev.chrisbanes.haze.HazeEffectNode

internal inline fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    shouldExecute(parametersChanged, flags)

internal inline fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

internal inline fun Composer.currentCompositionLocalScope(): PersistentCompositionLocalHashMap =
    currentCompositionLocalMap as PersistentCompositionLocalHashMap

internal inline val RowScopeInstance.INSTANCE: RowScopeInstance get() = this

internal inline fun MaterialTheme.getColorScheme(composer: Composer): ColorScheme =
    me.quanebex.r8.androidx.compose.material3.MaterialTheme.getColorScheme(composer)

internal inline fun MaterialTheme.getTypography(composer: Composer): Typography =
    me.quanebex.r8.androidx.compose.material3.MaterialTheme.getTypography(composer)

internal inline fun MaterialTheme.getCookie9Sided(): RoundedPolygon =
    me.quanebex.r8.androidx.compose.material3.MaterialTheme.getCookie9Sided()

internal inline fun Arrangement.SpacedAligned(
    space: Float,
    rtlMirror: Boolean,
    alignment: Arrangement.SpacingAlignmentCalculator?,
): Arrangement.SpacedAligned = Arrangement.SpacedAligned(space.dp, rtlMirror, alignment)

internal inline fun SpacedAligned(
    space: Float,
    rtlMirror: Boolean,
    alignment: Arrangement.SpacingAlignmentCalculator?,
): Arrangement.SpacedAligned = Arrangement.SpacedAligned(space.dp, rtlMirror, alignment)

internal inline fun Color.Companion.`copy_wmQWz5c$default`(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/** The same on a color's value, as the R8 output passes it to Text (its packed Long). */
internal inline fun Color.Companion.`copy_wmQWz5c$default`(color: ULong, alpha: Float): Long =
    Color(color).copy(alpha = alpha).value.toLong()

/**
 * TextStyle.copy with R8's cut arguments, as MenuKt$$ExternalSyntheticLambda10 calls it: its mask
 * (16777213) sets every parameter but fontSize, so only the packed font size (SetsKt.getSp) is taken.
 */
internal inline fun TextStyle.Companion.`copy_p1EtxEg$default`(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?,
    letterSpacing: Long, background: Long, textAlign: Any?, lineHeight: Int, mask: Int,
): TextStyle = style.copy(
    fontSize = androidx.compose.ui.unit.TextUnit(
        Float.fromBits(fontSize.toInt()),
        if (fontSize ushr 32 == 2L) androidx.compose.ui.unit.TextUnitType.Em else androidx.compose.ui.unit.TextUnitType.Sp,
    ),
)

internal inline fun ButtonDefaults.buttonColors_ro_MJ88(container: Color, content: Color, composer: Composer): ButtonColors =
    me.quanebex.r8.androidx.compose.material3.ButtonDefaults.buttonColors_ro_MJ88(container.value.toLong(), content.value.toLong(), composer)

internal inline var Cookie.Companion.`lambda$1748277744`: ComposableLambda?
    get() = me.quanebex.r8.okhttp3.Cookie.`lambda$1748277744`
    set(value) {
        me.quanebex.r8.okhttp3.Cookie.`lambda$1748277744` = value
    }

internal inline fun Cookie.Companion.InputBar(
    title: String, vm: me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM, saving: Boolean, images: List<*>,
    settings: me.quanebex.rikkahub.data.datastore.Settings, noinline onClick: () -> Unit, modifier: androidx.compose.ui.Modifier,
    composer: Composer, changed: Int,
) = me.quanebex.r8.okhttp3.Cookie.InputBar(title, vm, saving, images, settings, onClick, modifier, composer, changed)

/** ButtonDefaults.shapes() as the R8 output calls it, with the composer. */
internal inline fun ButtonDefaults.shapes(composer: Composer): androidx.compose.material3.ButtonShapes =
    me.quanebex.r8.androidx.compose.material3.ButtonDefaults.shapes(composer)

internal inline var MediaType.Companion.`_lambda$_1470004829`: ComposableLambda?
    get() = me.quanebex.r8.okhttp3.MediaTypeCompanion.`_lambda$_1470004829`
    set(value) {
        me.quanebex.r8.okhttp3.MediaTypeCompanion.`_lambda$_1470004829` = value
    }

internal inline var MediaType.Companion.`lambda$1970423009`: ComposableLambda?
    get() = me.quanebex.r8.okhttp3.MediaTypeCompanion.`lambda$1970423009`
    set(value) {
        me.quanebex.r8.okhttp3.MediaTypeCompanion.`lambda$1970423009` = value
    }

internal inline fun CacheControl.Companion.MemoryDreamingEntry(noinline onClick: () -> Unit, composer: Composer, changed: Int) =
    me.quanebex.r8.okhttp3.CacheControl.MemoryDreamingEntry(onClick, composer, changed)
internal inline fun ButtonDefaults.buttonColors_ro_MJ88(container: Long, content: Long, composer: Composer): ButtonColors =
    me.quanebex.r8.androidx.compose.material3.ButtonDefaults.buttonColors_ro_MJ88(container, content, composer)

internal inline val SystemCallbacks.imageLoader: WeakReference<RealImageLoader>
    get() = (this as AndroidSystemCallbacks).imageLoader

internal inline var SystemCallbacks.application: Context?
    get() = EngineInterceptorShim.application(this)
    set(value) = EngineInterceptorShim.setApplication(this, value)

internal inline val SystemCallbacks.componentCallbacks: AndroidSystemCallbacks.ComponentCallbacks
    get() = (this as AndroidSystemCallbacks).componentCallbacks

internal suspend inline fun EngineInterceptor.execute(
    request: ImageRequest, mappedData: Any?, options: Options, eventListener: EventListener,
): Any? = suspendCoroutineUninterceptedOrReturn {
    EngineInterceptorShim.execute(this, request, mappedData, options, eventListener, it)
}

internal suspend inline fun EngineInterceptor.decode(
    fetchResult: SourceFetchResult, components: ComponentRegistry, request: ImageRequest, mappedData: Any?,
    options: Options, eventListener: EventListener,
): Any? = suspendCoroutineUninterceptedOrReturn {
    EngineInterceptorShim.decode(this, fetchResult, components, request, mappedData, options, eventListener, it)
}

internal inline val EngineInterceptor.systemCallbacks: SystemCallbacks
    get() = EngineInterceptorShim.systemCallbacks(this)

internal inline val EngineInterceptor.memoryCacheService: MemoryCacheService
    get() = EngineInterceptorShim.memoryCacheService(this)

internal inline val MemoryCacheService.imageLoader: ImageLoader get() = EngineInterceptorShim.imageLoader(this)

internal inline val RealMemoryCache.lock: Any get() = EngineInterceptorShim.lock(this)

internal inline val RealMemoryCache.strongMemoryCache: StrongMemoryCache
    get() = EngineInterceptorShim.strongMemoryCache(this)

internal inline val HazeEffectDrawScopeImpl.drawScope: DrawScope
    get() = me.quanebex.r8.dev.chrisbanes.haze.HazeEffectDrawScopeImpl.drawScope(this)

internal inline val HazeEffectDrawScopeImpl.node: HazeEffectNode
    get() = me.quanebex.r8.dev.chrisbanes.haze.HazeEffectDrawScopeImpl.node(this)

internal inline val HazeEffectLifecycleScopeImpl.node: HazeEffectNode
    get() = me.quanebex.r8.dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl.node(this)

internal inline fun HazeEffectDrawScopeImpl.drawInput(scope: DrawScope) = with(this) { scope.drawInput() }

internal inline fun Density.toDp(px: Float): Dp = with(this) { px.toDp() }

// R8 output 06 (log, history, translator pages):
//   Modifier.Companion.$$INSTANCE -> the companion itself; Cookie.Companion's slots of the history page
//   the legacy text field's private delegates and fields (LogPageLambda0) -> me.quanebex.r8...CoreTextField
//   TextFieldSelectionManager's and LayoutCoordinates' mangled members -> the members themselves
//   MaterialTheme.DragHandle_lgZ2HuY(...) -> BottomSheetDefaults.DragHandle
//   SearchServiceOptions.$stable, SearchCommonOptions.$stable -> 0 (stable, as the Compose plugin marks them)
internal inline val androidx.compose.ui.Modifier.Companion.`$$INSTANCE`: androidx.compose.ui.Modifier.Companion get() = this

internal inline var Cookie.Companion.`lambda$1551975229`: ComposableLambda?
    get() = me.quanebex.r8.okhttp3.Cookie.`lambda$1551975229`
    set(value) {
        me.quanebex.r8.okhttp3.Cookie.`lambda$1551975229` = value
    }

internal inline var Cookie.Companion.`lambda$1928692358`: ComposableLambda?
    get() = me.quanebex.r8.okhttp3.Cookie.`lambda$1928692358`
    set(value) {
        me.quanebex.r8.okhttp3.Cookie.`lambda$1928692358` = value
    }

@Suppress("UNCHECKED_CAST")
internal inline fun androidx.compose.foundation.text.LegacyTextFieldState.delegate(name: String) =
    me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.field(
        this, androidx.compose.foundation.text.LegacyTextFieldState::class.java, name,
    ) as androidx.compose.runtime.MutableState<Any?>

internal inline val androidx.compose.foundation.text.LegacyTextFieldState.`showCursorHandle$delegate` get() = delegate("showCursorHandle\$delegate")
internal inline val androidx.compose.foundation.text.LegacyTextFieldState.`showFloatingToolbar$delegate` get() = delegate("showFloatingToolbar\$delegate")
internal inline val androidx.compose.foundation.text.LegacyTextFieldState.`showSelectionHandleStart$delegate` get() = delegate("showSelectionHandleStart\$delegate")
internal inline val androidx.compose.foundation.text.LegacyTextFieldState.`showSelectionHandleEnd$delegate` get() = delegate("showSelectionHandleEnd\$delegate")

internal inline var androidx.compose.foundation.text.LegacyTextFieldState._layoutCoordinates: androidx.compose.ui.layout.LayoutCoordinates?
    get() = me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.field(
        this, androidx.compose.foundation.text.LegacyTextFieldState::class.java, "_layoutCoordinates",
    ) as androidx.compose.ui.layout.LayoutCoordinates?
    set(value) = me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.setField(
        this, androidx.compose.foundation.text.LegacyTextFieldState::class.java, "_layoutCoordinates", value,
    )

internal inline val androidx.compose.ui.text.input.TextInputSession.textInputService: androidx.compose.ui.text.input.TextInputService
    get() = me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.field(
        this, androidx.compose.ui.text.input.TextInputSession::class.java, "textInputService",
    ) as androidx.compose.ui.text.input.TextInputService

internal inline val androidx.compose.ui.text.input.TextInputSession.platformTextInputService: androidx.compose.ui.text.input.PlatformTextInputService
    get() = me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.field(
        this, androidx.compose.ui.text.input.TextInputSession::class.java, "platformTextInputService",
    ) as androidx.compose.ui.text.input.PlatformTextInputService

@Suppress("UNCHECKED_CAST")
internal inline val androidx.compose.ui.text.input.TextInputService._currentInputSession: java.util.concurrent.atomic.AtomicReference<androidx.compose.ui.text.input.TextInputSession?>
    get() = me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.field(
        this, androidx.compose.ui.text.input.TextInputService::class.java, "_currentInputSession",
    ) as java.util.concurrent.atomic.AtomicReference<androidx.compose.ui.text.input.TextInputSession?>

internal inline fun androidx.compose.foundation.text.selection.TextFieldSelectionManager.`showSelectionToolbar$androidx_compose_foundation_foundation`() =
    showSelectionToolbar()

internal inline fun androidx.compose.foundation.text.selection.TextFieldSelectionManager.`hideSelectionToolbar$androidx_compose_foundation_foundation`() =
    hideSelectionToolbar()

internal inline fun androidx.compose.ui.layout.LayoutCoordinates.`isAttached$1`(): Boolean = isAttached

internal inline fun MaterialTheme.DragHandle_lgZ2HuY(
    modifier: androidx.compose.ui.Modifier?, width: Float, height: Float, shape: Any?, color: Long, composer: Composer, changed: Int,
) = me.quanebex.r8.androidx.compose.material3.Material3Calls.DragHandle(modifier, composer)

internal inline val me.quanebex.search.SearchServiceOptions.Companion.`$stable`: Int get() = 0

internal inline val me.quanebex.search.SearchCommonOptions.Companion.`$stable`: Int get() = 0

@Suppress("UNCHECKED_CAST")
internal inline fun androidx.compose.foundation.lazy.LazyListIntervalContent.items(
    count: Int, noinline key: Function1<*, *>?, noinline contentType: Function1<*, *>, content: ComposableLambda,
) = me.quanebex.r8.androidx.compose.foundation.lazy.LazyListIntervalContent.items(
    this, count, key as ((Int) -> Any)?, contentType as (Int) -> Any?, content,
)

// R8 output 06, the translator's page:
//   FloatingToolbarDefaults.VibrantFloatingActionButton_vRFhKjU(...), MaterialTheme.colors_0hiis_0(...)
//       -> the composable / TextFieldDefaults.colors with the two container colours given
//   RowScopeInstance.weight(modifier, weight, fill) -> the RowScope member
//   ToasterState.show_SxA4cEA$default(state, text, type, mask) -> state.show(text, type)
//   MutableStateFlow.updateState(expected, new) -> the value set (expected null: whatever it was)
//   RequestDisallowInterceptTouchEvent.$cleanupHandler -> its pointerInteropFilter
internal inline fun androidx.compose.material3.FloatingToolbarDefaults.VibrantFloatingActionButton_vRFhKjU(
    noinline onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?,
    containerColor: Long, contentColor: Long, content: ComposableLambda, composer: Composer, changed: Int,
) = me.quanebex.r8.androidx.compose.material3.Material3Calls.VibrantFloatingActionButton(onClick, modifier, content, composer)

internal inline fun MaterialTheme.colors_0hiis_0(container: Long, unfocusedContainer: Long, composer: Composer, changed: Int) =
    me.quanebex.r8.androidx.compose.material3.Material3Calls.textFieldColors(container, unfocusedContainer, composer)

internal inline fun RowScopeInstance.weight(modifier: androidx.compose.ui.Modifier, weight: Float, fill: Boolean) =
    with(this) { modifier.weight(weight, fill) }

internal inline fun me.quanebex.ui.toast.ToasterState.Companion.`show_SxA4cEA$default`(
    state: me.quanebex.ui.toast.ToasterState, text: String, type: me.quanebex.ui.toast.ToastType, mask: Int,
) = state.show(text, type)

internal inline fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.updateState(expected: Any?, new: T) {
    if (expected == null) value = new else compareAndSet(expected as T, new)
}

internal inline var androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent.`$cleanupHandler`: androidx.compose.ui.input.pointer.PointerInteropFilter?
    get() = pointerInteropFilter
    set(value) {
        pointerInteropFilter = value
    }

internal inline val androidx.compose.material3.FloatingToolbarDefaults.INSTANCE: androidx.compose.material3.FloatingToolbarDefaults get() = this

// R8 output 07, the staggered-grid item's placement that R8 merged into WorkspaceDAO_ImplExternalSyntheticLambda5:
//   LazyStaggeredGridMeasuredItem's private fields and getMainAxis, LazyLayoutMeasureScopeImpl's
//       subcomposeMeasureScope -> me.quanebex.r8...staggeredgrid.LazyStaggeredGridMeasuredItem
//   LazyLayoutItemAnimator.getAnimation(index, key) -> getAnimation(key, index)
internal inline val androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.mainAxisLayoutSize: Int
    get() = me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.mainAxisLayoutSize(this)

internal inline val androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.minMainAxisOffset: Int
    get() = me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.minMainAxisOffset(this)

internal inline val androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.maxMainAxisOffset: Int
    get() = me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.maxMainAxisOffset(this)

internal inline val androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.animator: androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator<*>
    get() = me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.animator(this)

internal inline fun androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.getMainAxis(offset: androidx.compose.ui.unit.IntOffset): Int =
    me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.getMainAxis(this, offset.packedValue)

internal inline val androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl.subcomposeMeasureScope: androidx.compose.ui.layout.SubcomposeMeasureScope
    get() = me.quanebex.r8.androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem.subcomposeMeasureScope(this)

internal inline fun androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator<*>.getAnimation(index: Int, key: Any) =
    getAnimation(key, index)

// R8 output 02: EditProcessor.layoutNode (R8's name of its private buffer state) -> toTextFieldValue()
internal inline val androidx.compose.ui.text.input.EditProcessor.layoutNode: Any get() = toTextFieldValue()

// MenuKt$$ExternalSyntheticLambda0: foundation's internal text-field selection and compose-ui's inline
// classes in their compiled form (mangled names, packed Longs), over the members they stand for.
internal inline fun androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState.`updateHandleDragging_Uv8p0NA`(
    handle: androidx.compose.foundation.text.Handle, position: Long,
) = updateHandleDragging(handle, androidx.compose.ui.geometry.Offset(position))

internal inline fun androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState.`getHandleDragPosition_F1C5BW0`(): Long =
    handleDragPosition.packedValue

internal inline fun androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState.`updateSelection_QkiN0lo$androidx_compose_foundation_foundation`(
    text: androidx.compose.foundation.text.input.TextFieldCharSequence, start: Int, end: Int, isStartHandle: Boolean,
    adjustment: androidx.compose.foundation.text.selection.SelectionAdjustment, allowPreviousSelectionCollapsed: Boolean,
    isStartOfSelection: Boolean, haptic: androidx.compose.ui.hapticfeedback.HapticFeedbackType,
): androidx.compose.ui.text.TextRange =
    updateSelection(text, start, end, isStartHandle, adjustment, allowPreviousSelectionCollapsed, isStartOfSelection, haptic)

internal inline fun androidx.compose.foundation.text.input.internal.TransformedTextFieldState.`selectCharsIn_5zc_tL8`(range: androidx.compose.ui.text.TextRange) =
    selectCharsIn(range)

internal inline fun androidx.compose.ui.text.MultiParagraph.`getOffsetForPosition_k_4lQ0M`(position: Long): Int =
    getOffsetForPosition(androidx.compose.ui.geometry.Offset(position))

internal inline fun androidx.compose.ui.geometry.Offset.Companion.`plus_MK_Hz9U`(a: Long, b: Long): Long =
    (androidx.compose.ui.geometry.Offset(a) + androidx.compose.ui.geometry.Offset(b)).packedValue

internal inline fun androidx.compose.ui.text.TextRange.Companion.`getCollapsed_impl`(range: androidx.compose.ui.text.TextRange): Boolean =
    range.collapsed

/** A TextRange's packed form (start in the high 32 bits, end in the low), shifted and masked as R8 reads it. */
internal inline infix fun androidx.compose.ui.text.TextRange.shr(bits: Int): Long = packedValue shr bits

internal inline infix fun androidx.compose.ui.text.TextRange.and(mask: Long): Long = packedValue and mask

// A menu item's colours for its enabled state (material3-internal members) as MenuKt$$ExternalSyntheticLambda0 reads them.
internal inline fun androidx.compose.material3.MenuItemColors.`leadingIconColor_vNxB06k$androidx_compose_material3_material3`(enabled: Boolean): Color =
    leadingIconColor(enabled)

internal inline fun androidx.compose.material3.MenuItemColors.`textColor_vNxB06k$androidx_compose_material3_material3`(enabled: Boolean): Color =
    textColor(enabled)

internal inline fun androidx.compose.material3.MenuItemColors.`trailingIconColor_vNxB06k$androidx_compose_material3_material3`(enabled: Boolean): Color =
    trailingIconColor(enabled)
