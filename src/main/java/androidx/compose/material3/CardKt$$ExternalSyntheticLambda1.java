/*
 * R8 layer: the R8 lambda class `CardKt$$ExternalSyntheticLambda1` (a name that no library holds),
 * with the bodies that the R8 output builds it for, chosen by the byte given last.
 *   (content, 9): the selection container's content: content with LocalInSelectionContainer true,
 *       so that selectable content inside it does not open a second container
 *   (content, changed, 10): SelectableContent's restart block
 */
package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.quanebex.rikkahub.ui.components.richtext.SelectableContentKt;

public final class CardKt$$ExternalSyntheticLambda1 implements Function2 {
    private final byte classId;
    private final ComposableLambdaImpl content;
    private final int changed;

    public CardKt$$ExternalSyntheticLambda1(ComposableLambdaImpl content, byte classId) {
        this(content, 0, classId);
    }

    public CardKt$$ExternalSyntheticLambda1(ComposableLambdaImpl content, int changed, byte classId) {
        this.content = content;
        this.changed = changed;
        this.classId = classId;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        if (classId == 9) {
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                CompositionLocalKt.CompositionLocalProvider(
                        SelectableContentKt.LocalInSelectionContainer.provides(Boolean.TRUE), (Function2) content, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
        } else {
            SelectableContentKt.SelectableContent(content, (GapComposer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
