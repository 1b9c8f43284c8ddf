/*
 * Renders parts of a background shell task's status for Compose, choosing by classId between the
 * task's status icon and its command text. Each branch reads only the captured task. Cases 0 and 1
 * check the incoming change mask to decide whether to draw or skip, while the default branch
 * always draws the icon with a constant mask.
 */
package me.quanebex.rikkahub.ui.components.ai;

import me.quanebex.r8.androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import me.quanebex.r8.androidx.compose.ui.text.font.FontFamily;

import me.quanebex.r8.io.ktor.util.StringValuesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import me.quanebex.r8.kotlin.text.StringsKt__StringsJVMKt;

import me.quanebex.rikkahub.service.BackgroundShellTask;

public final class TaskStatusContent implements Function2 {
    // Selects which composable this lambda renders
    public final byte classId;
    public final BackgroundShellTask task;

    /**
     * This constructor always sets classId to 2, which falls through to the default branch.
     */
    public TaskStatusContent(BackgroundShellTask backgroundShellTask, int i) {
        this.classId = 2;
        this.task = backgroundShellTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                int intValue = (Integer) obj2;
                // The low bit, and whether bits 0-1 differ from 2, decide whether to draw. For
                // example, a mask of 2 gives (0, false) and a mask of 3 gives (1, true).
                if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    StringValuesKt.TaskStatusIcon(this.task, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                GapComposer composer2 = (GapComposer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, 1 & intValue2)) {
                    // Newlines in the command become spaces before trimming, so a command of "ls",
                    // newline, "-la", newline is shown in monospace as "ls -la".
                    TextKt.Text_Nvy7gAk(StringsKt.trim(StringsKt__StringsJVMKt.replace(this.task.command, false, "\n", " ")).toString(), null, 0L, null, 0L, null, FontFamily.Monospace, 0L, null, null, 0L, 2, false, 1, 0, null, composer2, 0, 24960, 241534);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                GapComposer composer3 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                StringValuesKt.TaskStatusIcon(this.task, composer3, Stack.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public TaskStatusContent(BackgroundShellTask backgroundShellTask, byte b) {
        this.classId = b;
        this.task = backgroundShellTask;
    }
}
