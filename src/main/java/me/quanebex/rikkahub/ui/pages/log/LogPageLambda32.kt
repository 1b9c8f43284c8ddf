/*
 * Packs twenty-nine small Compose content blocks into one two-argument function object, and
 * classId picks which block runs. Each call gets a composer and an integer of change flags, casts
 * them, and then either emits one widget or tells the composer to skip the group. The widget is a
 * text, an icon, a back button or a drag handle. The blocks keep no state of their own, so they
 * can run in any order. The exceptions are block 0, which calls LogPage, and block 3, which lazily
 * fills a shared icon cache in ConvertersKt._colors. Going by the string resources they read, the
 * blocks serve the log, image-generation, media-creation and memory-file screens.
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import me.quanebex.r8.androidx.compose.ui.graphics.vector.ImageVectorBuilder
import com.dousha.cat.R
import javax.jmdns.impl.ListenerStatus
import kotlin.Unit
import kotlin.UnsignedKt
import kotlin.ranges.RangesKt
import kotlin.text.CharsKt
import kotlin.text.UStringsKt
import kotlinx.datetime.ConvertersKt
import me.quanebex.r8.kotlinx.serialization.json.JsonArrayBuilder
import me.quanebex.asr.WavKt
import org.bouncycastle.util.Arrays
import org.jsoup.parser.`Token$TokenType$EnumUnboxingLocalUtility` as EnumUnboxingLocalUtility
import org.slf4j.helpers.Util

/**
 * classId is fixed at construction and chosen once per instance, so one instance always renders
 * the same block. Any value from 0 to 28 picks a matching branch. Every other byte value,
 * negatives included after toInt, falls through to the else branch and draws the cancel icon.
 */
class LogPageLambda32(val classId: Byte) : Function2<Any?, Any?, Any> {
    /**
     * The Int argument is ignored and classId is always 0, so every instance built through this
     * constructor renders the LogPage branch.
     */
    constructor(i: Int) : this(0.toByte())

    /**
     * The signature is untyped to fit Function2, but every branch requires the first argument to
     * be a GapComposer and the second to be an Int. Anything else, including null, fails the cast
     * with an exception before any UI is emitted. The method always returns Unit.
     */
    override fun invoke(any: Any?, any1: Any?): Any {
        val modifier = Modifier
        val unit = Unit
        // Because the branches are selected by the byte read as an Int, adding a new block means
        // adding a case here. Existing numbers must not be shifted, since callers would then draw
        // the wrong content.
        when (classId.toInt()) {
            0 -> {
                val composer = any as GapComposer
                // The cast only checks that the flags value is an Int. Its value is not used,
                // because LogPage gets a fixed flag value built from 1 instead.
                any1 as Int
                // Unlike the other branches, this one runs no shouldExecute check, so it always
                // calls LogPage.
                LogPage(Stack.updateChangedFlags(1), composer)
                return unit
            }
            1 -> {
                val composer2 = any as GapComposer
                val i = any1 as Int
                // The second argument is false only when the low two bits of the flags equal 2.
                // For example, i = 2 gives 2 and 3 = 2, so false; i = 6 gives 2, so false; i = 3
                // gives 3, so true; i = 1 gives 1, so true. The first argument passes only bit 0.
                // Every branch below repeats this same test.
                if (composer2.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.imggen_page_cancel_generation_title, composer2), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142)
                } else {
                    // When the composer reports that the block need not run, the group has to be
                    // skipped explicitly. Without this call, the composer's slot table would be
                    // left out of step with the emitted content.
                    composer2.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.imggen_page_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // Builds the "Colors" icon once and caches it
                    var vector = ConvertersKt._colors
                    if (vector == null) {
                        // The builder is named "Colors" and uses a 24 by 24 size and viewport.
                        // That matches the 24-unit coordinates used by the path below.
                        val builder = ImageVector.Builder("Colors", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val color = SolidColor(-66398184351465472L)
                        // The path is a sequence of cubic curves. Each moveTo starts a new
                        // sub-path from a point that an earlier curve reached, so the outline is
                        // drawn as several separate arcs rather than one closed shape.
                        val pathBuilder: JsonArrayBuilder = EnumUnboxingLocalUtility.m(17.5798f, 9.71016f)
                        pathBuilder.curveTo(17.0765f, 9.57314f, 16.5468f, 9.5f, 16.0f, 9.5f)
                        pathBuilder.curveTo(13.4668f, 9.5f, 11.3002f, 11.0699f, 10.4202f, 13.2898f)
                        pathBuilder.moveTo(17.5798f, 9.71016f)
                        pathBuilder.curveTo(20.1271f, 10.4036f, 22.0f, 12.7331f, 22.0f, 15.5f)
                        pathBuilder.curveTo(22.0f, 18.8137f, 19.3137f, 21.5f, 16.0f, 21.5f)
                        pathBuilder.curveTo(14.4633f, 21.5f, 13.0615f, 20.9223f, 12.0f, 19.9722f)
                        pathBuilder.moveTo(17.5798f, 9.71016f)
                        pathBuilder.curveTo(17.851f, 9.02618f, 18.0f, 8.2805f, 18.0f, 7.5f)
                        pathBuilder.curveTo(18.0f, 4.18629f, 15.3137f, 1.5f, 12.0f, 1.5f)
                        pathBuilder.curveTo(8.68629f, 1.5f, 6.0f, 4.18629f, 6.0f, 7.5f)
                        pathBuilder.curveTo(6.0f, 8.2805f, 6.14903f, 9.02618f, 6.42018f, 9.71016f)
                        pathBuilder.moveTo(10.4202f, 13.2898f)
                        pathBuilder.curveTo(10.149f, 13.9738f, 10.0f, 14.7195f, 10.0f, 15.5f)
                        pathBuilder.curveTo(10.0f, 17.277f, 10.7725f, 18.8736f, 12.0f, 19.9722f)
                        pathBuilder.moveTo(10.4202f, 13.2898f)
                        pathBuilder.curveTo(8.59146f, 12.792f, 7.11029f, 11.451f, 6.42018f, 9.71016f)
                        pathBuilder.moveTo(6.42018f, 9.71016f)
                        pathBuilder.curveTo(3.87294f, 10.4036f, 2.0f, 12.7331f, 2.0f, 15.5f)
                        pathBuilder.curveTo(2.0f, 18.8137f, 4.68629f, 21.5f, 8.0f, 21.5f)
                        pathBuilder.curveTo(9.53671f, 21.5f, 10.9385f, 20.9223f, 12.0f, 19.9722f)
                        // The finished path data is added to the builder with the SolidColor
                        // above. build must be called only after this, because paths added
                        // afterwards would not be part of the cached vector.
                        ImageVectorBuilder.`addPath_oIyEayM$default`(builder, pathBuilder.content, null, color, 1.5f, 1, 0, 4.0f)
                        vector = builder.build()
                        // The built vector is stored for the next call. Another block or file that
                        // reads ConvertersKt._colors gets this same instance.
                        ConvertersKt._colors = vector
                    }
                    // contentDescription is null here, so the icon carries no accessibility label.
                    IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer3 = any as GapComposer
                val i = any1 as Int
                if (composer3.shouldExecute(i and 1, i and 3 != 2)) {
                    // This branch is identical to branches 15 and 21. All three render the shared
                    // back button with no modifier.
                    Arrays.BackButton(null, composer3, 0)
                } else {
                    composer3.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // Unlike most text branches, this one uses a literal string instead of a
                    // string resource. It passes 6 rather than 0 in the first flag argument, the
                    // same as branch 24, the only other literal.
                    TextKt.Text_Nvy7gAk("Logs", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // The delete icon here has no description. Branch 23 draws the same icon with
                    // the localized delete label.
                    IconKt.Icon_ww6aTOc_2(WavKt.getDelete01(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // This icon is labelled with the localized copy string, so accessibility
                    // services announce it. The branches that pass null get no such label.
                    IconKt.Icon_ww6aTOc_2(Util.getCopy01(), CharsKt.stringResource(R.string.copy, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.media_creation_page_rename_session, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer4 = any as GapComposer
                val i = any1 as Int
                if (composer4.shouldExecute(i and 1, i and 3 != 2)) {
                    // Only the placeholder text is emitted here. Any styling or positioning is
                    // applied by whatever composable receives this block.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.media_creation_page_prompt_placeholder, composer4), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142)
                } else {
                    composer4.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer5 = any as GapComposer
                val i = any1 as Int
                if (composer5.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.sketch_draw_on_image, composer5), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142)
                } else {
                    composer5.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // The eraser icon is labelled with the clear-input string. The label is looked
                    // up through the composer on each run, so it follows the current locale.
                    IconKt.Icon_ww6aTOc_2(ListenerStatus.getEraser(), CharsKt.stringResource(R.string.media_creation_page_clear_input, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer6 = any as GapComposer
                val i = any1 as Int
                if (composer6.shouldExecute(i and 1, i and 3 != 2)) {
                    IconKt.Icon_ww6aTOc_2(UStringsKt.getAdd01(), CharsKt.stringResource(R.string.media_creation_page_add_reference_asset, composer6), null, 0L, composer6, 0, 12)
                } else {
                    composer6.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer7 = any as GapComposer
                val i = any1 as Int
                if (composer7.shouldExecute(i and 1, i and 3 != 2)) {
                    // Both this branch and branch 28 set an explicit size on the icon through
                    // Modifier.size: 24 dp here, 18 dp there. Their last argument is 8 rather than
                    // 12, unlike the icons that keep the default size.
                    IconKt.Icon_ww6aTOc_2(UnsignedKt.getArrowUp02(), CharsKt.stringResource(R.string.media_creation_page_generate, composer7), SizeKt.size_3ABfNKs(modifier, 24.0f), 0L, composer7, 0, 8)
                } else {
                    composer7.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // The drag handle takes its default shape and size arguments here, so only the
                    // flag value differs from a plain default call.
                    MaterialTheme.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    Arrays.BackButton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer8 = any as GapComposer
                val i = any1 as Int
                // This block emits nothing when it runs. It only skips the group when the flags
                // say it need not run, so the slot for it is still opened and closed consistently.
                if (!composer8.shouldExecute(i and 1, i and 3 != 2)) {
                    composer8.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer9 = any as GapComposer
                val i = any1 as Int
                if (composer9.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.media_creation_page_upload_dialog_text, composer9), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142)
                } else {
                    composer9.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.media_creation_page_stop_waiting_text, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // The add icon is drawn without a description here. In branch 12 it carries
                    // the add-reference-asset label, and in branch 27 the add label.
                    IconKt.Icon_ww6aTOc_2(UStringsKt.getAdd01(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            20 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.media_creation_page_new_session, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val composer10 = any as GapComposer
                val i = any1 as Int
                if (composer10.shouldExecute(i and 1, i and 3 != 2)) {
                    Arrays.BackButton(null, composer10, 0)
                } else {
                    composer10.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.media_creation_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    IconKt.Icon_ww6aTOc_2(WavKt.getDelete01(), CharsKt.stringResource(R.string.delete, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // The text is a fixed path-like literal, not a resource, so it is not
                    // localized.
                    TextKt.Text_Nvy7gAk("/topics/food.md", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            25 -> {
                val composer11 = any as GapComposer
                val i = any1 as Int
                if (composer11.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.memory_file_page_aliases, composer11), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142)
                } else {
                    composer11.skipToGroupEnd()
                }
                return unit
            }
            26 -> {
                val composer12 = any as GapComposer
                val i = any1 as Int
                if (composer12.shouldExecute(i and 1, i and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.memory_file_page_title, composer12), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142)
                } else {
                    composer12.skipToGroupEnd()
                }
                return unit
            }
            27 -> {
                val composer13 = any as GapComposer
                val i = any1 as Int
                if (composer13.shouldExecute(i and 1, i and 3 != 2)) {
                    IconKt.Icon_ww6aTOc_2(UStringsKt.getAdd01(), CharsKt.stringResource(R.string.add, composer13), null, 0L, composer13, 0, 12)
                } else {
                    composer13.skipToGroupEnd()
                }
                return unit
            }
            28 -> {
                val composer = any as GapComposer
                val i = any1 as Int
                if (composer.shouldExecute(i and 1, i and 3 != 2)) {
                    // The cancel icon is reused with the delete label and shrunk to 18 dp. It
                    // therefore reads as a delete action even though the glyph is the same as the
                    // cancel button's.
                    IconKt.Icon_ww6aTOc_2(RangesKt.getCancel01(), CharsKt.stringResource(R.string.delete, composer), SizeKt.size_3ABfNKs(modifier, 18.0f), 0L, composer, 0, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This branch handles every classId without its own case, 29 and above as well as
                // negative values.
                val composer14 = any as GapComposer
                val i = any1 as Int
                if (composer14.shouldExecute(i and 1, i and 3 != 2)) {
                    // The cancel icon is labelled with the localized cancel string at the default
                    // size. This contrasts with branch 28, which uses the same glyph for delete.
                    IconKt.Icon_ww6aTOc_2(RangesKt.getCancel01(), CharsKt.stringResource(R.string.cancel, composer14), null, 0L, composer14, 0, 12)
                } else {
                    composer14.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
