/*
 * R8 layer: dev.chrisbanes.haze.HazeEffectDrawScopeImpl as the glass renderer reads it. The R8
 * output read two fields that haze-android 2.0.0 keeps private; each is opened once by reflection.
 *   drawScope -> the field drawScope: the node's own draw scope, which the scope draws into
 *   node      -> the field node: the effect node that the scope draws for
 */
package me.quanebex.r8.dev.chrisbanes.haze;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.lang.reflect.Field;

import dev.chrisbanes.haze.HazeEffectNode;

import me.quanebex.r8.Mangled;

public final class HazeEffectDrawScopeImpl {
    private static final Field DRAW_SCOPE = Mangled.privateField(dev.chrisbanes.haze.HazeEffectDrawScopeImpl.class, "drawScope");
    private static final Field NODE = Mangled.privateField(dev.chrisbanes.haze.HazeEffectDrawScopeImpl.class, "node");

    private HazeEffectDrawScopeImpl() {
    }

    public static DrawScope drawScope(dev.chrisbanes.haze.HazeEffectDrawScopeImpl scope) {
        return (DrawScope) Mangled.get(DRAW_SCOPE, scope);
    }

    public static HazeEffectNode node(dev.chrisbanes.haze.HazeEffectDrawScopeImpl scope) {
        return (HazeEffectNode) Mangled.get(NODE, scope);
    }
}
