/*
 * Builds and registers floating-window controls by key. install runs the caller's builder against
 * a fresh FxInstallScope, checks that a host and content were set, copies the scope's settings
 * into an FxConfig, and stores a new FxControlImpl in the shared map, cancelling any control
 * already held under the same key.
 */
package com.pelvetix.floatingx.core;

import com.pelvetix.floatingx.compose.FxComposeContent;
import com.pelvetix.floatingx.core.config.FxConfig;
import com.pelvetix.floatingx.core.config.FxInstallScope;
import com.pelvetix.floatingx.core.feature.FxFeature;
import com.pelvetix.floatingx.core.gesture.FxGesture;
import com.pelvetix.floatingx.core.host.FxHost;
import com.pelvetix.floatingx.core.internal.FxControlCallback;
import com.pelvetix.floatingx.core.internal.FxControlImpl;
import com.pelvetix.floatingx.core.internal.FxLogger;
import com.pelvetix.floatingx.core.layout.FxAnchor;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class FloatingX {

    // region static

    public static final ConcurrentHashMap controls = new ConcurrentHashMap<>();

    public static FxControlImpl install(String key, Function1 builder) {
        FxInstallScope scope = new FxInstallScope();
        builder.invoke(scope);

        FxHost host = scope.host;
        // A missing host or content only logs a warning and returns null before the map is
        // touched, so an earlier control under this key stays installed.
        if (host == null) {
            FxLogger.warn("install 必须指定 host（appHost / systemHost / viewGroupHost）");
            return null;
        }
        FxComposeContent content = scope.content;
        if (content == null) {
            FxLogger.warn("必须通过 layout()/view()/content() 指定浮窗内容");
            return null;
        }

        FxAnchor anchor = FxAnchor.DEFAULT;
        FxGesture gesture = FxGesture.Normal;
        ArrayList features = new ArrayList<>();
        for (Object feature : scope.features) {
            features.add((FxFeature) feature);
        }

        FxConfig config1 = new FxConfig(
                content,
                scope.anchor,
                scope.margin,
                scope.overflow,
                scope.safeArea,
                scope.adsorb,
                scope.gesture,
                scope.animation,
                scope.storage,
                CollectionsKt.toList(features),
                null
        );

        // The old control is removed and cancelled before the new one is stored, so it is shut
        // down rather than left running with no way to reach it.
        FxControlImpl existing = (FxControlImpl) controls.remove(key);
        if (existing != null) {
            existing.cancel();
        }
        FxControlCallback callback = new FxControlCallback();
        FxControlImpl control = new FxControlImpl(key, config1, host, (FxControlCallback) callback);
        controls.put(key, control);
        return control;
    }

    // endregion
}
