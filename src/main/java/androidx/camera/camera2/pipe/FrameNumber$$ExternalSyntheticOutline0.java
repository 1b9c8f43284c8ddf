/*
 * R8 layer: the R8 outline class `FrameNumber$$ExternalSyntheticOutline0` (a name that no library
 * holds), with the outlined code sequences that the R8 output calls, overloaded as R8 made them.
 *   m(hash, 31, value): one step of a data class's hash, (hash + value's hash) * 31
 *   m(a, b, c): the three strings concatenated
 */
package androidx.camera.camera2.pipe;

public final class FrameNumber$$ExternalSyntheticOutline0 {
    private FrameNumber$$ExternalSyntheticOutline0() {
    }

    public static int m(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int m(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }
}
