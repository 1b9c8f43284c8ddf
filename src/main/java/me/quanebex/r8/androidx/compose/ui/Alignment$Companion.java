/*
 * R8 layer: androidx.compose.ui.Alignment.Companion under its JVM name, as the Java R8 output reads
 * its alignments (as static fields).
 *   Top, CenterVertically -> Alignment.Companion's
 */
package me.quanebex.r8.androidx.compose.ui;

import androidx.compose.ui.Alignment;

public final class Alignment$Companion {
    public static final Alignment.Vertical Top = Alignment.Companion.getTop();
    public static final Alignment.Vertical CenterVertically = Alignment.Companion.getCenterVertically();

    private Alignment$Companion() {
    }
}
