/*
 * R8 layer: the static slots that R8 hosted on me.quanebex.document.pdf.PdfFilters (Kotlin reaches
 * it through a typealias). Each slot caches what the R8 output builds on first use (a composable
 * lambda or an icon), and what R8 hosted there:
 *   PickerValueHeader(key, value, headerText, modifier, iconContent, content, composer, changed, default)
 *       -> the app's PickerValueHeader (McpPicker.kt)
 *   SheetHeader(title, leading, actions, composer, changed) -> the app's SheetHeader (SheetHeader.kt)
 */
package me.quanebex.r8.document.pdf;

import androidx.compose.runtime.internal.ComposableLambda;

public final class PdfFilters {
    public static ComposableLambda _lambda$_1810900877;

    private PdfFilters() {
    }

    public static void PickerValueHeader(String key, Comparable value, String headerText, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function3 iconContent, androidx.compose.runtime.internal.ComposableLambdaImpl content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        me.quanebex.rikkahub.ui.components.ai.McpPickerKt.PickerValueHeader(key, value, headerText, modifier, iconContent, content,
                composer, changed, defaults);
    }

    public static void SheetHeader(String title, kotlin.jvm.functions.Function2 leading,
            kotlin.jvm.functions.Function2 actions, androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.components.ui.SheetHeaderKt.SheetHeader(title, leading, actions, composer, changed);
    }
}
