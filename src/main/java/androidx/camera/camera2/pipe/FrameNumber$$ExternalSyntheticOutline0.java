/*
 * R8 layer: the R8 outline class `FrameNumber$$ExternalSyntheticOutline0` (a name that no library
 * holds), with the outlined code sequences that the R8 output calls.
 *   m(a, b, c): the three strings concatenated
 */
package androidx.camera.camera2.pipe;

public final class FrameNumber$$ExternalSyntheticOutline0 {
    private FrameNumber$$ExternalSyntheticOutline0() {
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }
}
