/*
 * R8 layer: the R8 outline class `_UtilJvmKt$$ExternalSyntheticLambda1` (a name that no library
 * holds), with the outlined code sequences that the R8 output calls.
 *   m$1(message): reports the message as a warning through okhttp's platform log and returns, as
 *   its caller (VoiceModeStarterLambda) goes on to answer null
 */
package okhttp3.internal;

import okhttp3.internal.platform.Platform;

public final class _UtilJvmKt$$ExternalSyntheticLambda1 {
    private _UtilJvmKt$$ExternalSyntheticLambda1() {
    }

    public static void m$1(Object message) {
        Platform.Companion.get().log(String.valueOf(message), Platform.WARN, null);
    }
}
