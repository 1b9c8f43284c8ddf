/*
 * R8 layer: kotlin.text.StringsKt__StringsJVMKt (a part of the stdlib's facade that Java can't
 * reach) in the argument order the R8 output calls it.
 *   replace(text, ignoreCase, oldValue, newValue) -> StringsKt.replace(text, oldValue, newValue, ignoreCase)
 */
package me.quanebex.r8.kotlin.text;

public final class StringsKt__StringsJVMKt {
    private StringsKt__StringsJVMKt() {
    }

    public static String replace(String text, boolean ignoreCase, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
