/*
 * R8 layer: the R8 lambda class `InvalidationTracker$$ExternalSyntheticLambda0` (a name that Room
 * doesn't hold), the type R8 gave the constructor of Compose's layout nodes: it makes a node.
 */
package androidx.room;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public final class InvalidationTracker$$ExternalSyntheticLambda0 implements Function0 {
    private final Function0 constructor;

    public InvalidationTracker$$ExternalSyntheticLambda0(Function0 constructor) {
        this.constructor = constructor;
    }

    @Override
    public Object invoke() {
        return constructor.invoke();
    }
}
