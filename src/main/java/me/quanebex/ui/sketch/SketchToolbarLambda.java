/*
 * Draws one of four sketch-toolbar pieces inside Compose: an eraser icon, a selection icon, a
 * text-tool icon or a text label, chosen by the classId byte given at construction. invoke(Object,
 * Object) unboxes the composer and the changed flags, passes both to the singleton for the chosen
 * piece, and returns Unit. Each piece either draws or, when the composer reports nothing to redo,
 * skips its group. The selection and text-tool icons build their vector images on first draw and
 * keep them in static fields, so later draws reuse the same ImageVector.
 */
package me.quanebex.ui.sketch;

import androidx.collection.FloatFloatPair$$ExternalSyntheticOutline0;
import me.quanebex.r8.androidx.compose.material3.IconKt;
import me.quanebex.r8.androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.dousha.cat.R;

import me.quanebex.r8.androidx.compose.ui.graphics.vector.ImageVectorBuilder;

import me.quanebex.r8.io.ktor.util.CharsetKt;

import java.util.ArrayList;

import me.quanebex.r8.javax.jmdns.impl.ListenerStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.quanebex.r8.kotlin.random.RandomKt;
import me.quanebex.r8.kotlin.text.CharsKt;

import me.quanebex.r8.kotlinx.serialization.json.JsonArrayBuilder;

import org.jsoup.parser.Token$TokenType$EnumUnboxingLocalUtility;

// Composable content of the sketch toolbar entries; classId selects which one is drawn.
public final class SketchToolbarLambda implements Function2 {
    /**
     * Fixed for the life of the instance. The switch in invoke maps 0, 1 and 2 to fixed pieces and
     * every other value, such as 3 or -1, to the text-tool icon.
     */
    public final byte classId;

    public SketchToolbarLambda(byte classId) {
        this.classId = classId;
    }

    /**
     * Stateless, so one shared INSTANCE serves every toolbar lambda that selects it; the same
     * holds for the other nested pieces.
     */
    static final class EraserIcon {
        public static final EraserIcon INSTANCE = new EraserIcon();

        EraserIcon() {
        }

        public final void invoke(GapComposer composer, int changed) {
            // When the low bits of changed report unchanged inputs and the composer allows
            // skipping, the body does not run. skipToGroupEnd then moves past the group's earlier
            // content, which keeps the composer's record of groups in step.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The eraser image comes ready-made from ListenerStatus, so nothing is built or
                // cached here; the localized eraser string becomes its content description.
                IconKt.Icon_ww6aTOc_2(ListenerStatus.getEraser(),
                        CharsKt.stringResource(R.string.sketch_dialog_eraser, composer), null, 0L, composer, 0, 12);
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    static final class SelectIcon {
        public static final SelectIcon INSTANCE = new SelectIcon();

        SelectIcon() {
        }

        public final void invoke(GapComposer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The icon is built once and cached.
                ImageVector imageVector = CharsetKt._cursorRectangleSelection01;
                // A null field means no earlier draw has built the image, so the path data below
                // runs only on the first draw after the field is empty.
                if (imageVector == null) {
                    // A default size of 24 by 24 with a 24 by 24 viewport, so every coordinate
                    // below lies on the 0..24 icon grid.
                    ImageVector.Builder builder = ImageVectorBuilder.create("CursorRectangleSelection01", 24.0F, 24.0F,
                            24.0F, 24.0F, 0L, 0, false, 224);
                    // Packed form of Color(0xFF141B34).
                    SolidColor cursorColor = ImageVectorBuilder.solidColor(-66398184351465472L);
                    // Cursor outline: an arrow with a rounded tip near (10.27, 10.27) and a tail
                    // reaching the lower right around (21.46, 21.46), closed back to its start at
                    // (12.77, 19.61).
                    JsonArrayBuilder cursorPath = FloatFloatPair$$ExternalSyntheticOutline0.m_2(12.7723F, 19.6052F,
                            10.8168F, 13.9874F);
                    cursorPath.lineTo(10.8168F, 13.9874F);
                    cursorPath.curveTo(10.0814F, 11.8748F, 9.71367F, 10.8184F, 10.2664F, 10.2662F);
                    cursorPath.curveTo(10.8191F, 9.71389F, 11.8762F, 10.0813F, 13.9906F, 10.8162F);
                    cursorPath.lineTo(19.601F, 12.7661F);
                    cursorPath.curveTo(20.7738F, 13.1737F, 21.3603F, 13.3775F, 21.4868F, 13.7723F);
                    cursorPath.curveTo(21.5217F, 13.8811F, 21.5337F, 13.996F, 21.5222F, 14.1096F);
                    cursorPath.curveTo(21.4802F, 14.522F, 20.9488F, 14.8429F, 19.8859F, 15.4845F);
                    cursorPath.curveTo(19.2044F, 15.8958F, 18.8637F, 16.1015F, 18.7728F, 16.4119F);
                    cursorPath.curveTo(18.7471F, 16.4998F, 18.7361F, 16.5912F, 18.7402F, 16.6827F);
                    cursorPath.curveTo(18.7549F, 17.0057F, 19.0371F, 17.2863F, 19.6016F, 17.8473F);
                    cursorPath.lineTo(21.4569F, 19.6912F);
                    cursorPath.lineTo(21.4569F, 19.6912F);
                    cursorPath.curveTo(21.7347F, 19.9673F, 21.8735F, 20.1053F, 21.9373F, 20.2597F);
                    cursorPath.curveTo(22.0206F, 20.4617F, 22.0209F, 20.6885F, 21.9381F, 20.8907F);
                    cursorPath.curveTo(21.8748F, 21.0453F, 21.7363F, 21.1837F, 21.4593F, 21.4605F);
                    cursorPath.lineTo(21.4593F, 21.4605F);
                    cursorPath.lineTo(21.4593F, 21.4605F);
                    cursorPath.curveTo(21.1829F, 21.7366F, 21.0448F, 21.8747F, 20.8904F, 21.9379F);
                    cursorPath.curveTo(20.6884F, 22.0207F, 20.4619F, 22.0207F, 20.2599F, 21.9379F);
                    cursorPath.curveTo(20.1055F, 21.8747F, 19.9673F, 21.7366F, 19.691F, 21.4605F);
                    cursorPath.lineTo(19.691F, 21.4605F);
                    cursorPath.lineTo(17.8288F, 19.5998F);
                    cursorPath.lineTo(17.8288F, 19.5998F);
                    cursorPath.curveTo(17.2736F, 19.045F, 16.9959F, 18.7676F, 16.6773F, 18.7509F);
                    cursorPath.curveTo(16.5809F, 18.7459F, 16.4843F, 18.7577F, 16.392F, 18.7858F);
                    cursorPath.curveTo(16.0867F, 18.8786F, 15.8841F, 19.2146F, 15.4789F, 19.8867F);
                    cursorPath.curveTo(14.8453F, 20.9377F, 14.5285F, 21.4632F, 14.1218F, 21.5094F);
                    cursorPath.curveTo(14.0019F, 21.5231F, 13.8804F, 21.5104F, 13.7658F, 21.4724F);
                    cursorPath.curveTo(13.3774F, 21.3435F, 13.1757F, 20.764F, 12.7723F, 19.6052F);
                    cursorPath.close();
                    // The cursor and the frame use equal colours and a 1.5 stroke width and differ
                    // in a single integer argument.
                    ImageVectorBuilder.addPath_oIyEayM$default(builder, cursorPath.content, null, cursorColor, 1.5F,
                            0, 1, 4.0F);
                    SolidColor frameColor = ImageVectorBuilder.solidColor(-66398184351465472L);
                    // Frame pieces of a dashed square from (2, 2) to (18, 18). For example, (2,
                    // 8.5) to (2, 11.5) is a 3-unit dash on the left edge, and (4.5, 18) curving
                    // to (2, 15.5) is a corner of radius 2.5. The lower-right corner stays open
                    // where the cursor sits.
                    JsonArrayBuilder framePath = new JsonArrayBuilder((byte) 1);
                    framePath.moveTo(2.0F, 8.5F);
                    framePath.verticalLineTo(11.5F);
                    framePath.moveTo(11.5F, 2.0F);
                    framePath.horizontalLineTo(8.5F);
                    // Half-unit stubs at (8.5, 18) and (18, 9) end the bottom and right edges just
                    // before the cursor's area.
                    framePath.moveTo(8.5F, 18.0F);
                    framePath.horizontalLineTo(9.0F);
                    framePath.moveTo(18.0F, 9.0F);
                    framePath.verticalLineTo(8.5F);
                    framePath.moveTo(4.5F, 18.0F);
                    framePath.curveTo(3.11929F, 18.0F, 2.0F, 16.8807F, 2.0F, 15.5F);
                    framePath.moveTo(2.0F, 4.5F);
                    framePath.curveTo(2.0F, 3.11929F, 3.11929F, 2.0F, 4.5F, 2.0F);
                    framePath.moveTo(18.0F, 4.5F);
                    framePath.curveTo(18.0F, 3.11929F, 16.8807F, 2.0F, 15.5F, 2.0F);
                    ImageVectorBuilder.addPath_oIyEayM$default(builder, framePath.content, null, frameColor, 1.5F,
                            1, 1, 4.0F);
                    imageVector = builder.build();
                    // Once stored, the image makes the null check above fail on every later draw,
                    // so the builder is not run again.
                    CharsetKt._cursorRectangleSelection01 = imageVector;
                }
                // Both branches end here with the cached or freshly built image, described by the
                // select string.
                IconKt.Icon_ww6aTOc_2(imageVector, CharsKt.stringResource(R.string.sketch_dialog_select, composer),
                        null, 0L, composer, 0, 12);
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    static final class TypeIcon {
        public static final TypeIcon INSTANCE = new TypeIcon();

        TypeIcon() {
        }

        public final void invoke(GapComposer composer, int changed) {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                // The icon is built once and cached.
                ImageVector imageVector = RandomKt._type;
                // The text-tool image has its own field, separate from the selection icon's, so
                // each image is built and cached on its own.
                if (imageVector == null) {
                    ImageVector.Builder builder = ImageVectorBuilder.create("Type", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 224);
                    SolidColor baseColor = ImageVectorBuilder.solidColor(-66398184351465472L);
                    ArrayList pathData = new ArrayList<>(32);
                    // The helper fills pathData with the first path from these coordinates, and
                    // the list goes to addPath as it is.
                    Token$TokenType$EnumUnboxingLocalUtility.m$1(15.0F, 21.0F, pathData, 9.0F);
                    ImageVectorBuilder.addPath_oIyEayM$default(builder, pathData, null, baseColor, 1.5F, 1, 1, 4.0F);
                    SolidColor stemColor = ImageVectorBuilder.solidColor(-66398184351465472L);
                    // The stem runs down the centre from (12, 3) to (12, 21.0008). From its top,
                    // two mirrored curves sweep out to x = 19 and x = 5 (12 plus or minus 7) and
                    // end at y = 5.90215, forming the letter's top bar.
                    JsonArrayBuilder stemPath = new JsonArrayBuilder((byte) 1);
                    stemPath.moveTo(12.0F, 3.00001F);
                    stemPath.verticalLineTo(21.0008F);
                    stemPath.moveTo(12.0F, 3.00001F);
                    stemPath.curveTo(13.3874F, 3.00001F, 15.1695F, 3.03055F, 16.5884F, 3.17649F);
                    stemPath.curveTo(17.1885F, 3.2382F, 17.4886F, 3.26906F, 17.7541F, 3.37791F);
                    stemPath.curveTo(18.3066F, 3.60429F, 18.7518F, 4.10063F, 18.9194F, 4.67681F);
                    stemPath.curveTo(19.0F, 4.95382F, 19.0F, 5.26992F, 19.0F, 5.90215F);
                    stemPath.moveTo(12.0F, 3.00001F);
                    stemPath.curveTo(10.6126F, 3.00001F, 8.83047F, 3.03055F, 7.41161F, 3.17649F);
                    stemPath.curveTo(6.8115F, 3.2382F, 6.51144F, 3.26906F, 6.24586F, 3.37791F);
                    stemPath.curveTo(5.69344F, 3.60429F, 5.24816F, 4.10063F, 5.08057F, 4.67681F);
                    stemPath.curveTo(5.0F, 4.95382F, 5.0F, 5.26992F, 5.0F, 5.90215F);
                    ImageVectorBuilder.addPath_oIyEayM$default(builder, stemPath.content, null, stemColor, 1.5F,
                            1, 0, 4.0F);
                    imageVector = builder.build();
                    RandomKt._type = imageVector;
                }
                // The text tool uses R.string.sketch_dialog_text, as TextLabel does, so this
                // icon's description and the label read the same.
                IconKt.Icon_ww6aTOc_2(imageVector, CharsKt.stringResource(R.string.sketch_dialog_text, composer),
                        null, 0L, composer, 0, 12);
                return;
            }
            composer.skipToGroupEnd();
        }
    }

    static final class TextLabel {
        public static final TextLabel INSTANCE = new TextLabel();

        TextLabel() {
        }

        public final void invoke(GapComposer composer, int changed) {
            // This is the same skip test as in the icons with the branches reversed: a skip
            // returns early, and drawing falls through to Text.
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                composer.skipToGroupEnd();
                return;
            }
            // Only the string is given; the nulls and zeros leave the other Text parameters unset
            // at this call.
            TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.sketch_dialog_text, composer), null, 0L, null, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The arguments arrive as Object because Function2 is generic. The cast and the unboxing
        // expect a GapComposer and an Integer and throw for anything else, including a null
        // changed value.
        GapComposer composer = (GapComposer) composerArg;
        int changed = (Integer) changedArg;
        // Case order differs from the nested classes' order: 1 is the text label and 2 the
        // selection icon.
        switch (classId) {
            case 0:
                EraserIcon.INSTANCE.invoke(composer, changed);
                break;
            case 1:
                TextLabel.INSTANCE.invoke(composer, changed);
                break;
            case 2:
                SelectIcon.INSTANCE.invoke(composer, changed);
                break;
            default:
                TypeIcon.INSTANCE.invoke(composer, changed);
                break;
        }
        // A composable body yields no value, so Unit.INSTANCE fills Function2's return type.
        return Unit.INSTANCE;
    }
}
