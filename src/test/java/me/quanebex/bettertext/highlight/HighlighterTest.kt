/*
 * The highlighting engine's rules through the five grammars: keywords and built-ins, strings with
 * their variants and substitutions, comments with their tags, headers scoped part by part, modes
 * that end with their parents, heredocs that end on the word they began with, callbacks that reject
 * a match, a body handed to another language, and plain code for an unknown language.
 */
package me.quanebex.bettertext.highlight

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HighlighterTest {
    /** The (scope, text) pairs of the scoped ranges, in order. */
    private fun spans(language: String, code: String): List<Pair<String, String>> =
        highlightCode(code, language)!!.spans.map { it.scope to code.substring(it.start, it.end) }

    private fun assertHas(spans: List<Pair<String, String>>, vararg expected: Pair<String, String>) {
        for (pair in expected) assertTrue("$pair not in $spans", pair in spans)
    }

    @Test
    fun lua() {
        val code = "local function greet(name) -- say hi\n  print(\"hi \" .. name, [==[long]==], 0x1F)\nend\n" +
            "--[[ block\ncomment ]]\nt.function = 1"
        val spans = spans("lua", code)
        assertHas(
            spans, "keyword" to "local", "function" to "function greet(name)", "title" to "greet", "params" to "(name)",
            "comment" to "-- say hi", "built_in" to "print", "string" to "\"hi \"", "string" to "[==[long]==]",
            "number" to "0x1F", "keyword" to "end", "comment" to "--[[ block\ncomment ]]",
        )
        // A begin keyword right after a dot is a field, not a function header.
        assertEquals(1, spans.count { it.first == "function" })
    }

    @Test
    fun powershell() {
        val code = "<# .synopsis Lists #>\nfunction Get-Thing(\$Path) {\n  Get-ChildItem -Path \$Path | Where-Object { \$_.Length -gt 10 }\n" +
            "  [string]\$s = @\"\nvalue `n \$x\n\"@\n}"
        assertHas(
            spans("ps1", code), "comment" to "<# .synopsis Lists #>", "doctag" to ".synopsis", "title" to "Get-Thing",
            "params" to "(\$Path)", "built_in" to "Get-ChildItem", "literal" to "-Path", "operator" to "-gt",
            "built_in" to "string", "string" to "@\"\nvalue `n \$x\n\"@", "variable" to "\$x",
        )
    }

    @Test
    fun python() {
        val code = "@decorator\nclass Foo(Base):\n    def run(self, x=1):\n        return f\"{x!r} and {{x}}\" + '''doc'''  # note\n" +
            "print(0x1F, 1_000.5j)"
        assertHas(
            spans("Python", code), "meta" to "@decorator", "keyword" to "class", "title.class" to "Foo",
            "title.class.inherited" to "Base", "title.function" to "run", "params" to "self, x=1",
            "string" to "f\"{x!r} and {{x}}\"", "subst" to "{x!r}", "string" to "'''doc'''", "comment" to "# note",
            "built_in" to "print", "number" to "0x1F", "number" to "1_000.5j",
        )
    }

    @Test
    fun ruby() {
        val code = "class Foo < Bar\n  def run(x)\n    s = \"v=#{x}\"\n    t = <<~EOS\n      text\n    EOS\n" +
            "    u = <<~NOPE no close\n    y = x =~ /ab+c/i\n    :sym\n  end\nend"
        val spans = spans("rb", code)
        assertHas(
            spans, "title.class" to "Foo", "title.class.inherited" to "Bar", "title.function" to "run",
            "string" to "\"v=#{x}\"", "subst" to "#{x}", "string" to "<<~EOS\n      text\n    EOS",
            "regexp" to "/ab+c/i", "symbol" to ":sym",
        )
        // A heredoc opens only where a line with its closing word follows.
        assertTrue(spans.none { it.second.startsWith("<<~NOPE") })
    }

    @Test
    fun xml() {
        val code = "<?xml version=\"1.0\"?>\n<!DOCTYPE note>\n<!-- c -->\n<note id='1' lang=en>&amp;<![CDATA[x]]>" +
            "<style>p { }</style></note>"
        assertHas(
            spans("html", code), "meta" to "<?xml version=\"1.0\"?>", "meta" to "<!DOCTYPE note>",
            "comment" to "<!-- c -->", "name" to "note", "attr" to "id", "string" to "'1'", "attr" to "lang",
            "string" to "en", "symbol" to "&amp;", "tag" to "<style>", "tag" to "</note>",
        )
    }

    @Test
    fun unknownLanguageStaysPlain() {
        assertNull(highlightCode("fn main() {}", "cobol"))
        val palette = HighlightTextColorPalette(emptyMap())
        assertTrue(highlightedString("fn main() {}", "cobol", palette).spanStyles.isEmpty())
    }
}
