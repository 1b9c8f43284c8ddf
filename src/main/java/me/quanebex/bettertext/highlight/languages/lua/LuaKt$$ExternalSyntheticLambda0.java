/*
 * Configures a Mode handed to invoke in one of two ways, chosen by classId, which only the
 * constructor sets. Branch 0 gives the mode the stored keywords and a contains list: the stored
 * list, then five child modes ending with a bracketed long string. Branch 1 builds a declaration
 * header from a four-part begin pattern, then fills contains with the stored mode, the stored list
 * and a colon-to-brace clause.
 */
package me.quanebex.bettertext.highlight.languages.lua;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import me.quanebex.bettertext.highlight.core.CommonModesKt;
import me.quanebex.bettertext.highlight.core.Keywords;
import me.quanebex.bettertext.highlight.core.Mode;
import me.quanebex.bettertext.highlight.languages.cpp.CppKt$$ExternalSyntheticLambda5;
import me.quanebex.bettertext.highlight.languages.swift.SwiftKt;

import me.quanebex.r8.org.slf4j.helpers.Util;

public final class LuaKt$$ExternalSyntheticLambda0 implements Function1 {
    public final byte classId;
    public final Keywords keywords;
    public final List list;
    public final Mode mode;

    /**
     * Passing the arguments as keywords, list, mode selects branch 0, while the constructor below
     * takes keywords, mode, list and selects branch 1, so the argument order alone decides the
     * behaviour.
     */
    public LuaKt$$ExternalSyntheticLambda0(Keywords keywords, List list, Mode mode) {
        this.classId = 0;
        this.keywords = keywords;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classId;
        Unit unit = Unit.INSTANCE;
        Mode mode = (Mode) obj;
        switch (b) {
            case 0:
                mode.keywords = this.keywords;
                // A new child is built on every call by handing a blank Mode and the stored list
                // to the configure function.
                CppKt$$ExternalSyntheticLambda5 configure = new CppKt$$ExternalSyntheticLambda5(this.list, (byte) 3);
                Mode configured = new Mode();
                configure.invoke(configured);
                // Long bracket string: [[ ... ]] or [=[ ... ]=]
                Mode longString = new Mode();
                longString.scope = "string";
                // Any number of '=' is accepted, so both [[ and [==[ open a long string, and the
                // end pattern likewise takes ]] or ]==].
                longString.begin = "\\[=*\\[";
                longString.end = "\\]=*\\]";
                longString.contains = Util.listOf(this.mode);
                longString.relevance = 5.0;
                mode.contains = CollectionsKt.plus(this.list, Util.listOf(new Mode[]{configured, CommonModesKt.C_NUMBER_MODE, CommonModesKt.APOS_STRING_MODE, CommonModesKt.QUOTE_STRING_MODE, longString}));
                return unit;
            default:
                // Four pieces in order: keyword, whitespace, identifier, trailing whitespace; for
                // 'class Foo ' they match 'class', ' ', 'Foo' and ' '.
                mode.beginList = Util.listOf(new String[]{"(struct|protocol|class|extension|enum|actor)", "\\s+", SwiftKt.IDENTIFIER, "\\s*"});
                // The indexes point at the first and third pieces, so only the keyword and the
                // identifier get a scope.
                mode.beginScopes = MapsKt.mapOf(new Pair[]{new Pair(1, "keyword"), new Pair(3, "title.class")});
                mode.keywords = this.keywords;
                List head = CollectionsKt.plus(Util.listOf(this.mode), this.list);
                Mode inheritance = new Mode();
                inheritance.begin = ":";
                inheritance.end = "\\{";
                inheritance.keywords = this.keywords;
                Mode inherited = new Mode();
                inherited.scope = "title.class.inherited";
                inherited.match = SwiftKt.TYPE_IDENTIFIER;
                inheritance.contains = CollectionsKt.plus(Util.listOf(inherited), this.list);
                inheritance.relevance = 0.0;
                mode.contains = CollectionsKt.plus(head, inheritance);
                return unit;
        }
    }

    public LuaKt$$ExternalSyntheticLambda0(Keywords keywords, Mode mode, List list) {
        this.classId = 1;
        this.keywords = keywords;
        this.mode = mode;
        this.list = list;
    }
}
