/*
 * R8 layer: the static slots that R8 hosted on org.yaml.snakeyaml.composer.Composer$1 (a real
 * SnakeYAML class, so the R8 output's import of it is pointed here). Each slot caches what the R8
 * output builds on first use (a composable lambda or an icon).
 */
package me.quanebex.r8.org.yaml.snakeyaml.composer;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Composer$1 {
    public static ComposableLambda lambda$1820279153;

    private Composer$1() {
    }
}
