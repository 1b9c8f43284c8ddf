/*
 * R8 layer: the R8 lambda class `JsonKt$$ExternalSyntheticLambda0`, with the body that the R8
 * output builds it for, chosen by its byte.
 *   (3): false, the default of LocalInSelectionContainer (outside any selection container)
 */
package me.quanebex.rikkahub.utils;

import kotlin.jvm.functions.Function0;

public final class JsonKt$$ExternalSyntheticLambda0 implements Function0 {
    private final byte classId;

    public JsonKt$$ExternalSyntheticLambda0(byte classId) {
        this.classId = classId;
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
