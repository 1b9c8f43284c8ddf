/*
 * Serves three roles around one callback, chosen by classId. Case 0 composes an icon button whose
 * click handler is remembered and rebuilt only when the callback changes. Case 1 handles a pointer
 * input change by passing its position, wrapped in an Offset, to the callback. Any other case
 * returns a PointerInteropFilter that is remembered inside a replace group, with its touch handler
 * set to the callback on every call.
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.compose.material3.CardKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInteropFilter
import me.quanebex.rikkahub.ui.pages.stats.ComposableSingletonsStatsPageKtExternalSyntheticLambda3
import me.quanebex.ui.charts.ChartCardKtExternalSyntheticLambda8
import org.bouncycastle.util.Arrays

class TranslatorPageKtExternalSyntheticLambda30(
    val callback: Function1<Any?, Any?>,
    val classId: Byte
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = `Composer$Companion`.Empty
        when (classId.toInt()) {
            0 -> {
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The button is composed only when shouldExecute allows it.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val callbackChanged = composer.changed(callback)
                    var remembered = composer.rememberedValue()
                    // The handler is rebuilt when the callback changed or nothing is remembered
                    // yet, so the button always reaches the current callback.
                    if (callbackChanged || remembered === empty) {
                        remembered = ChartCardKtExternalSyntheticLambda8(callback, 28.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Any?>
                    // The icon captures nothing, so it is cached statically and reused.
                    var icon = Arrays.`_lambda$_237054284`
                    if (icon == null) {
                        icon = ComposableLambdaImpl(-237054284, false,
                            ComposableSingletonsStatsPageKtExternalSyntheticLambda3(25.toByte()))
                        Arrays.`_lambda$_237054284` = icon
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, onClick, icon, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Only the position of the change is forwarded; the first argument is ignored.
                val change = p2 as PointerInputChange
                val position = change.position
                callback.invoke(Offset(position))
                return Unit
            }
            else -> {
                val composer = p2 as GapComposer
                // The replace group gives the remembered filter its own slot; it must be paired
                // with the end(false) below.
                composer.startReplaceGroup(374375707)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = PointerInteropFilter()
                    composer.updateRememberedValue(remembered)
                }
                val filter = remembered as PointerInteropFilter
                // The handler is reassigned on every call, so the kept filter always uses the
                // latest callback.
                filter.onTouchEvent = callback as (android.view.MotionEvent) -> Boolean
                val requestDisallowInterceptTouchEvent = filter.requestDisallowInterceptTouchEvent
                // Any existing disallow-intercept handler has its cleanup handler cleared and is
                // then detached, so every call leaves the filter without one.
                if (requestDisallowInterceptTouchEvent != null) {
                    requestDisallowInterceptTouchEvent.`$cleanupHandler` = null
                }
                filter.requestDisallowInterceptTouchEvent = null
                composer.end(false)
                // The filter is the return value, unlike the other branches, which return Unit.
                return filter
            }
        }
    }
}
