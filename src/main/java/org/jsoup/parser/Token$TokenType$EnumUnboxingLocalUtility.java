/*
 * R8 layer: the R8 outline class `Token$TokenType$EnumUnboxingLocalUtility` (a name that jsoup
 * doesn't hold), with the outlined code that the R8 output calls.
 *   m$1(x, y, nodes, toX): adds a move to (x, y) and a horizontal line to toX to a path's nodes
 *   m(composer, key, id, composer, isNode): a string resource read in its own replace group
 */
package org.jsoup.parser;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathNode;

import me.quanebex.r8.kotlin.text.CharsKt;

import java.util.List;

public final class Token$TokenType$EnumUnboxingLocalUtility {
    private Token$TokenType$EnumUnboxingLocalUtility() {
    }

    public static void m$1(float x, float y, List<PathNode> nodes, float toX) {
        nodes.add(new PathNode.MoveTo(x, y));
        nodes.add(new PathNode.HorizontalTo(toX));
    }

    public static String m(Composer composer, int key, int id, Composer reader, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = CharsKt.stringResource(id, reader);
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        return text;
    }
}
