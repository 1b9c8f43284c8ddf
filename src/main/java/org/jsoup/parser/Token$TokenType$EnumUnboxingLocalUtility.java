/*
 * R8 layer: the R8 outline class `Token$TokenType$EnumUnboxingLocalUtility` (a name that jsoup
 * doesn't hold), with the outlined code that the R8 output calls.
 *   m$1(x, y, nodes, toX): adds a move to (x, y) and a horizontal line to toX to a path's nodes
 */
package org.jsoup.parser;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public final class Token$TokenType$EnumUnboxingLocalUtility {
    private Token$TokenType$EnumUnboxingLocalUtility() {
    }

    public static void m$1(float x, float y, List<PathNode> nodes, float toX) {
        nodes.add(new PathNode.MoveTo(x, y));
        nodes.add(new PathNode.HorizontalTo(toX));
    }
}
