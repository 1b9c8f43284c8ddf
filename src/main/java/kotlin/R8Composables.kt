/*
 * R8 layer: what decompiled Kotlin builds in R8's form and Kotlin can't build as written; a file's
 * explicit import names the library's class, and where that doesn't apply to such a call, these
 * functions of the same names, in the default-imported package `kotlin`, take it:
 *   KeyboardOptions(keyboardType, imeAction, default) -> KeyboardOptionsKt.create (the constructor
 *       with the defaults mask)
 *   Unit.INSTANCE -> Unit
 * Both are inline, as in R8Extensions.kt: no call reaches this file's class at run time (which the
 * application's class loader, not Robolectric's, would load).
 */
@file:Suppress("NOTHING_TO_INLINE")

package kotlin

import androidx.compose.foundation.text.KeyboardOptions
import me.quanebex.r8.androidx.compose.foundation.text.KeyboardOptionsKt

internal inline fun KeyboardOptions(keyboardType: Int, imeAction: Int, default: Int): KeyboardOptions =
    KeyboardOptionsKt.create(keyboardType, imeAction, default)

internal inline val Unit.INSTANCE: Unit get() = this
