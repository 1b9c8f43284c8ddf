/*
 * R8 layer: file facades of androidx.compose.material3 that the R8 output calls (with R8's renamed,
 * merged or cut functions, and app code that R8 hosted on them); Kotlin can't name a facade, so each
 * name is a typealias of its shim under me.quanebex.r8 (Java files import the shim instead).
 */
package androidx.compose.material3

typealias AlertDialogKt = me.quanebex.r8.androidx.compose.material3.AlertDialogKt

typealias CardKt = me.quanebex.r8.androidx.compose.material3.CardKt

typealias IconKt = me.quanebex.r8.androidx.compose.material3.IconKt

typealias MaterialThemeKt = me.quanebex.r8.androidx.compose.material3.MaterialThemeKt

typealias MenuKt = me.quanebex.r8.androidx.compose.material3.MenuKt

typealias PrecisionPointer = me.quanebex.r8.androidx.compose.material3.PrecisionPointer

typealias TabKt = me.quanebex.r8.androidx.compose.material3.TabKt

typealias TextKt = me.quanebex.r8.androidx.compose.material3.TextKt

typealias ProgressIndicatorKt = me.quanebex.r8.androidx.compose.material3.ProgressIndicatorKt

/** MaterialTheme.Values under its JVM name, as the R8 output reads it. */
typealias `MaterialTheme$Values` = MaterialTheme.Values

typealias AppBarKt = me.quanebex.r8.androidx.compose.material3.AppBarKt
