/*
 * R8 layer: the R8 lambda class `Updater$$ExternalSyntheticLambda0` (a name that no library holds), the
 * type R8 gave ComposeUiNode's node setters: it applies the setter it stands for.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Updater$$ExternalSyntheticLambda0 implements Function2 {
    private final Function2 setter;

    public Updater$$ExternalSyntheticLambda0(Function2 setter) {
        this.setter = setter;
    }

    @Override
    public Object invoke(Object node, Object value) {
        return setter.invoke(node, value);
    }
}
