/*
 * Chemistry in formulas: \ce{...} turns equations written as plain text ("2H2 + O2 -> 2H2O",
 * "SO4^2-", "Fe^{3+}", "H2O(l)", "A <=>[K] B") into TeX, and \pu{...} physical quantities
 * ("123 kJ/mol", "1.2e3 m s-1"). Elements are upright, counts become subscripts, charges
 * superscripts, arrows extensible arrows with their [above][below] texts, and "*" an adduct dot.
 */
package me.quanebex.bettertext.latex.contrib

import me.quanebex.bettertext.latex.parse.Token
import me.quanebex.rikkahub.RouteActivityLambda22

class MhchemException(val name: String, message: String) : RuntimeException(message)

object MhchemParser {
    /** A group found by [findObserveGroups]: the matched text (or both texts) and what follows. */
    class ObserveGroups(val match: Any, val remainder: String)

    /**
     * Finds a group at the start of [input]: [begExcl] then [begIncl] open it, and it runs, at brace
     * depth 0, to [endIncl] or [endExcl]; the "Incl" parts belong to the match, the "Excl" parts do
     * not. With [beg2Excl] or [beg2Incl] a second group must follow at once; the match is then both
     * texts (joined when [combine]). Null when the input does not start with such a group.
     */
    fun findObserveGroups(
        input: String,
        begExcl: String,
        begIncl: String,
        endIncl: String,
        endExcl: String,
        beg2Excl: String? = null,
        beg2Incl: String? = null,
        end2Incl: String? = null,
        end2Excl: String? = null,
        combine: Boolean = false,
    ): ObserveGroups? {
        if (!input.startsWith(begExcl)) return null
        val rest = input.substring(begExcl.length)
        if (!rest.startsWith(begIncl)) return null
        val end = endIncl.ifEmpty { endExcl }
        var braces = 0
        var i = begIncl.length
        var found: IntRange? = null
        while (i < rest.length) {
            if (braces == 0 && rest.startsWith(end, i)) {
                found = i until i + end.length
                break
            }
            when (rest[i]) {
                '{' -> braces++
                '}' -> if (braces == 0) {
                    throw MhchemException("ExtraCloseMissingOpen", "Extra close brace or missing open brace")
                } else {
                    braces--
                }
            }
            i++
        }
        if (found == null) return null
        val match1 = rest.substring(0, if (endIncl.isNotEmpty()) found.last + 1 else found.first)
        val remainder = rest.substring(found.last + 1)
        if (beg2Excl.isNullOrEmpty() && beg2Incl.isNullOrEmpty()) return ObserveGroups(match1, remainder)
        val group2 = findObserveGroups(remainder, beg2Excl.orEmpty(), beg2Incl.orEmpty(), end2Incl.orEmpty(), end2Excl.orEmpty())
            ?: return null
        val both = listOf(match1, group2.match as String)
        return ObserveGroups(if (combine) both.joinToString("") else both, group2.remainder)
    }

    private val arrows = listOf(
        "<-->" to "\\xleftrightarrow", "<=>>" to "\\xrightleftharpoons", "<<=>" to "\\xrightleftharpoons",
        "<=>" to "\\xrightleftharpoons", "<->" to "\\xleftrightarrow", "->" to "\\xrightarrow", "<-" to "\\xleftarrow",
    )
    private val states = Regex("\\((aq|s|l|g|sln|cr|ads)\\)")

    /** The TeX for [input] read as a chemical equation ("ce") or a physical quantity ("pu"). */
    fun toTex(input: String, mode: String): String = when (mode) {
        "ce" -> equation(input.trim())
        "pu" -> quantity(input.trim())
        else -> throw MhchemException("MhchemBugT", "mhchem bug T. Please report. ($mode)")
    }

    private fun equation(input: String): String {
        val out = StringBuilder()
        var species = StringBuilder()
        var i = 0
        fun flush() {
            if (species.isNotBlank()) out.append("{").append(formula(species.toString().trim())).append("}")
            species = StringBuilder()
        }
        while (i < input.length) {
            val arrow = arrows.firstOrNull { input.startsWith(it.first, i) }
            if (arrow != null && (i == 0 || input[i - 1] != '^')) {
                flush()
                i += arrow.first.length
                val labels = ArrayList<String>()
                while (labels.size < 2 && i < input.length && input[i] == '[') {
                    val group = findObserveGroups(input.substring(i), "", "[", "", "]")
                        ?: throw MhchemException("ExtraOpenMissingClose", "Missing close bracket in an arrow label")
                    labels.add((group.match as String).removePrefix("["))
                    i = input.length - group.remainder.length
                }
                val above = labels.getOrNull(0)?.let(::label).orEmpty()
                val below = labels.getOrNull(1)?.let { "[${label(it)}]" }.orEmpty()
                out.append(" \\mathrel{${arrow.second}$below{$above}} ")
                continue
            }
            val c = input[i]
            // "+" between species stands alone; attached to a formula it is a charge.
            if (c == '+' && (i == 0 || input[i - 1] == ' ') && (i + 1 >= input.length || input[i + 1] == ' ')) {
                flush()
                out.append(" + ")
                i++
                continue
            }
            if (c == ' ' && species.isNotBlank()) {
                val next = input.substring(i).trimStart()
                if (states.find(next)?.range?.first == 0) {
                    i = input.length - next.length
                    continue
                }
            }
            species.append(c)
            i++
        }
        flush()
        return out.toString().trim()
    }

    private fun label(text: String): String = if (text.startsWith("$") && text.endsWith("$")) {
        text.substring(1, text.length - 1)
    } else {
        equation(text)
    }

    /** One species: a coefficient, then elements with counts, charges, states, bonds and groups. */
    private fun formula(input: String): String {
        val out = StringBuilder()
        var i = 0
        // A coefficient: digits, a fraction, or a variable before the formula.
        Regex("^(\\d+/\\d+|\\d+(\\.\\d+)?|[a-z](?=\\s*[A-Z(\\[]))\\s*").find(input)?.let {
            if (it.value.length < input.length) {
                out.append(it.groupValues[1]).append("\\,")
                i = it.value.length
            }
        }
        var afterAtom = false
        while (i < input.length) {
            val c = input[i]
            val rest = input.substring(i)
            when {
                c == '$' -> {
                    val close = input.indexOf('$', i + 1)
                    if (close < 0) throw MhchemException("MissingDollar", "Missing closing $")
                    out.append("{").append(input, i + 1, close).append("}")
                    i = close + 1
                    afterAtom = true
                }
                states.find(rest)?.range?.first == 0 -> {
                    val state = states.find(rest)!!.value
                    out.append("\\mathrm{$state}")
                    i += state.length
                    afterAtom = false
                }
                c.isUpperCase() || (c.isLowerCase() && !afterAtom) -> {
                    val name = Regex("^([A-Z][a-z]*|[a-z]+)").find(rest)!!.value
                    out.append("\\mathrm{$name}")
                    i += name.length
                    afterAtom = true
                }
                c.isDigit() && afterAtom -> {
                    val count = Regex("^\\d+").find(rest)!!.value
                    out.append("_{$count}")
                    i += count.length
                }
                c == '^' || c == '_' -> {
                    val group = script(input, i + 1)
                    out.append(if (c == '^') "^{" else "_{").append(group.first).append("}")
                    i = group.second
                    afterAtom = true
                }
                (c == '+' || c == '-') && afterAtom && (i + 1 >= input.length || !input[i + 1].isLetterOrDigit() && input[i + 1] != '(' && input[i + 1] != '[') -> {
                    out.append("^{").append(if (c == '-') "-" else "+").append("}")
                    i++
                }
                c == '-' || c == '=' || c == '#' -> {
                    out.append(when (c) { '-' -> "{-}"; '=' -> "{=}"; else -> "{\\equiv}" })
                    i++
                    afterAtom = false
                }
                c == '*' || c == '.' || c == '·' -> {
                    out.append("\\cdot ")
                    i++
                    afterAtom = false
                }
                c == '(' || c == '[' -> {
                    out.append(c)
                    i++
                    afterAtom = false
                }
                c == ')' || c == ']' -> {
                    out.append(c)
                    i++
                    afterAtom = true
                }
                c == '{' -> {
                    val group = RouteActivityLambda22(6).invoke(rest) as ObserveGroups?
                        ?: throw MhchemException("ExtraOpenMissingClose", "Extra open brace or missing close brace")
                    val body = (group.match as String).drop(1).dropLast(1)
                    out.append("{").append(formula(body)).append("}")
                    i = input.length - group.remainder.length
                    afterAtom = true
                }
                c == '}' -> throw MhchemException("ExtraCloseMissingOpen", "Extra close brace or missing open brace")
                c == ' ' -> {
                    out.append("\\ ")
                    i++
                    afterAtom = false
                }
                else -> {
                    out.append(c)
                    i++
                }
            }
        }
        return out.toString()
    }

    /** The text of a script after ^ or _ (a braced group, or a number with a sign, or a word), and where it ends. */
    private fun script(input: String, from: Int): Pair<String, Int> {
        if (from < input.length && input[from] == '{') {
            val group = RouteActivityLambda22(6).invoke(input.substring(from)) as ObserveGroups?
                ?: throw MhchemException("ExtraOpenMissingClose", "Extra open brace or missing close brace")
            val body = (group.match as String).drop(1).dropLast(1)
            return charge(body) to input.length - group.remainder.length
        }
        val match = Regex("^(\\d*[+-]|\\d+|[A-Za-z]+|[+-])").find(input.substring(from))
            ?: throw MhchemException("MissingScript", "Missing superscript or subscript")
        return charge(match.value) to from + match.value.length
    }

    private fun charge(text: String): String = text.replace("-", "{-}").replace("+", "{+}")

    /** A number (with an optional exponent) and its units. */
    private fun quantity(input: String): String {
        val number = Regex("^([-+]?\\d+(?:[.,]\\d+)?)(?:\\s*[eE]([-+]?\\d+))?\\s*").find(input)
        val out = StringBuilder()
        var units = input
        if (number != null) {
            out.append(number.groupValues[1].replace(",", "{,}"))
            number.groupValues[2].takeIf { it.isNotEmpty() }?.let { out.append("\\cdot 10^{$it}") }
            units = input.substring(number.value.length)
            if (units.isNotEmpty()) out.append("\\,")
        }
        val parts = Regex("\\s*(/)\\s*|\\s*[*.·]\\s*|\\s+").split(units.trim())
        val separators = Regex("\\s*(/)\\s*|\\s*[*.·]\\s*|\\s+").findAll(units.trim()).map { if (it.value.trim() == "/") "/" else "\\," }.toList()
        parts.forEachIndexed { index, unit ->
            if (unit.isEmpty()) return@forEachIndexed
            val m = Regex("^([^\\d^+-]+)\\^?\\{?([-+]?\\d+)?\\}?$").find(unit)
                ?: throw MhchemException("InvalidUnit", "Invalid unit: $unit")
            out.append("\\mathrm{${m.groupValues[1]}}")
            m.groupValues[2].takeIf { it.isNotEmpty() }?.let { out.append("^{$it}") }
            separators.getOrNull(index)?.let { out.append(it) }
        }
        return out.toString()
    }
}

/**
 * The TeX for an mhchem argument given as tokens in stack order; spaces that the lexer dropped are
 * put back from the tokens' places in the source.
 */
fun chemParse(mode: String, tokens: List<Token>): String {
    val str = StringBuilder()
    var expected = tokens.lastOrNull()?.loc?.symbol ?: 0
    for (token in tokens.asReversed()) {
        val start = token.loc?.symbol ?: expected
        if (start > expected) str.append(' ')
        str.append(token.text)
        expected = start + token.text.length
    }
    return MhchemParser.toTex(str.toString(), mode)
}
