/*
 * R8 layer: the R8 outline class `_UtilJvmKt$$ExternalSyntheticLambda1` (a name that no library
 * holds), with the outlined code sequences that the R8 output calls.
 *   m$1(message): Kotlin's error(message), an IllegalStateException with the message's text
 */
package okhttp3.internal;

public final class _UtilJvmKt$$ExternalSyntheticLambda1 {
    private _UtilJvmKt$$ExternalSyntheticLambda1() {
    }

    public static void m$1(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
