/*
 * R8 layer: the R8 outline class `Insets$$ExternalSyntheticOutline4` (a name that no library holds),
 * with the outlined code sequences that the R8 output calls, overloaded as R8 made them.
 *   m(builder, value, end) / m(end, builder, value): the last field of a data class's toString,
 *       appended with the closing text, and the whole text
 */
package androidx.core.graphics;

public final class Insets$$ExternalSyntheticOutline4 {
    private Insets$$ExternalSyntheticOutline4() {
    }

    public static String m(StringBuilder builder, float value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String m(String end, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
