/*
 * Fills in string-literal modes in three ways, chosen by the byte given to the constructor. Case 0
 * makes the mode a string scope with backslash escapes and a list of twelve variant factories, two
 * of which are this same class built with bytes 1 and 2. Cases 1 and 2 describe triple-quoted
 * prefixed literals and place the three captured modes inside them, next to backslash escapes.
 */
package me.quanebex.bettertext.highlight.languages.python;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.quanebex.r8.kotlin.text.CharsKt;

import me.quanebex.bettertext.highlight.core.CommonModesKt;
import me.quanebex.bettertext.highlight.core.Mode;
import me.quanebex.bettertext.highlight.core.ModeKt$$ExternalSyntheticLambda0;
import me.quanebex.bettertext.highlight.languages.c.CKt$$ExternalSyntheticLambda2;
import me.quanebex.bettertext.highlight.languages.ruby.RubyKt$$ExternalSyntheticLambda0;

import me.quanebex.r8.org.slf4j.helpers.Util;

public final class PythonKt$$ExternalSyntheticLambda2 implements Function1 {
    public final byte classId;
    public final Mode variants;
    public final Mode selfMode;
    public final Mode otherMode;

    public PythonKt$$ExternalSyntheticLambda2(Mode mode, Mode mode2, Mode mode3, byte b) {
        this.classId = b;
        this.variants = mode;
        this.selfMode = mode2;
        this.otherMode = mode3;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        Mode mode = this.variants;
        Mode mode2 = this.selfMode;
        Mode mode3 = this.otherMode;
        switch (b) {
            case 0:
                Mode mode4 = (Mode) obj;
                mode4.scope = "string";
                mode4.contains = Util.listOf(CommonModesKt.BACKSLASH_ESCAPE);
                // The three captured modes are passed on unchanged to the nested factories, so the
                // variants built by cases 1 and 2 contain the same modes this call received.
                mode4.variants = Util.listOf(new Function1[]{new ModeKt$$ExternalSyntheticLambda0(mode, (byte) 15), new ModeKt$$ExternalSyntheticLambda0(mode, (byte) 16), new PythonKt$$ExternalSyntheticLambda2(mode, mode2, mode3, (byte) 1), new PythonKt$$ExternalSyntheticLambda2(mode, mode2, mode3, (byte) 2), new RubyKt$$ExternalSyntheticLambda0((byte) 22), new RubyKt$$ExternalSyntheticLambda0((byte) 23), new RubyKt$$ExternalSyntheticLambda0((byte) 16), new RubyKt$$ExternalSyntheticLambda0((byte) 17), new CKt$$ExternalSyntheticLambda2(mode2, mode3, (byte) 13), new CKt$$ExternalSyntheticLambda2(mode2, mode3, (byte) 14), CharsKt.variant(CommonModesKt.APOS_STRING_MODE), CharsKt.variant(CommonModesKt.QUOTE_STRING_MODE)});
                return unit;
            case 1:
                Mode mode5 = (Mode) obj;
                // The prefix must be f, fr or rf in either case, so f''' and Rf''' open this
                // variant while a bare ''' does not.
                mode5.begin = "([fF][rR]|[rR][fF]|[fF])'''";
                mode5.end = "'''";
                mode5.contains = Util.listOf(new Mode[]{CommonModesKt.BACKSLASH_ESCAPE, mode, mode2, mode3});
                return unit;
            default:
                Mode mode6 = (Mode) obj;
                mode6.begin = "([fF][rR]|[rR][fF]|[fF])\"\"\"";
                mode6.end = "\"\"\"";
                mode6.contains = Util.listOf(new Mode[]{CommonModesKt.BACKSLASH_ESCAPE, mode, mode2, mode3});
                return unit;
        }
    }
}
