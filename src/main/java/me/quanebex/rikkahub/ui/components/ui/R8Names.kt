/*
 * R8 layer: the names under which the R8 output calls this package's classes.
 *   TagListKt$$ExternalSyntheticLambda1 -> TagListReset, for any states
 *   TagListKtLambda15 -> TagListLaunch (generic constructor)
 */
@file:Suppress("UNCHECKED_CAST")

package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState

fun `TagListKt$$ExternalSyntheticLambda1`(open: MutableState<*>, value: MutableState<*>, flag: MutableState<*>, kind: Byte) =
    TagListReset(open as MutableState<Any?>, value as MutableState<Any?>, flag as MutableState<Any?>, kind)

/** TagListKt$$ExternalSyntheticLambda15: R8's name for [TagListLaunch]'s generic constructor (kinds 4 and 5). */
fun TagListKtLambda15(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, state: MutableState<*>, kind: Byte) =
    TagListLaunch(a, b, c, d, e, f, state as MutableState<Any?>, kind)
