/*
 * R8 layer: what R8 hosted on kotlinx.atomicfu.AtomicFU (Kotlin reaches it through a typealias).
 *   WorkspaceSelectSheet(assistant, workspaces, onSelect, onCreate, onDismiss, composer, $changed)
 *       -> the app's WorkspaceSelectSheet (AssistantPickerPages.kt)
 */
package me.quanebex.r8.kotlinx.atomicfu;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.quanebex.rikkahub.data.model.Assistant;
import me.quanebex.rikkahub.ui.components.ai.AssistantPickerPagesKt;

public final class AtomicFU {
    private AtomicFU() {
    }

    public static void WorkspaceSelectSheet(Assistant assistant, List<?> workspaces, Function1<?, ?> onSelect,
            Function0<?> onCreate, Function0<?> onDismiss, Composer composer, int changed) {
        AssistantPickerPagesKt.WorkspaceSelectSheet(assistant, workspaces, onSelect, onCreate, onDismiss, composer, changed);
    }
}
