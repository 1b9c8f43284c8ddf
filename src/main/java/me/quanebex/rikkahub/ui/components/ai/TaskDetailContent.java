/*
 * Wraps two unrelated composable calls behind one Function2, using Object-typed fields whose real
 * types depend on classId. The constructor taking a BackgroundShellTask sets classId 0 and stores
 * two Function0 callbacks, which invoke forwards to StringValuesKt.TaskDetail. The constructor
 * taking a ViewConfiguration sets classId 1 and stores a Modifier and an OffsetProvider, which
 * invoke runs under a provided LocalViewConfiguration.
 */
package me.quanebex.rikkahub.ui.components.ai;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda4;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import me.quanebex.r8.androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import me.quanebex.r8.androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import me.quanebex.r8.io.ktor.util.StringValuesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import me.quanebex.rikkahub.service.BackgroundShellTask;

public final class TaskDetailContent implements Function2 {
    // Selects which composable this lambda renders
    public final byte classId;
    /**
     * Holds a BackgroundShellTask for classId 0 and a ViewConfiguration for classId 1. The casts
     * in invoke depend on the constructor having paired the right type with each id.
     */
    public final Object subject;
    public final long time;
    public final boolean enabled;
    public final Object firstArgument;
    public final Object secondArgument;

    public TaskDetailContent(ViewConfiguration viewConfiguration, long time, boolean z, Modifier modifier, OffsetProvider offsetProvider) {
        this.classId = 1;
        this.subject = viewConfiguration;
        this.time = time;
        this.enabled = z;
        this.firstArgument = modifier;
        this.secondArgument = offsetProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // The mask is type-checked and then dropped. TaskDetail always receives the result
                // of updateChangedFlags(24583).
                int updateChangedFlags = Stack.updateChangedFlags(24583);
                StringValuesKt.TaskDetail((BackgroundShellTask) this.subject, this.time, this.enabled, (Function0) this.firstArgument, (Function0) this.secondArgument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ViewConfiguration viewConfiguration = (ViewConfiguration) this.subject;
                Modifier modifier = (Modifier) this.firstArgument;
                OffsetProvider offsetProvider = (OffsetProvider) this.secondArgument;
                GapComposer composer2 = (GapComposer) obj;
                int intValue = (Integer) obj2;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The view configuration is provided through LocalViewConfiguration to the
                    // nested content. That content is remembered under key 1260045569 and captures
                    // time, enabled, modifier and offsetProvider.
                    Stack.CompositionLocalProvider(CompositionLocalsKt.LocalViewConfiguration.defaultProvidedValue$androidx_compose_runtime_runtime(viewConfiguration), Expect_jvmKt.rememberComposableLambda(1260045569, new AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda4(this.time, this.enabled, modifier, offsetProvider), composer2), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public TaskDetailContent(BackgroundShellTask backgroundShellTask, long time, boolean z, Function0 function, Function0 function1, int i) {
        this.classId = 0;
        this.subject = backgroundShellTask;
        this.time = time;
        this.enabled = z;
        this.firstArgument = function;
        this.secondArgument = function1;
    }
}
