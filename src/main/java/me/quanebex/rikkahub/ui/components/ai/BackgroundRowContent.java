/*
 * Provides three-argument composable content for button rows and animated labels, chosen by
 * classId and driven by one captured boolean. Each branch receives a scope, a GapComposer and an
 * Integer mask, and checks the mask to decide between drawing and skipping. It then either emits a
 * Text whose string resource flips with the boolean, or builds a Row layout node by hand. The node
 * setters and the Modifier companion are fetched once at the top of invoke and shared by the two
 * branches that create rows.
 */
package me.quanebex.rikkahub.ui.components.ai;

import me.quanebex.r8.androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import me.quanebex.r8.androidx.compose.foundation.layout.OffsetKt;
import me.quanebex.r8.androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import me.quanebex.r8.androidx.compose.foundation.layout.SizeKt;
import me.quanebex.r8.androidx.compose.material3.ButtonDefaults;
import me.quanebex.r8.androidx.compose.material3.IconKt;
import me.quanebex.r8.androidx.compose.material3.TextKt;
import me.quanebex.r8.androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import me.quanebex.r8.androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import me.quanebex.r8.androidx.compose.ui.Modifier$Companion;
import me.quanebex.r8.androidx.compose.ui.node.ComposeUiNode;
import me.quanebex.r8.androidx.compose.ui.node.ComposeUiNode$Companion;
import me.quanebex.r8.androidx.compose.ui.node.LayoutNode;
import androidx.room.InvalidationTracker$$ExternalSyntheticLambda0;

import com.dousha.cat.R;

import kotlin.Unit;
import me.quanebex.r8.kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;
import me.quanebex.r8.kotlin.text.CharsKt;
import me.quanebex.r8.kotlin.text.UStringsKt;

import me.quanebex.rikkahub.ui.pages.setting.SettingMediaPageKt$$ExternalSyntheticLambda14;

import me.quanebex.r8.okhttp3.Cookie$Companion;

import org.jsoup.parser.Token$TokenType$EnumUnboxingLocalUtility;

public final class BackgroundRowContent implements Function3 {
    // Selects which composable this lambda renders
    public final byte classId;
    public final boolean active;

    public BackgroundRowContent(byte b, boolean z) {
        this.classId = b;
        this.active = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // These ComposeUiNode setters and the LayoutNode constructor are read before the switch
        // because case 1 and the default branch both emit a layout node and apply them in the same
        // order.
        Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
        Updater$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
        Updater$$ExternalSyntheticLambda0 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
        Updater$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
        InvalidationTracker$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        switch (this.classId) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                GapComposer composer = (GapComposer) obj2;
                int intValue = (Integer) obj3;
                // Calling getClass on the scope only forces a null check. The text-only branches
                // do not otherwise use the scope.
                rowScope.getClass();
                // With three parameters the mask is tested against 17 rather than 3. A mask of 16
                // gives (0, false), while any mask with bit 4 clear makes the second argument
                // true.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // The label shows the stopping text while active and the stop text otherwise.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(this.active ? R.string.background_tasks_stopping : R.string.stop, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
                GapComposer composer2 = (GapComposer) obj2;
                int intValue2 = (Integer) obj3;
                animatedVisibilityScope.getClass();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // The Row layout is built inline here, with start arrangement and top
                    // alignment, so each node step below must stay in its current order.
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment$Companion.Top, composer2, 0);
                    int hashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap compositionLocalScope = (PersistentCompositionLocalHashMap) composer2.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = SetsKt.materializeModifier(composer2, companion);
                    ComposeUiNode.Companion_2.getClass();
                    // startReusableNode must come before createNode or useNode, and the node is
                    // closed by end(true) after its children.
                    composer2.startReusableNode();
                    // While the composer is inserting, a new LayoutNode is created from the shared
                    // constructor. On recomposition the existing node is reused instead.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    // The measure policy, composition locals and key hash are applied first, and
                    // reconcile_impl runs before the modifier is set. The default branch uses the
                    // same order.
                    Stack.set_impl(composer2, rowMeasurePolicy, setMeasurePolicy);
                    Stack.set_impl(composer2, compositionLocalScope, setResolvedCompositionLocals);
                    Stack.set_impl(composer2, hashCode, setCompositeKeyHash);
                    Stack.reconcile_impl(composer2);
                    Stack.set_impl(composer2, materializedModifier, setModifier);
                    // A spacer of ButtonDefaults.IconSpacing width sits before the label inside
                    // the row.
                    OffsetKt.Spacer(composer2, SizeKt.width_3ABfNKs(companion, ButtonDefaults.IconSpacing));
                    // The key given to m and the string resource both switch with active: the
                    // label reads backing up while active and back up now otherwise.
                    TextKt.Text_Nvy7gAk(Token$TokenType$EnumUnboxingLocalUtility.m(composer2, this.active ? 1859212406 : 1859336406, this.active ? R.string.backup_page_backing_up : R.string.backup_page_backup_now, composer2, false), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                RowScope rowScope2 = (RowScope) obj;
                GapComposer composer3 = (GapComposer) obj2;
                int intValue3 = (Integer) obj3;
                rowScope2.getClass();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    // Only the active state shows a wavy circular progress indicator sized to
                    // ButtonDefaults.IconSize, followed by a spacer. The inactive group is left
                    // empty so the two states keep separate group keys.
                    if (this.active) {
                        composer3.startReplaceGroup(713324822);
                        WavyProgressIndicatorKt.CircularWavyProgressIndicator_hvuEXSk(SizeKt.size_3ABfNKs(companion, ButtonDefaults.IconSize), 0L, 0L, null, null, 0.0f, 0.0f, 0.0f, 0.0f, composer3, 0, 510);
                        OffsetKt.Spacer(composer3, SizeKt.width_3ABfNKs(companion, ButtonDefaults.IconSpacing));
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(713519905);
                        composer3.endReplaceGroup();
                    }
                    // The label follows the indicator and reads restoring while active, restore
                    // now otherwise.
                    TextKt.Text_Nvy7gAk(Token$TokenType$EnumUnboxingLocalUtility.m(composer3, this.active ? 713590523 : 713697721, this.active ? R.string.backup_page_restoring : R.string.backup_page_restore_now, composer3, false), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                RowScope rowScope3 = (RowScope) obj;
                GapComposer composer4 = (GapComposer) obj2;
                int intValue4 = (Integer) obj3;
                rowScope3.getClass();
                if (composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    // Toggles between the two labels, showing deselect all whenever active is true
                    // and select all otherwise.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(this.active ? R.string.media_creation_page_deselect_all : R.string.media_creation_page_select_all, composer4), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                RowScope rowScope4 = (RowScope) obj;
                GapComposer composer5 = (GapComposer) obj2;
                int intValue5 = (Integer) obj3;
                rowScope4.getClass();
                if (composer5.shouldExecute((intValue5 & 17) != 16, intValue5 & 1)) {
                    // Unlike case 1, this row centres its children both horizontally and
                    // vertically.
                    RowMeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(OffsetKt.Center, Alignment$Companion.CenterVertically, composer5, 54);
                    int hashCode2 = Long.hashCode(composer5.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap compositionLocalScope2 = (PersistentCompositionLocalHashMap) composer5.getCurrentCompositionLocalMap();
                    Modifier materializedModifier2 = SetsKt.materializeModifier(composer5, companion);
                    ComposeUiNode.Companion_2.getClass();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeConstructor);
                    } else {
                        composer5.useNode();
                    }
                    Stack.set_impl(composer5, rowMeasurePolicy2, setMeasurePolicy);
                    Stack.set_impl(composer5, compositionLocalScope2, setResolvedCompositionLocals);
                    Stack.set_impl(composer5, hashCode2, setCompositeKeyHash);
                    Stack.reconcile_impl(composer5);
                    Stack.set_impl(composer5, materializedModifier2, setModifier);
                    // The add icon is always shown. Its content description comes from a string
                    // resource so accessibility services can read it.
                    IconKt.Icon_ww6aTOc_2(UStringsKt.getAdd01(), CharsKt.stringResource(R.string.setting_provider_page_add_model, composer5), null, 0L, composer5, 0, 12);
                    // Cached composable lambda, created on first use
                    ComposableLambdaImpl visibleContent = Cookie$Companion.lambda$2012825465;
                    if (visibleContent == null) {
                        SettingMediaPageKt$$ExternalSyntheticLambda14 lambda = new SettingMediaPageKt$$ExternalSyntheticLambda14((byte) 6);
                        visibleContent = Cookie$Companion.lambda$2012825465 = new ComposableLambdaImpl(2012825465, false, lambda);
                    }
                    // AnimatedVisibility is called with RowScopeInstance as its receiver and
                    // active as its visibility flag, so the cached content appears beside the icon
                    // only while active is true.
                    AnimatedContentKt.AnimatedVisibility(RowScopeInstance.INSTANCE, this.active, null, null, null, null, visibleContent, composer5, 1572870, 30);
                    // end(true) closes the node opened by startReusableNode, so it must come after
                    // both children.
                    composer5.endNode();
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
