/*
 * R8 layer: the Compose runtime statics that R8 moved onto androidx.compose.runtime.Stack.
 *   Stack.updateChangedFlags(int)        -> RecomposeScopeImplKt.updateChangedFlags
 *   Stack.set_impl(composer, value, fn)  -> Updater.set-impl (an int or an object value)
 *   Stack.reconcile_impl(composer)       -> Updater.reconcile-impl with the block that R8 dropped as a
 *                                           constant: ComposeUiNode.ApplyOnDeactivatedNodeAssertion
 *   Stack.mutableStateOf$default(value)  -> SnapshotStateKt.mutableStateOf with the structural policy
 *   Stack.CompositionLocalProvider(value, content, composer, changed) -> CompositionLocalKt's
 *       (one value, or an array of them)
 *   Stack.createCompositionCoroutineScope(composer) -> EffectsKt's, in no extra context
 * Kotlin reaches it through `typealias androidx.compose.runtime.Stack`; Java imports it from here.
 */
package me.quanebex.r8.androidx.compose.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import me.quanebex.r8.Mangled;

public final class Stack {
    private static final MethodHandle SET_INT = Mangled.find(Updater.class, "set-impl",
            Composer.class, int.class, Function2.class);
    private static final MethodHandle SET = Mangled.find(Updater.class, "set-impl",
            Composer.class, Object.class, Function2.class);
    private static final MethodHandle RECONCILE = Mangled.find(Updater.class, "reconcile-impl",
            Composer.class, Function1.class);

    private Stack() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static void set_impl(Composer composer, int value, Function2 block) {
        Mangled.run(SET_INT, composer, value, block);
    }

    public static void set_impl(Composer composer, Object value, Function2 block) {
        Mangled.run(SET, composer, value, block);
    }

    public static void reconcile_impl(Composer composer) {
        Mangled.run(RECONCILE, composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
    }

    public static <T> MutableState<T> mutableStateOf$default(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static void CompositionLocalProvider(androidx.compose.runtime.ProvidedValue<?> value, Function2 content, Composer composer,
            int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    public static void CompositionLocalProvider(androidx.compose.runtime.ProvidedValue<?>[] values, Function2 content,
            Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    public static kotlinx.coroutines.CoroutineScope createCompositionCoroutineScope(Composer composer) {
        return androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
    }
}
