/*
 * Sets up a Mode in one of two ways, chosen by the constructor byte. Case 0 matches an operator or
 * 'unless' plus whitespace, then places a regexp child before the stored mode and list. The
 * default nests the stored mode and chains a follow-on mode that holds the list and in turn starts
 * the nested mode.
 */
package me.quanebex.bettertext.highlight.languages.ruby;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import me.quanebex.bettertext.highlight.core.CommonModesKt;
import me.quanebex.bettertext.highlight.core.KeywordsKt;
import me.quanebex.bettertext.highlight.core.Mode;
import me.quanebex.bettertext.highlight.languages.sql.SqlKt$$ExternalSyntheticLambda2;

import me.quanebex.r8.org.slf4j.helpers.Util;

public final class RubyKt$$ExternalSyntheticLambda7 implements Function1 {
    public final byte classId;
    public final Mode containedMode;
    public final List list;
    public final Mode nestedMode;

    public RubyKt$$ExternalSyntheticLambda7(Mode mode, List list, Mode mode2, byte b) {
        this.classId = b;
        this.containedMode = mode;
        this.list = list;
        this.nestedMode = mode2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        Mode mode = (Mode) obj;
        switch (b) {
            case 0:
                mode.begin = "(!|!=|!==|%|%=|&|&&|&=|\\*|\\*=|\\+|\\+=|,|-|-=|/=|/|:|;|<<|<<=|<=|<|===|==|=|>>>=|>>=|>=|>>>|>>|>|\\?|\\[|\\{|\\(|\\^|\\^=|\\||\\|=|\\|\\||~|unless)\\s*";
                mode.keywords = KeywordsKt.keywords("unless");
                Mode regexp = new Mode();
                regexp.scope = "regexp";
                regexp.contains = Util.listOf(new Mode[]{CommonModesKt.BACKSLASH_ESCAPE, this.nestedMode});
                regexp.illegal = "\\n";
                // The first variant is slash-delimited, from RubyKt$$ExternalSyntheticLambda0 case
                // 0: '/' up to '/' plus lowercase flags, as in /ab/i.
                regexp.variants = Util.listOf(new Function1[]{new RubyKt$$ExternalSyntheticLambda0((byte) 0), new SqlKt$$ExternalSyntheticLambda2((byte) 4), new SqlKt$$ExternalSyntheticLambda2((byte) 14), new SqlKt$$ExternalSyntheticLambda2((byte) 20), new SqlKt$$ExternalSyntheticLambda2((byte) 21)});
                // The regexp comes first, then containedMode, then every element of list.
                mode.contains = CollectionsKt.plus(CollectionsKt.plus(Util.listOf(regexp), this.containedMode), this.list);
                mode.relevance = 0.0;
                return unit;
            default:
                mode.contains = Util.listOf(this.containedMode);
                Mode following = new Mode();
                following.relevance = 0.0;
                following.contains = this.list;
                // following becomes this mode's starts and itself carries nestedMode as its
                // starts, forming a two-step chain.
                following.starts = this.nestedMode;
                mode.starts = following;
                return unit;
        }
    }
}
