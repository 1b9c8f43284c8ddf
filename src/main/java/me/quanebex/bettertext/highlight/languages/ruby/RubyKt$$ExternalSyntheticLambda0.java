/*
 * Holds twenty-nine small Mode setups in one class, and the byte passed to the constructor picks
 * which one applies; any value outside 0 to 28 falls to the default, which matches an empty pair
 * of parentheses. Most cases only set begin and end patterns for a variant, while others also set
 * scope, relevance or child modes. Case 21 creates two more instances of this class with bytes 15
 * and 19, so those numbers must keep their meaning.
 */
package me.quanebex.bettertext.highlight.languages.ruby;

import androidx.camera.camera2.pipe.FrameNumber$$ExternalSyntheticOutline0;

import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import me.quanebex.bettertext.highlight.core.CommonModesKt;
import me.quanebex.bettertext.highlight.core.Mode;

import me.quanebex.r8.org.slf4j.helpers.Util;

public final class RubyKt$$ExternalSyntheticLambda0 implements Function1 {
    public final byte classId;

    public RubyKt$$ExternalSyntheticLambda0(byte b) {
        this.classId = b;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        Mode mode = (Mode) obj;
        switch (b) {
            case 0:
                mode.begin = "/";
                mode.end = "/[a-z]*";
                return unit;
            case 1:
                mode.begin = "#";
                mode.end = "$";
                return unit;
            case 2:
                mode.begin = "<#";
                mode.end = "#>";
                return unit;
            case 3:
                mode.scope = "operator";
                // The trailing \b prevents a partial match: for '-isnot', the '-is' alternative
                // fails at 'n', and the pattern backtracks to '-isnot'.
                mode.begin = "(-and|-as|-band|-bnot|-bor|-bxor|-casesensitive|-ccontains|-ceq|-cge|-cgt|-cle|-clike|-clt|-cmatch|-cne|-cnotcontains|-cnotlike|-cnotmatch|-contains|-creplace|-csplit|-eq|-exact|-f|-file|-ge|-gt|-icontains|-ieq|-ige|-igt|-ile|-ilike|-ilt|-imatch|-in|-ine|-inotcontains|-inotlike|-inotmatch|-ireplace|-is|-isnot|-isplit|-join|-le|-like|-lt|-match|-ne|-not|-notcontains|-notin|-notlike|-notmatch|-or|-regex|-replace|-shl|-shr|-split|-wildcard|-xor)\\b";
                return unit;
            case 4:
                mode.scope = "literal";
                mode.begin = "(-){1,2}[\\w\\d-]+";
                mode.relevance = 0.0;
                return unit;
            case 5:
                mode.scope = "function";
                mode.begin = "\\[.*\\]\\s*[\\w]+[ ]??\\(";
                mode.end = "$";
                mode.returnBegin = true;
                mode.relevance = 0.0;
                Mode keywordMode = new Mode();
                keywordMode.scope = "keyword";
                // Join the space-separated keywords into a regex alternation
                String keywordAlternation = Pattern.compile("\\s").matcher("if else foreach return do while until elseif begin for trap data dynamicparam end break throw param continue finally in switch exit filter try process catch hidden static parameter")
                        .replaceAll("|");
                keywordMode.begin = FrameNumber$$ExternalSyntheticOutline0.m("(", keywordAlternation, ")\\b");
                keywordMode.endsParent = true;
                // mode.relevance was set to 0.0 a few lines above, so this copies 0.0; moving that
                // assignment below this line would change the value.
                keywordMode.relevance = mode.relevance;
                // endsParent is set on the result of copy() rather than on TITLE_MODE itself.
                Mode titleMode = CommonModesKt.TITLE_MODE.copy();
                titleMode.endsParent = true;
                mode.contains = Util.listOf(new Mode[]{keywordMode, titleMode});
                return unit;
            case 6:
                mode.begin = "\\$\\B";
                return unit;
            case 7:
                mode.scope = "keyword";
                mode.begin = "\\$this";
                return unit;
            case 8:
                mode.begin = "\\$[\\w\\d][\\w\\d_:]*";
                return unit;
            case 9:
                mode.begin = "\"";
                mode.end = "\"";
                return unit;
            case 10:
                mode.begin = "@\"";
                // The closing marker is anchored with ^, so "@ ends the block only at the start of
                // a line.
                mode.end = "^\"@";
                return unit;
            case 11:
                mode.begin = "'";
                mode.end = "'";
                return unit;
            case 12:
                mode.begin = "@'";
                mode.end = "^'@";
                return unit;
            case 13:
                mode.begin = "([^\\\\:= \\t\\f\\n]|\\\\.)+[ \\t\\f]*[:=][ \\t\\f]*";
                return unit;
            case 14:
                mode.begin = "([^\\\\:= \\t\\f\\n]|\\\\.)+[ \\t\\f]+";
                return unit;
            case 15:
                // Seven pieces for a 'class Name(Base)' header: keyword, space, name, space, open
                // paren, base name, close paren; case 21 scopes pieces 1, 3 and 6.
                mode.matchList = Util.listOf(new String[]{"\\bclass", "\\s+", "[\\p{XID_Start}_]\\p{XID_Continue}*", "\\s*", "\\(\\s*", "[\\p{XID_Start}_]\\p{XID_Continue}*", "\\s*\\)"});
                return unit;
            case 16:
                mode.begin = "([bB]|[bB][rR]|[rR][bB])'";
                mode.end = "'";
                return unit;
            case 17:
                mode.begin = "([bB]|[bB][rR]|[rR][bB])\"";
                mode.end = "\"";
                return unit;
            case 18:
                // Matches decimals containing a dot, as in '1_000.5', '.5' or '3.', each
                // optionally followed by j or J, with underscores allowed only between digits.
                mode.begin = "((\\b([0-9](_?[0-9])*))?\\.([0-9](_?[0-9])*)|\\b([0-9](_?[0-9])*)\\.)[jJ]?";
                return unit;
            case 19:
                mode.matchList = Util.listOf(new String[]{"\\bclass", "\\s+", "[\\p{XID_Start}_]\\p{XID_Continue}*"});
                return unit;
            case 20:
                mode.scope = null;
                mode.begin = "\\(\\s*\\)";
                mode.skip = true;
                return unit;
            case 21:
                // The full seven-piece form is listed before the three-piece form; scope index 6
                // exists only in the longer form.
                mode.variants = Util.listOf(new Function1[]{new RubyKt$$ExternalSyntheticLambda0((byte) 15), new RubyKt$$ExternalSyntheticLambda0((byte) 19)});
                mode.scopes = MapsKt.mapOf(new Pair[]{new Pair(1, "keyword"), new Pair(3, "title.class"), new Pair(6, "title.class.inherited")});
                return unit;
            case 22:
                mode.begin = "([uU]|[rR])'";
                mode.end = "'";
                mode.relevance = 10.0;
                return unit;
            case 23:
                mode.begin = "([uU]|[rR])\"";
                mode.end = "\"";
                mode.relevance = 10.0;
                return unit;
            case 24:
                // Cases 24 to 27 take prefixed integers such as 0d42, 0b1010, 0o17 or 0x1F_2A,
                // each with optional trailing r and i; case 28 takes a 0 followed directly by
                // octal digits, as in 017.
                mode.begin = "\\b0[dD][0-9](_?[0-9])*r?i?\\b";
                return unit;
            case 25:
                mode.begin = "\\b0[bB][0-1](_?[0-1])*r?i?\\b";
                return unit;
            case 26:
                mode.begin = "\\b0[oO][0-7](_?[0-7])*r?i?\\b";
                return unit;
            case 27:
                mode.begin = "\\b0[xX][0-9a-fA-F](_?[0-9a-fA-F])*r?i?\\b";
                return unit;
            case 28:
                mode.begin = "\\b0(_?[0-7])+r?i?\\b";
                return unit;
            default:
                mode.match = "\\(\\)";
                return unit;
        }
    }
}
