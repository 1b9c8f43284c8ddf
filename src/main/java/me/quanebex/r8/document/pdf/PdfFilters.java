/*
 * R8 layer: the static slots that R8 hosted on me.quanebex.document.pdf.PdfFilters (Kotlin reaches
 * it through a typealias). Each slot caches what the R8 output builds on first use (a composable
 * lambda or an icon).
 */
package me.quanebex.r8.document.pdf;

import androidx.compose.runtime.internal.ComposableLambda;

public final class PdfFilters {
    public static ComposableLambda _lambda$_1810900877;

    private PdfFilters() {
    }
}
