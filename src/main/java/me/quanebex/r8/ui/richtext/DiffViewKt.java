/*
 * R8 layer: the static slots that R8 hosted on the app's facade me.quanebex.ui.richtext.DiffViewKt
 * (Kotlin reaches it through a typealias). Each slot caches what the R8 output builds on first use
 * (a composable lambda or an icon); a slot that Java reads into a ComposableLambdaImpl has that type.
 */
package me.quanebex.r8.ui.richtext;

import androidx.compose.runtime.internal.ComposableLambda;

public final class DiffViewKt {
    public static androidx.compose.runtime.internal.ComposableLambdaImpl lambda$1968075274;
    public static ComposableLambda lambda$1801559046;
    public static ComposableLambda lambda$1339082203;
    public static ComposableLambda _lambda$_2004409441;
    public static ComposableLambda lambda$2065933171;
    public static ComposableLambda lambda$1536911556;
    public static ComposableLambda lambda$794209629;

    public static ComposableLambda lambda$1946154672;
    public static ComposableLambda _lambda$_108362028;
    public static ComposableLambda lambda$1798081767;
    public static ComposableLambda _lambda$_983426338;
    public static ComposableLambda lambda$1006043944;
    public static ComposableLambda lambda$448059881;

    private DiffViewKt() {
    }
}
