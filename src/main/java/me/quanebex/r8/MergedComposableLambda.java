/*
 * R8 layer: the base of the gap classes that stand for R8's merged composable lambdas (a class such
 * as `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3` whose kind byte picks one of many
 * bodies). A subclass hands the body of its kind, a plain composable lambda, and the arity its
 * callers invoke it with: 2, (composer, changed), for a content slot; 3, (scope, composer, changed),
 * for a slot with a receiver such as a button's RowScope. Kotlin's casts to a function type check
 * that arity (FunctionBase); the body is called through plain Java casts, which check none. A kind
 * whose body the tree doesn't show draws nothing.
 */
package me.quanebex.r8;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MergedComposableLambda implements FunctionBase<Object>, Function2<Object, Object, Object>,
        Function3<Object, Object, Object, Object> {
    private final Object body;
    private final int arity;

    protected MergedComposableLambda(Object body, int arity) {
        this.body = body;
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return body == null ? null : ((Function2) body).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return body == null ? null : ((Function3) body).invoke(scope, composer, changed);
    }
}
