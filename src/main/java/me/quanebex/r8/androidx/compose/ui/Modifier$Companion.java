/*
 * R8 layer: androidx.compose.ui.Modifier.Companion under its JVM name, as the Java R8 output reads it.
 *   Modifier$Companion.$$INSTANCE (package-private in the library) -> the empty Modifier: this class
 *       is a Modifier that, like the companion, holds no element and returns what it is joined with.
 */
package me.quanebex.r8.androidx.compose.ui;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Modifier$Companion implements Modifier {
    public static final Modifier$Companion $$INSTANCE = new Modifier$Companion();

    private Modifier$Companion() {
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return Modifier.Companion.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return Modifier.Companion.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return Modifier.Companion.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return Modifier.Companion.all(predicate);
    }

    @Override
    public Modifier then(Modifier other) {
        return Modifier.Companion.then(other);
    }

    @Override
    public String toString() {
        return Modifier.Companion.toString();
    }
}
