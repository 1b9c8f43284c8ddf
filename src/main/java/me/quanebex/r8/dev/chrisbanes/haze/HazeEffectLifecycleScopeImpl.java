/*
 * R8 layer: dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl as the glass renderer reads it.
 *   node -> the field node (private in haze-android 2.0.0), opened once by reflection
 */
package me.quanebex.r8.dev.chrisbanes.haze;

import java.lang.reflect.Field;

import dev.chrisbanes.haze.HazeEffectNode;

import me.quanebex.r8.Mangled;

public final class HazeEffectLifecycleScopeImpl {
    private static final Field NODE = Mangled.privateField(dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl.class, "node");

    private HazeEffectLifecycleScopeImpl() {
    }

    public static HazeEffectNode node(dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl scope) {
        return (HazeEffectNode) Mangled.get(NODE, scope);
    }
}
