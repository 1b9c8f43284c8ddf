/*
 * R8 layer: the static slots that R8 hosted on okhttp3.Cookie.Companion (Kotlin reaches it through
 * the companion extensions in kotlin/R8Extensions.kt). Each slot caches what the R8 output builds
 * on first use (a composable lambda or an icon). And the app composable that R8 hosted there:
 *   InputBar(title, vm, saving, images, settings, onClick, modifier, composer, $changed) -> the image
 *       generation page's input bar (me.quanebex.rikkahub.ui.pages.imggen.InputBar)
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Cookie {
    public static ComposableLambda lambda$1748277744;
    public static ComposableLambda lambda$1551975229;
    public static ComposableLambda lambda$1928692358;

    private Cookie() {
    }

    public static void InputBar(String title, me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM vm, boolean saving,
            java.util.List images, me.quanebex.rikkahub.data.datastore.Settings settings,
            kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.imggen.InputBarKt.InputBar(title, vm, saving, images, settings, onClick, modifier,
                composer, changed);
    }
}
