/*
 * Runs one of many small lambda bodies, picked by the classId given at construction. The bodies
 * cover integer halving, MhchemParser group lookups with fixed delimiter strings, token and
 * table-cell text, Json builder settings, hex code point conversion, capitalising the first
 * letter, and reading a Throwable's cause or message. Each branch casts p0 to the type it expects,
 * so an argument of the wrong type throws ClassCastException.
 */
package me.quanebex.rikkahub

import java.util.Locale

import kotlin.ranges.plainText

import kotlinx.serialization.json.JsonBuilder

import me.quanebex.bettertext.latex.contrib.MhchemParser
import me.quanebex.bettertext.latex.parse.Token
import me.quanebex.bettertext.markdown.TableCell

/**
 * classId never changes after construction, so a given instance always runs the same branch.
 */
class RouteActivityLambda22(val classId: Byte) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val it = p0 as Int
                // The value is negated before the division, and Kotlin integer division truncates
                // toward zero, so 5 gives -5/2 = -2 and -5 gives 5/2 = 2.
                return -it / 2
            }
            1 -> {
                val it = p0 as String
                // This branch and branch 3 pass eight delimiter strings, while most branches pass
                // four; empty strings fill the positions a branch does not use.
                return MhchemParser.findObserveGroups(it, "\\underbrace{", "", "", "}_", "{", "", "", "}")
            }
            2 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "\\color{", "", "", "}")
            }
            3 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "\\color{", "", "", "}", "{", "", "", "}")
            }
            4 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "\\ce{", "", "", "}")
            }
            5 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "^{", "", "", "}")
            }
            6 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "", "{", "}", "")
            }
            7 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "^", "$", "$", "")
            }
            8 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "{", "", "", "}")
            }
            9 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "", "$", "$", "")
            }
            10 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "\${", "", "", "}$")
            }
            11 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "_{", "", "", "}")
            }
            12 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "$", "", "", "$")
            }
            13 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "_", "$", "$", "")
            }
            14 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "\\bond{", "", "", "}")
            }
            15 -> {
                val it = p0 as String
                return MhchemParser.findObserveGroups(it, "[", "", "", "]")
            }
            16 -> {
                val it = p0 as Token
                return it.text
            }
            17 -> {
                val it = p0 as List<*>
                // Cells are cast one at a time, so a list element that is not a TableCell throws
                // while joining. An empty list gives "", and cells "a" and "b" give "a | b".
                return it.joinToString(" | ") { cell ->
                    (cell as TableCell).content.plainText()
                }
            }
            18 -> {
                val it = p0 as TableCell
                return it.content.plainText()
            }
            19 -> {
                val builder = p0 as JsonBuilder
                // The builder is changed in place, so the branch returns Unit rather than a new
                // value.
                builder.ignoreUnknownKeys = true
                return Unit
            }
            20 -> {
                // Hex code point to its string form
                val it = p0 as String
                // toInt(16) throws NumberFormatException on non-hex text, and toChars throws
                // IllegalArgumentException for an invalid code point. "41" gives 65, which gives
                // "A"; a code point above 0xFFFF gives two chars, a surrogate pair.
                return Character.toChars(it.toInt(16)).concatToString()
            }
            21 -> {
                val builder = p0 as JsonBuilder
                builder.ignoreUnknownKeys = true
                // With explicitNulls off, null properties are left out when encoding, and missing
                // nullable fields decode as null.
                builder.explicitNulls = false
                return Unit
            }
            22 -> {
                val it = p0 as Int
                return it
            }
            23 -> {
                val it = p0 as Int
                return -it / 2
            }
            24 -> {
                val it = p0 as Int
                return -it / 2
            }
            25 -> {
                val s = p0 as String
                return when {
                    s.isNotEmpty() -> {
                        // Locale.ROOT makes the result the same on every device locale; "hello"
                        // gives "Hello". Uppercasing can lengthen the first letter, for example
                        // "ß" becomes "SS".
                        s.get(0).toString().uppercase(Locale.ROOT) + s.substring(1)
                    }
                    else -> {
                        // An empty string is returned as it is, because get(0) would throw on it.
                        s
                    }
                }
            }
            26 -> {
                val it = p0 as Throwable
                // The result is null when the Throwable has no cause.
                return it.cause
            }
            27 -> {
                val it = p0 as Throwable
                return it.message
            }
            28 -> {
                val it = p0 as Throwable
                return it.cause
            }
            else -> {
                // Every classId from 29 upward lands here, so any id without its own branch
                // expects a Throwable.
                val it = p0 as Throwable
                return it.message
            }
        }
    }
}
