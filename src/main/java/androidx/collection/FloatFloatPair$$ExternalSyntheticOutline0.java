/*
 * R8 layer: the R8 outline class `FloatFloatPair$$ExternalSyntheticOutline0` (a name that no library
 * holds), with the outlined code sequences that the R8 output calls, overloaded as R8 made them.
 *   m(changed, composer, content, isNode): content(composer, changed), then end(isNode), which closes
 *       the node (or replace group) that the caller opened around the content
 *   m(hash, composer, setter, composer): see there
 *   m(value, local): local provides value (a Color boxed, as Kotlin passes it; a menu item's icon and text colours)
 *   m(a, b): a + b (a string concatenation)
 *   m_2(x1, y1, x2, y2): a new path builder that moved to (x1, y1) and drew a line to (x2, y2)
 */
package androidx.collection;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import me.quanebex.r8.kotlinx.serialization.json.JsonArrayBuilder;

public final class FloatFloatPair$$ExternalSyntheticOutline0 {
    private FloatFloatPair$$ExternalSyntheticOutline0() {
    }

    public static void m(int changed, Composer composer, Function2 content, boolean isNode) {
        content.invoke(composer, changed);
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    /** m(hash, composer, setter, composer): a layout node's key hash set, then the node reconciled. */
    public static void m(int hash, Composer composer, Function2 setter, Composer same) {
        me.quanebex.r8.androidx.compose.runtime.Stack.set_impl(composer, hash, setter);
        me.quanebex.r8.androidx.compose.runtime.Stack.reconcile_impl(composer);
    }

    @SuppressWarnings("unchecked")
    public static androidx.compose.runtime.ProvidedValue<?> m(Object value,
            androidx.compose.runtime.CompositionLocal<?> local) {
        return ((androidx.compose.runtime.ProvidableCompositionLocal<Object>) local).provides(value);
    }

    public static String m(String a, String b) {
        return a + b;
    }

    public static JsonArrayBuilder m_2(float x1, float y1, float x2, float y2) {
        JsonArrayBuilder path = new JsonArrayBuilder((byte) 1);
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }
}
