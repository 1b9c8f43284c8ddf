/*
 * R8 layer: file facades of androidx.compose.material3 that the R8 output calls (with R8's renamed,
 * merged or cut functions, and app code that R8 hosted on them); Kotlin can't name a facade, so each
 * name is a typealias of its shim under me.quanebex.r8 (Java files import the shim instead).
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

typealias AlertDialogKt = me.quanebex.r8.androidx.compose.material3.AlertDialogKt

typealias CardKt = me.quanebex.r8.androidx.compose.material3.CardKt

typealias IconKt = me.quanebex.r8.androidx.compose.material3.IconKt

typealias MaterialThemeKt = me.quanebex.r8.androidx.compose.material3.MaterialThemeKt

typealias MenuKt = me.quanebex.r8.androidx.compose.material3.MenuKt

typealias PrecisionPointer = me.quanebex.r8.androidx.compose.material3.PrecisionPointer

typealias TabKt = me.quanebex.r8.androidx.compose.material3.TabKt

typealias TextKt = me.quanebex.r8.androidx.compose.material3.TextKt

typealias ProgressIndicatorKt = me.quanebex.r8.androidx.compose.material3.ProgressIndicatorKt

typealias WavyProgressIndicatorKt = me.quanebex.r8.androidx.compose.material3.WavyProgressIndicatorKt

/** MaterialTheme.Values under its JVM name, as the R8 output reads it. */
typealias `MaterialTheme$Values` = MaterialTheme.Values

/** Text-Nvy7gAk as the R8 output calls it without its facade (ASRProviderConfigureLambda): TextKt's shim. */
fun Text_Nvy7gAk(
    text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = TextKt.Text_Nvy7gAk(
    text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
)

typealias AppBarKt = me.quanebex.r8.androidx.compose.material3.AppBarKt

/**
 * The scroll behavior of exitUntilCollapsedScrollBehavior(), a class private to its file, as the
 * R8 output names it: held as the public TopAppBarScrollBehavior that it implements.
 */
typealias ExitUntilCollapsedScrollBehavior = TopAppBarScrollBehavior

/** DropdownMenuItemContent and SliderImpl as MenuComposeLambda restarts them: MenuKt's shims. */
fun DropdownMenuItemContent(
    text: Function2<*, *, *>, onClick: Function0<*>, modifier: Modifier, leadingIcon: Function2<*, *, *>?,
    trailingIcon: Function2<*, *, *>?, enabled: Boolean, colors: MenuItemColors, contentPadding: PaddingValues,
    composer: Composer, changed: Int,
) = MenuKt.DropdownMenuItemContent(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, composer, changed)

fun SliderImpl(
    modifier: Modifier, state: SliderState, enabled: Boolean, onValueChange: Function1<*, *>, onValueChangeFinished: Function0<*>?,
    interactionSource: MutableInteractionSource, track: Function3<*, *, *, *>, thumb: Function3<*, *, *, *>,
    composer: Composer, changed: Int,
) = MenuKt.SliderImpl(modifier, state, enabled, onValueChange, onValueChangeFinished, interactionSource, track, thumb, composer, changed)

/** LegacyOneRowSnackbar as SnackbarLambda11 restarts it (its colours as Colors): SnackbarKt's shim of the private one. */
@Composable
fun LegacyOneRowSnackbar(
    text: @Composable () -> Unit, action: @Composable (() -> Unit)?, dismissAction: @Composable (() -> Unit)?,
    actionTextStyle: TextStyle, actionTextColor: Color, dismissActionColor: Color,
) = me.quanebex.r8.androidx.compose.material3.SnackbarKt.LegacyOneRowSnackbar(
    text, action, dismissAction, actionTextStyle, actionTextColor.value.toLong(), dismissActionColor.value.toLong(), currentComposer, 0,
)

/** TextFieldLabelPosition.Cutout under its JVM name (MenuKt$$ExternalSyntheticLambda10's cutout box). */
typealias `TextFieldLabelPosition$Cutout` = TextFieldLabelPosition.Cutout

typealias ContentColorKt = me.quanebex.r8.androidx.compose.material3.ContentColorKt

/** The chat page as MenuKt$$ExternalSyntheticLambda10 restarts it from okhttp's Headers.Companion. */
fun okhttp3.Headers.Companion.ChatPage(
    id: kotlin.uuid.Uuid, text: String, files: java.util.ArrayList<*>, nodeId: kotlin.uuid.Uuid, composer: Composer, changed: Int,
) = me.quanebex.r8.runComposable(composer, changed) { me.quanebex.rikkahub.ui.pages.chat.ChatPage(id.toString(), text) }

/** The private composition local of MaterialTheme.Values, as ChatInputLambda30 imports it: MaterialThemeKt's shim. */
val _localMaterialTheme: ProvidableCompositionLocal<MaterialTheme.Values> get() = MaterialThemeKt._localMaterialTheme

/** Text as ChatInputLambda30 calls it in its compiled form (its colour a Long or a Color): TextKt's shim. */
fun Text(
    text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = TextKt.Text_Nvy7gAk(
    text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
)

fun Text(
    text: String, modifier: Modifier?, color: Color, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = Text(
    text, modifier, color.value.toLong(), autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
)

/** Button as ChatInputLambda30 calls it in its compiled form (five optional arguments left by R8): TabKt's shim. */
fun Button(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?,
    content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
) = TabKt.Button(onClick, modifier, enabled, a, b, c, d, e, content, composer, changed, defaults)

/** LinearWavyProgressIndicator (the determinate one) as ChatInputLambda30 calls it: WavyProgressIndicatorKt's shim. */
fun LinearWavyProgressIndicator(
    progress: Function0<Float>, modifier: Modifier?, color: Long, trackColor: Long, stroke: Stroke?, trackStroke: Stroke?,
    gapSize: Float, stopSize: Float, amplitude: Function1<*, *>?, wavelength: Float, waveSpeed: Float,
    composer: Composer, changed: Int, defaults: Int,
) = WavyProgressIndicatorKt.LinearWavyProgressIndicator_1YwxWKA(
    progress, modifier, color, trackColor, stroke, trackStroke, gapSize, stopSize, amplitude, wavelength, waveSpeed,
    composer, changed, defaults,
)

/** A tool renderer's Summary in its compiled form, as MenuKt$$ExternalSyntheticLambda0's tool row calls it. */
fun me.quanebex.rikkahub.ui.components.message.tools.ToolUIRenderer.Summary(
    ctx: me.quanebex.rikkahub.ui.components.message.tools.ToolUIContext, composer: Composer, changed: Int,
) = me.quanebex.r8.runComposable(composer, 0) { Summary(ctx) }
