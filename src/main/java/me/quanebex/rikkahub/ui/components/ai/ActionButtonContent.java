/*
 * Supplies button content for stop and generate controls, selected by classId, from one captured
 * boolean and one click callback. Case 0 and the default branch hand everything to
 * StringValuesKt.StopButton or MediaCreationComposerKt.GenerateButton with a constant mask. Cases
 * 1 and 2 build the button inline and branch on the boolean inside separate replace groups. The
 * inline branches reuse composable lambdas stored in static fields, so each content lambda is
 * created once and then shared across compositions.
 */
package me.quanebex.rikkahub.ui.components.ai;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ButtonColors;
import me.quanebex.r8.androidx.compose.material3.ButtonDefaults;
import me.quanebex.r8.androidx.compose.material3.MaterialTheme$Values;
import me.quanebex.r8.androidx.compose.material3.MaterialThemeKt;
import me.quanebex.r8.androidx.compose.material3.TabKt;
import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import me.quanebex.r8.io.ktor.util.StringValuesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import me.quanebex.rikkahub.ui.pages.extensions.PromptPageKt$$ExternalSyntheticLambda101;
import me.quanebex.rikkahub.ui.pages.extensions.skills.ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0;
import me.quanebex.r8.rikkahub.ui.pages.mediacreation.MediaCreationComposerKt;
import me.quanebex.r8.ui.richtext.DiffViewKt;

import me.quanebex.r8.org.yaml.snakeyaml.composer.Composer$1;

public final class ActionButtonContent implements Function2 {
    // Selects which composable this lambda renders
    public final byte classId;
    public final boolean active;
    /**
     * onClick is passed straight to whichever button the branch draws and is never invoked here.
     */
    public final Function0 onClick;

    public ActionButtonContent(boolean z, Function0 function, byte b) {
        this.classId = b;
        this.active = z;
        this.onClick = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // The mask argument is discarded and Stack.updateChangedFlags(1) is passed
                // instead, so StopButton gets a constant flag value on every call.
                StringValuesKt.StopButton(this.active, this.onClick, composer, Stack.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                GapComposer composer2 = (GapComposer) obj;
                int intValue = (Integer) obj2;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean active = this.active;
                    Function0 onClick = this.onClick;
                    // When active, this branch emits an empty replace group and draws nothing.
                    // Only the inactive state shows a TextButton bound to onClick.
                    if (active) {
                        // Each branch opens a group with its own key and closes it with
                        // end(false), which lets the composer tell the two states apart when
                        // active flips.
                        composer2.startReplaceGroup(-184701104);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-184802009);
                        // Cached composable lambda, created on first use
                        ComposableLambdaImpl content = DiffViewKt.lambda$1968075274;
                        if (content == null) {
                            PromptPageKt$$ExternalSyntheticLambda101 lambda = new PromptPageKt$$ExternalSyntheticLambda101((byte) 29);
                            content = DiffViewKt.lambda$1968075274 = new ComposableLambdaImpl(1968075274, false, lambda);
                        }
                        // The button's content slot is the shared cached lambda, so only onClick
                        // differs between instances.
                        TabKt.TextButton(onClick, null, false, null, null, null, content, composer2, 805306368, 510);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                GapComposer composer3 = (GapComposer) obj;
                int intValue2 = (Integer) obj2;
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    boolean active2 = this.active;
                    Function0 onClick2 = this.onClick;
                    // When active, this draws a filled Button tinted with the theme's error and
                    // onError colours. When inactive, it draws a plain TextButton. Both call
                    // onClick.
                    if (active2) {
                        composer3.startReplaceGroup(-672530939);
                        PaddingValuesImpl contentPadding = ButtonDefaults.ContentPadding;
                        StaticProvidableCompositionLocal localMaterialTheme = MaterialThemeKt._localMaterialTheme;
                        // Both colours come from the current MaterialTheme colour scheme, read
                        // through the composition local, so the button follows theme changes.
                        ButtonColors buttonColors = ButtonDefaults.buttonColors_ro_MJ88(MaterialTheme$Values.of(composer3.consume(localMaterialTheme)).colorScheme.error, MaterialTheme$Values.of(composer3.consume(localMaterialTheme)).colorScheme.onError, composer3);
                        // This uses the same lazy caching as the other lambdas: the static field
                        // is filled on the first active draw and reused afterwards, under key
                        // 699005181.
                        ComposableLambdaImpl buttonContent = Composer$1.lambda$699005181;
                        if (buttonContent == null) {
                            ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0 lambda2 = new ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0((byte) 22);
                            buttonContent = Composer$1.lambda$699005181 = new ComposableLambdaImpl(699005181, false, lambda2);
                        }
                        TabKt.Button(onClick2, null, false, null, buttonColors, null, null, null, buttonContent, composer3, 805306368, 494);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-672141300);
                        // A separate cached lambda serves the inactive state. It is built with
                        // selector 27 instead of 22.
                        ComposableLambdaImpl textContent = Composer$1.lambda$2031576211;
                        if (textContent == null) {
                            ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0 lambda3 = new ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0((byte) 27);
                            textContent = Composer$1.lambda$2031576211 = new ComposableLambdaImpl(2031576211, false, lambda3);
                        }
                        TabKt.TextButton(onClick2, null, false, null, null, null, textContent, composer3, 805306368, 510);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                GapComposer composer4 = (GapComposer) obj;
                ((Integer) obj2).getClass();
                // Any classId other than 0, 1 or 2 ends here and delegates to GenerateButton with
                // a constant mask.
                MediaCreationComposerKt.GenerateButton(this.active, this.onClick, composer4, Stack.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public ActionButtonContent(boolean z, Function0 function, int i, byte b) {
        this.classId = b;
        this.active = z;
        this.onClick = function;
    }
}
