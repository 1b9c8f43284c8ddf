/*
 * R8 layer: the static slots that R8 hosted on the app's facade
 * me.quanebex.rikkahub.web.dto.WebDtoKt (Kotlin reaches it through a typealias). Each slot caches
 * what the R8 output builds on first use (a composable lambda or an icon).
 *   TagsInput$lambda$10(state, value) -> the tag input's state setter (value written into state)
 *   ShellExitStatus(element, style, composer, changed) -> the tool renderers' ShellExitStatus
 */
package me.quanebex.r8.rikkahub.web.dto;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

public final class WebDtoKt {
    public static ComposableLambda lambda$580293499;
    public static ComposableLambda lambda$1169005266;
    public static ComposableLambda _lambda$_1866868811;

    private WebDtoKt() {
    }

    @SuppressWarnings("unchecked")
    public static void TagsInput$lambda$10(MutableState<?> state, boolean value) {
        ((MutableState<Object>) state).setValue(value);
    }

    public static void ShellExitStatus(kotlinx.serialization.json.JsonElement element, androidx.compose.ui.text.TextStyle style,
            androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.message.tools.ToolUIRenderersKt.ShellExitStatus(element, style, composer, changed);
    }
}
