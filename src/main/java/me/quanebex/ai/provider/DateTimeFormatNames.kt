/*
 * R8 layer: kotlinx-datetime's format builder extensions `char` and `optional`, which R8 hosted in
 * this package (ToolLambda imports them from here); each forwards to the library's own.
 */
package me.quanebex.ai.provider

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char as libraryChar
import kotlinx.datetime.format.optional as libraryOptional

fun DateTimeFormatBuilder.char(value: Char) = libraryChar(value)

fun <T : DateTimeFormatBuilder> T.optional(ifZero: String = "", format: T.() -> Unit) =
    libraryOptional(ifZero, format)
