/*
 * R8's synthetic class for compose-foundation's selection-handle content lambda (the one that
 * TaskDetailContent's second kind wraps in LocalViewConfiguration): it calls the lambda's body,
 * AndroidSelectionHandles_androidKt.SelectionHandle_wLIcFTc$lambda$1$0, with what it captured.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function2;

import me.quanebex.r8.Mangled;

public final class AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda4 implements Function2 {
    private static final MethodHandle BODY = Mangled.privateMethod(AndroidSelectionHandles_androidKt.class,
            "SelectionHandle_wLIcFTc$lambda$1$0", long.class, boolean.class, Modifier.class, OffsetProvider.class,
            Composer.class, int.class);

    private final long f$0;
    private final boolean f$1;
    private final Modifier f$2;
    private final OffsetProvider f$3;

    public AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda4(long f0, boolean f1, Modifier f2, OffsetProvider f3) {
        this.f$0 = f0;
        this.f$1 = f1;
        this.f$2 = f2;
        this.f$3 = f3;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return Mangled.run(BODY, f$0, f$1, f$2, f$3, composer, changed);
    }
}
