/*
 * The highlighting engine. compile turns a language's Mode tree into matchers: each active mode
 * looks for the earliest of its children's begins, its own end (with its parents' ends where it
 * ends with them) and its illegal pattern, all in one combined regular expression. highlight walks
 * the code with them, keeping a stack of open modes, and reports the scoped ranges it found; text
 * between matches is searched for the mode's keywords. The patterns are written for JavaScript's
 * regular expressions; the two Unicode classes that java.util.regex lacks are rewritten first.
 */
package me.quanebex.bettertext.highlight.core

import java.util.IdentityHashMap
import java.util.regex.Pattern

/** A range of the code and the scope it belongs to; inner ranges follow the ranges that hold them. */
data class HighlightSpan(val start: Int, val end: Int, val scope: String)

class HighlightResult(val code: String, val spans: List<HighlightSpan>, val relevance: Double)

/** A compiled language; [subLanguage] finds the languages that a mode hands its body to. */
class CompiledLanguage internal constructor(val language: Mode, internal val top: CompiledMode)

internal class CompiledMode(val mode: Mode, val parent: CompiledMode?) {
    var beginSource: String? = null
    var endRe: Pattern? = null
    var terminatorEnd = ""
    var illegalSource: String? = null
    val children = ArrayList<CompiledMode>()
    var starts: CompiledMode? = null
    var keywordMap: Map<String, Pair<String, Double>>? = null
    lateinit var keywordPattern: Pattern
    /** Scope of each group of a begin given in parts; groups without a scope are plain text. */
    var beginScopes: Map<Int, String?>? = null
    var relevance = 1.0
    var onBegin: ((MatchData, CallbackResponse) -> Unit)? = null
    lateinit var matcher: ResumableMatcher
}

private const val XID_START = "[\\p{L}\\p{Nl}]"
private const val XID_CONTINUE = "[\\p{L}\\p{Nl}\\p{Mn}\\p{Mc}\\p{Nd}\\p{Pc}]"

internal fun langRe(source: String, caseInsensitive: Boolean): Pattern {
    val java = source.replace("\\p{XID_Start}", XID_START).replace("\\p{XID_Continue}", XID_CONTINUE)
    val flags = Pattern.MULTILINE or if (caseInsensitive) Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE else 0
    return Pattern.compile(java, flags)
}

internal fun countMatchGroups(source: String): Int =
    langRe("$source|", false).matcher("").groupCount()

private val BACKREF_RE = Pattern.compile("\\[(?:[^\\\\\\]]|\\\\.)*\\]|\\(\\??|\\\\([1-9][0-9]*)|\\\\.")

/**
 * Wraps each pattern in a group and joins them; back references inside each are renumbered so they
 * still point at the pattern's own groups.
 */
internal fun rewriteBackreferences(patterns: List<String>, joinWith: String): String {
    var numCaptures = 0
    return patterns.joinToString(joinWith) { pattern ->
        numCaptures += 1
        val offset = numCaptures
        var re = pattern
        val out = StringBuilder()
        while (re.isNotEmpty()) {
            val m = BACKREF_RE.matcher(re)
            if (!m.find()) {
                out.append(re)
                break
            }
            out.append(re, 0, m.start())
            re = re.substring(m.end())
            val backref = m.group(1)
            if (m.group()[0] == '\\' && backref != null) {
                out.append('\\').append(backref.toInt() + offset)
            } else {
                out.append(m.group())
                if (m.group() == "(") numCaptures++
            }
        }
        "($out)"
    }
}

internal class Rule(val source: String, val type: String, val mode: CompiledMode?)

internal class Hit(val index: Int, val groups: List<String?>, val rule: Rule, val position: Int) {
    val lexeme: String get() = groups[0] ?: ""
}

/** The rules of one mode in one pattern; the group that matched tells which rule did. */
private class MultiRegex(val rules: List<Rule>, caseInsensitive: Boolean) {
    private val pattern: Pattern
    private val ruleAtGroup = HashMap<Int, Int>()

    init {
        var group = 1
        rules.forEachIndexed { position, rule ->
            ruleAtGroup[group] = position
            group += countMatchGroups(rule.source) + 1
        }
        pattern = langRe(rewriteBackreferences(rules.map { it.source }, "|"), caseInsensitive)
    }

    fun exec(s: String, from: Int): Hit? {
        if (from > s.length) return null
        val m = pattern.matcher(s)
        if (!m.find(from)) return null
        val first = (1..m.groupCount()).first { m.group(it) != null }
        val position = ruleAtGroup.getValue(first)
        val count = countMatchGroups(rules[position].source)
        return Hit(m.start(), (first..first + count).map { m.group(it) }, rules[position], position)
    }
}

/**
 * The matcher of one mode. After a begin was rejected by its callback, the next search at the same
 * position starts with the rule after it.
 */
internal class ResumableMatcher(private val rules: List<Rule>, private val caseInsensitive: Boolean) {
    private val matchers = arrayOfNulls<MultiRegex>(rules.size)
    var regexIndex = 0
    var lastIndex = 0

    private fun matcherFrom(index: Int) =
        matchers[index] ?: MultiRegex(rules.subList(index, rules.size), caseInsensitive).also { matchers[index] = it }

    fun considerAll() {
        regexIndex = 0
    }

    fun exec(s: String): Hit? {
        if (rules.isEmpty()) return null
        var result = matcherFrom(regexIndex).exec(s, lastIndex)
        if (regexIndex != 0 && (result == null || result.index != lastIndex)) {
            result = matcherFrom(0).exec(s, lastIndex + 1)
        }
        if (result != null) {
            regexIndex += result.position + 1
            if (regexIndex == rules.size) considerAll()
        }
        return result
    }
}

/** Compiles [language]: its top mode and every mode reachable from it. */
fun compile(language: Mode): CompiledLanguage {
    val compiler = Compiler(language.caseInsensitive)
    return CompiledLanguage(language, compiler.compileMode(language, null))
}

private class Compiler(val caseInsensitive: Boolean) {
    private val compiled = IdentityHashMap<Mode, CompiledMode>()
    private val variantCache = IdentityHashMap<Mode, List<Mode>>()

    fun compileMode(mode: Mode, parent: CompiledMode?): CompiledMode {
        compiled[mode]?.let { return it }
        val cmode = CompiledMode(mode, parent)
        compiled[mode] = cmode

        // A match is a begin that ends at once; a begin in parts becomes one pattern of groups.
        var begin: String? = mode.begin ?: mode.match
        val parts = mode.beginList ?: mode.matchList
        if (parts != null) {
            val names = mode.beginScopes ?: mode.scopes ?: emptyMap()
            val positions = HashMap<Int, String?>()
            var offset = 0
            for (i in 1..parts.size) {
                positions[i + offset] = names[i]
                offset += countMatchGroups(parts[i - 1])
            }
            cmode.beginScopes = positions
            begin = rewriteBackreferences(parts, "")
        }
        var keywords = mode.keywords
        if (parent != null && mode.beginKeywords != null) {
            val words = mode.beginKeywords!!.split(' ')
            begin = "\\b(" + words.joinToString("|") + ")(?!\\.)(?=\\b|\\.)"
            cmode.onBegin = ::skipIfHasPrecedingDot
            if (keywords == null) keywords = Keywords.of(words)
        }
        cmode.relevance = mode.relevance ?: if (parent != null && mode.beginKeywords != null) 0.0 else 1.0
        val illegal = mode.illegalList?.let { either(it) } ?: mode.illegal

        if (keywords != null) {
            val map = HashMap<String, Pair<String, Double>>()
            for (group in keywords.groups) {
                for (entry in group.words) {
                    val word = entry.substringBefore('|')
                    val weight = entry.substringAfter('|', "").toDoubleOrNull() ?: 1.0
                    map[if (caseInsensitive) word.lowercase() else word] = group.scope to weight
                }
            }
            cmode.keywordMap = map
        }
        cmode.keywordPattern = langRe(keywords?.pattern ?: "\\w+", caseInsensitive)

        if (parent != null) {
            val b = begin ?: "\\B|\\b"
            cmode.beginSource = b
            val end = if (mode.end == null && !mode.endsWithParent) "\\B|\\b" else mode.end
            if (end != null) cmode.endRe = langRe(end, caseInsensitive)
            cmode.terminatorEnd = end ?: ""
            if (mode.endsWithParent && parent.terminatorEnd.isNotEmpty()) {
                cmode.terminatorEnd += (if (end != null) "|" else "") + parent.terminatorEnd
            }
        }
        cmode.illegalSource = illegal

        for (child in mode.contains.flatMap { expandOrClone(if (it === Mode.SELF) mode else it) }) {
            cmode.children.add(compileMode(child, cmode))
        }
        mode.starts?.let { cmode.starts = compileMode(it, parent) }

        val rules = ArrayList<Rule>()
        cmode.children.forEach { rules.add(Rule(it.beginSource!!, "begin", it)) }
        if (cmode.terminatorEnd.isNotEmpty()) rules.add(Rule(cmode.terminatorEnd, "end", null))
        illegal?.let { rules.add(Rule(it, "illegal", null)) }
        cmode.matcher = ResumableMatcher(rules, caseInsensitive)
        return cmode
    }

    /** A mode with variants stands for its variants; one that ends with its parent is copied per parent. */
    private fun expandOrClone(mode: Mode): List<Mode> {
        val variants = mode.variants
        if (variants != null) {
            return variantCache.getOrPut(mode) {
                variants.map { configure ->
                    mode.copy().also {
                        it.variants = null
                        configure(it)
                    }
                }
            }
        }
        if (dependsOnParent(mode)) {
            return listOf(mode.copy().also { copy -> copy.starts = mode.starts?.copy() })
        }
        return listOf(mode)
    }

    private fun dependsOnParent(mode: Mode?): Boolean =
        mode != null && (mode.endsWithParent || dependsOnParent(mode.starts))
}

/**
 * Highlights [code] with [language]. [subLanguage] gives the compiled language for a name a mode
 * hands its body to, or null when that language is not known.
 */
fun highlight(language: CompiledLanguage, code: String, subLanguage: (String) -> CompiledLanguage?): HighlightResult =
    Highlighting(language, code, subLanguage).run()

private class Frame(val mode: CompiledMode, val parent: Frame?) {
    val data = HashMap<String, Any?>()
}

private class Highlighting(
    val language: CompiledLanguage,
    val code: String,
    val subLanguage: (String) -> CompiledLanguage?,
) {
    val spans = ArrayList<HighlightSpan>()
    // Open scopes: the scope and the index where it began.
    val open = ArrayList<Pair<String, Int>>()
    var position = 0
    var modeBuffer = StringBuilder()
    var top = Frame(language.top, null)
    var relevance = 0.0
    var resumeScanAtSamePosition = false
    var lastMatch: Hit? = null
    val caseInsensitive = language.language.caseInsensitive

    fun run(): HighlightResult {
        var index = 0
        while (true) {
            if (resumeScanAtSamePosition) resumeScanAtSamePosition = false else top.mode.matcher.considerAll()
            top.mode.matcher.lastIndex = index
            val match = top.mode.matcher.exec(code) ?: break
            val processed = processLexeme(code.substring(index, match.index), match)
            index = match.index + processed
        }
        processLexeme(code.substring(index), null)
        while (open.isNotEmpty()) closeScope()
        return HighlightResult(code, spans.sortedWith(compareBy({ it.start }, { -it.end })), relevance)
    }

    fun addText(text: String) {
        position += text.length
    }

    fun openScope(scope: String) {
        open.add(scope to position)
    }

    fun closeScope() {
        val (scope, start) = open.removeAt(open.size - 1)
        if (position > start) spans.add(HighlightSpan(start, position, scope))
    }

    fun emitKeyword(text: String, scope: String) {
        if (text.isEmpty()) return
        openScope(scope)
        addText(text)
        closeScope()
    }

    fun processKeywords() {
        val map = top.mode.keywordMap
        val buffer = modeBuffer.toString()
        if (map == null) {
            addText(buffer)
            return
        }
        val m = top.mode.keywordPattern.matcher(buffer)
        var last = 0
        while (m.find()) {
            val word = if (caseInsensitive) m.group().lowercase() else m.group()
            val data = map[word] ?: continue
            addText(buffer.substring(last, m.start()))
            relevance += data.second
            if (data.first.startsWith("_")) addText(m.group()) else emitKeyword(m.group(), data.first)
            last = m.end()
        }
        addText(buffer.substring(last))
    }

    fun processSubLanguage() {
        val text = modeBuffer.toString()
        if (text.isEmpty()) return
        val results = top.mode.mode.subLanguageList.orEmpty().mapNotNull { name ->
            subLanguage(name)?.let { highlight(it, text, subLanguage) }
        }
        val best = results.maxByOrNull { it.relevance }
        if (best == null) {
            addText(text)
            return
        }
        best.spans.forEach { spans.add(HighlightSpan(it.start + position, it.end + position, it.scope)) }
        addText(text)
    }

    fun processBuffer() {
        if (top.mode.mode.subLanguageList != null) processSubLanguage() else processKeywords()
        modeBuffer = StringBuilder()
    }

    fun emitMultiClass(scopes: Map<Int, String?>, match: Hit) {
        for (i in 1 until match.groups.size) {
            if (i !in scopes) continue
            val text = match.groups[i] ?: continue
            val scope = scopes[i]
            if (scope != null) {
                emitKeyword(text, scope)
            } else {
                modeBuffer = StringBuilder(text)
                processKeywords()
                modeBuffer = StringBuilder()
            }
        }
    }

    fun startNewMode(mode: CompiledMode, match: Hit) {
        mode.mode.scope?.let { openScope(it) }
        mode.beginScopes?.let {
            emitMultiClass(it, match)
            modeBuffer = StringBuilder()
        }
        top = Frame(mode, top)
    }

    fun doIgnore(lexeme: String): Int =
        if (top.mode.matcher.regexIndex == 0) {
            modeBuffer.append(lexeme.take(1))
            1
        } else {
            resumeScanAtSamePosition = true
            0
        }

    fun doBeginMatch(match: Hit): Int {
        val lexeme = match.lexeme
        val newMode = match.rule.mode!!
        val response = CallbackResponse(HashMap())
        val data = MatchData(match.index, code, match.groups)
        for (callback in listOf(newMode.onBegin, newMode.mode.onBegin)) {
            if (callback == null) continue
            callback(data, response)
            if (response.isMatchIgnored) return doIgnore(lexeme)
        }
        if (newMode.mode.skip) {
            modeBuffer.append(lexeme)
        } else {
            if (newMode.mode.excludeBegin) modeBuffer.append(lexeme)
            processBuffer()
            if (!newMode.mode.returnBegin && !newMode.mode.excludeBegin) modeBuffer = StringBuilder(lexeme)
        }
        startNewMode(newMode, match)
        top.data.putAll(response.data)
        return if (newMode.mode.returnBegin) 0 else lexeme.length
    }

    /** The frame that this end closes: the one whose end matches here, through endsWithParent. */
    fun endOfMode(frame: Frame, match: Hit): Frame? {
        val m = frame.mode.endRe?.matcher(code)
        var matched = m != null && m.region(match.index, code.length).useTransparentBounds(true)
            .useAnchoringBounds(false).lookingAt()
        if (matched) {
            frame.mode.mode.onEnd?.let { callback ->
                val response = CallbackResponse(frame.data)
                callback(MatchData(match.index, code, match.groups), response)
                if (response.isMatchIgnored) matched = false
            }
            if (matched) {
                var ending = frame
                while (ending.mode.mode.endsParent && ending.parent != null) ending = ending.parent!!
                return ending
            }
        }
        if (frame.mode.mode.endsWithParent && frame.parent != null) return endOfMode(frame.parent, match)
        return null
    }

    fun doEndMatch(match: Hit): Int? {
        val lexeme = match.lexeme
        val endFrame = endOfMode(top, match) ?: return null
        val origin = top.mode.mode
        if (origin.skip) {
            modeBuffer.append(lexeme)
        } else {
            if (!(origin.returnEnd || origin.excludeEnd)) modeBuffer.append(lexeme)
            processBuffer()
            if (origin.excludeEnd) modeBuffer = StringBuilder(lexeme)
        }
        do {
            if (top.mode.mode.scope != null) closeScope()
            if (!top.mode.mode.skip && top.mode.mode.subLanguageList == null) relevance += top.mode.relevance
            top = top.parent!!
        } while (top !== endFrame.parent)
        endFrame.mode.starts?.let { startNewMode(it, match) }
        return if (origin.returnEnd) 0 else lexeme.length
    }

    fun processLexeme(textBeforeMatch: String, match: Hit?): Int {
        modeBuffer.append(textBeforeMatch)
        if (match == null) {
            processBuffer()
            return 0
        }
        val lexeme = match.lexeme
        val last = lastMatch
        // An empty begin followed by an empty end at the same place would loop: take one character.
        if (last != null && last.rule.type == "begin" && match.rule.type == "end" && last.index == match.index &&
            lexeme.isEmpty()
        ) {
            modeBuffer.append(code, match.index, minOf(match.index + 1, code.length))
            return 1
        }
        lastMatch = match
        when (match.rule.type) {
            "begin" -> return doBeginMatch(match)
            "end" -> doEndMatch(match)?.let { return it }
        }
        // An illegal lexeme, or an end that closes nothing, is plain text.
        if (lexeme.isEmpty()) {
            modeBuffer.append(code, match.index, minOf(match.index + 1, code.length))
            return 1
        }
        modeBuffer.append(lexeme)
        return lexeme.length
    }
}
