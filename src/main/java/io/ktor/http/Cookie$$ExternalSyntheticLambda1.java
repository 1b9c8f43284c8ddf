/*
 * R8 layer: the R8 lambda class `Cookie$$ExternalSyntheticLambda1` (a name that no library holds):
 * factories that R8 merged into one class, picked by classId.
 *   11      the glass accessibility settings that apply when nothing provides others
 *   12..20  the glass programs that draw directly (GlassDirectDrawPrograms), three a corner shader
 */
package io.ktor.http;

import dev.chrisbanes.haze.glass.GlassAccessibilitySettings;
import dev.chrisbanes.haze.glass.GlassStagesKt;

import kotlin.jvm.functions.Function0;

public final class Cookie$$ExternalSyntheticLambda1 implements Function0<Object> {
    public final byte classId;

    public Cookie$$ExternalSyntheticLambda1(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        if (classId == 11) {
            return new GlassAccessibilitySettings();
        }
        return GlassStagesKt.directDrawProgram(classId - 12);
    }
}
