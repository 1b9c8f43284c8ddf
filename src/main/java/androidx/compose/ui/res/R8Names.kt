/*
 * R8 layer: stringResource as the R8 output calls it, with the composer passed by hand (Kotlin source
 * can't pass it to the composable): the shim on kotlin.text.CharsKt, which hands on R8's dropped
 * $changed. It is chosen over the library's stringResource(id, vararg formatArgs).
 */
package androidx.compose.ui.res

import androidx.compose.runtime.Composer

fun stringResource(id: Int, composer: Composer): String = me.quanebex.r8.kotlin.text.CharsKt.stringResource(id, composer)
