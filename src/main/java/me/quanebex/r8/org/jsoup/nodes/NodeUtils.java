/*
 * R8 layer: the static slots that R8 hosted on org.jsoup.nodes.NodeUtils (a real jsoup class, so
 * the R8 output's import of it is pointed here). Each slot caches what the R8 output builds on
 * first use (a composable lambda or an icon).
 */
package me.quanebex.r8.org.jsoup.nodes;

import androidx.compose.runtime.internal.ComposableLambda;

public final class NodeUtils {
    public static ComposableLambda _lambda$_2044663899;

    private NodeUtils() {
    }
}
