/*
 * The function form of Mode.variant, for variant lists built from shared modes.
 */
package me.quanebex.bettertext.highlight.core

/** A variant that makes the copy take every field [mode] sets. */
fun variant(mode: Mode): (Mode) -> Unit = mode.variant()
