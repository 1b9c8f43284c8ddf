/*
 * Wraps a call to StringValuesKt.TaskList as a two-argument function value that takes a
 * GapComposer and an Integer mask, so the task list can be passed around as deferred composable
 * content. The constructor captures the list, the timestamp, the key set and both callbacks, and
 * invoke forwards them unchanged along with the composer.
 */
package me.quanebex.rikkahub.ui.components.ai;

import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;

import me.quanebex.r8.io.ktor.util.StringValuesKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskListContent implements Function2 {
    // Selects which composable this lambda renders
    public final byte classId;
    public final List tasks;
    public final long now;
    public final Set keys;
    public final Function1 onAction;
    public final Function1 onSecondaryAction;

    public TaskListContent(List tasks, long now, Set keys, Function1 onAction, Function1 onSecondaryAction, int i, byte b) {
        this.classId = b;
        this.tasks = tasks;
        this.now = now;
        this.keys = keys;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so every classId value gives the same output.
        switch (this.classId) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // The incoming mask is only type-checked and then ignored. A constant run through
                // Stack.updateChangedFlags is passed in its place.
                int updateChangedFlags = Stack.updateChangedFlags(3073);
                StringValuesKt.TaskList(this.tasks, this.now, this.keys, this.onAction, this.onSecondaryAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                GapComposer composer2 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = Stack.updateChangedFlags(3073);
                StringValuesKt.TaskList(this.tasks, this.now, this.keys, this.onAction, this.onSecondaryAction, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
