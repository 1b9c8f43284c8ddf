/*
 * The variant helper under the name that the Python string lambdas call it by.
 */
@file:JvmName("CharsKt")

package me.quanebex.bettertext.highlight.languages.python

import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.variant as modeVariant

fun variant(mode: Mode): (Mode) -> Unit = modeVariant(mode)
