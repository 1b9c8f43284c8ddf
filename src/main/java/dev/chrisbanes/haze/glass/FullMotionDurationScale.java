/*
 * Singleton motion duration scale that always reports a factor of 1.0 and acts as a one-element
 * coroutine context; element lookup, removal and combination go through the UnsignedKt helpers.
 */
package dev.chrisbanes.haze.glass;

import androidx.compose.ui.MotionDurationScale;

import me.quanebex.r8.kotlin.UnsignedKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public final class FullMotionDurationScale implements MotionDurationScale {
    public static final FullMotionDurationScale INSTANCE = new FullMotionDurationScale();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // As a single element, folding invokes the operation exactly once, with the initial value
        // and this instance.
        return operation.invoke(initial, this);
    }

    @Override
    public final Element get(CoroutineContext.Key key) {
        return UnsignedKt.get(this, key);
    }

    @Override
    public final float getScaleFactor() {
        // Fixed at 1.0 for every caller, so animations scaled by this context run at their
        // declared duration.
        return 1.0f;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return UnsignedKt.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return UnsignedKt.plus(this, context);
    }
}
