/*
 * R8 layer: kotlinx.serialization.json.JsonArrayBuilder as the R8 output uses it: R8 merged Compose's
 * PathBuilder into it (kind 1), so icon paths are built through it and `content` holds the path's
 * nodes, as PathBuilder.getNodes() does.
 */
package me.quanebex.r8.kotlinx.serialization.json;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public final class JsonArrayBuilder {
    private final PathBuilder path = new PathBuilder();
    public final List<PathNode> content = path.getNodes();

    public JsonArrayBuilder(byte kind) {
    }

    public JsonArrayBuilder moveTo(float x, float y) {
        path.moveTo(x, y);
        return this;
    }

    public JsonArrayBuilder lineTo(float x, float y) {
        path.lineTo(x, y);
        return this;
    }

    public JsonArrayBuilder horizontalLineTo(float x) {
        path.horizontalLineTo(x);
        return this;
    }

    public JsonArrayBuilder verticalLineTo(float y) {
        path.verticalLineTo(y);
        return this;
    }

    public JsonArrayBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
        return this;
    }

    public JsonArrayBuilder close() {
        path.close();
        return this;
    }
}
