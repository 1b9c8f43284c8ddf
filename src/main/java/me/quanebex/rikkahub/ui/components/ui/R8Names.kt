/*
 * R8 layer: the names under which the R8 output calls this package's classes.
 *   TagListKt$$ExternalSyntheticLambda1 -> TagListReset, for any states
 */
@file:Suppress("UNCHECKED_CAST")

package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState

fun `TagListKt$$ExternalSyntheticLambda1`(open: MutableState<*>, value: MutableState<*>, flag: MutableState<*>, kind: Byte) =
    TagListReset(open as MutableState<Any?>, value as MutableState<Any?>, flag as MutableState<Any?>, kind)
