/*
 * Deferred composable call that draws a shell exit status for a stored JSON element in a stored
 * text style. The call runs each time the object is invoked with a composer and a changed mask.
 */
package me.quanebex.rikkahub.ui.components.message.tools;

import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.json.JsonElement;

import me.quanebex.r8.rikkahub.web.dto.WebDtoKt;

public final class ShellExitStatusLambda implements Function2 {
    public final byte $classId;
    public final JsonElement element;
    public final TextStyle monoStyle;

    /**
     * The int argument is ignored; only the element, the style and classId are kept.
     */
    public ShellExitStatusLambda(JsonElement jsonElement, TextStyle textStyle, int i, byte classId) {
        this.$classId = classId;
        this.element = jsonElement;
        this.monoStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte classId = this.$classId;
        Unit unit = Unit.INSTANCE;
        TextStyle monoStyle = this.monoStyle;
        JsonElement element = this.element;
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        // Every classId reaches the same call, always with flags computed from 1 rather than from
        // the caller's mask.
        switch (classId) {
            case 0:
                WebDtoKt.ShellExitStatus(element, monoStyle, composer, Stack.updateChangedFlags(1));
                return unit;
            default:
                WebDtoKt.ShellExitStatus(element, monoStyle, composer, Stack.updateChangedFlags(1));
                return unit;
        }
    }
}
