/*
 * R8 layer: the R8 outline class `Token$TokenType$EnumUnboxingLocalUtility` (a name that jsoup
 * doesn't hold), with the outlined code that the R8 output calls.
 *   m(x, y), m(composer, key, res, composer, false): see each
 *   m$1(x, y, nodes, toX): adds a move to (x, y) and a horizontal line to toX to a path's nodes
 */
package org.jsoup.parser;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public final class Token$TokenType$EnumUnboxingLocalUtility {
    private Token$TokenType$EnumUnboxingLocalUtility() {
    }

    /** m(x, y): a path begun with a move to (x, y), in the path builder that R8 merged into JsonArrayBuilder. */
    public static me.quanebex.r8.kotlinx.serialization.json.JsonArrayBuilder m(float x, float y) {
        return new me.quanebex.r8.kotlinx.serialization.json.JsonArrayBuilder((byte) 1).moveTo(x, y);
    }

    /** m(composer, key, res, composer, false): the string resource [res] read in a replace group of [key]. */
    public static String m(androidx.compose.runtime.Composer composer, int key, int res, androidx.compose.runtime.Composer same,
            boolean unused) {
        composer.startReplaceGroup(key);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(res, composer, 0);
        composer.endReplaceGroup();
        return text;
    }

    public static void m$1(float x, float y, List<PathNode> nodes, float toX) {
        nodes.add(new PathNode.MoveTo(x, y));
        nodes.add(new PathNode.HorizontalTo(toX));
    }
}
