/*
 * Turns a Compose AnnotatedString into an Android SpannableString, measures it through a cached
 * platform text layout and draws that layout behind a multi-content Layout that places composable
 * inlines over their placeholder characters. Inline-annotated ranges are replaced by
 * object-replacement placeholders, and every style, link and font range is remapped through an
 * offset table built during that replacement. A selection container shares one registry through a
 * composition local. Each text registers itself, reports its coordinates and layout, and
 * increments the registry's layoutVersion so that handles and the toolbar effect run again.
 * Selection handles are popups placed at caret positions converted into window space, and they are
 * hidden outside the registry's visible bounds unless one is being dragged. Two helpers append
 * inline annotations and widen font metrics for custom spans.
 */
package me.quanebex.bettertext.text

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Every method of an empty NestedScrollConnection keeps its default and consumes nothing, so
 * pairing it with a dispatcher lets a text send scroll deltas to its ancestors without reacting to
 * them itself.
 */
internal val NoScrollConnection = object : NestedScrollConnection {}

@Composable
internal fun BetterSelectionContainer(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit,
) {
    // The registry is created once, but padding, density and layout direction are reassigned on
    // every recomposition, so it always reads the current values.
    val registry = remember { SelectionRegistry() }
    registry.obscuredPadding = contentPadding
    registry.density = LocalDensity.current
    registry.layoutDirection = LocalLayoutDirection.current
    val focusRequester = remember { FocusRequester() }
    val haptics = LocalHapticFeedback.current
    val textToolbar = LocalTextToolbar.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val isDragInProgress = remember { mutableStateOf(false) }
    // Gestures are rebuilt only when the registry changes; their callbacks are reassigned below on
    // each recomposition instead.
    val gestures = remember(registry) { SelectionGestures(registry) }
    // Starting a selection moves focus to the container's focusable box and plays a long-press
    // haptic; it is remembered per haptics instance so the lambda is not reallocated on every
    // recomposition.
    gestures.onStart = remember(haptics) {
        {
            focusRequester.requestFocus()
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    gestures.onMove = remember(haptics) {
        { haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
    }
    // Nested BetterText calls read this registry through LocalSelectionRegistry and register
    // themselves with it; outside a container they see no registry and stay unselectable.
    CompositionLocalProvider(LocalSelectionRegistry provides registry) {
        // focusRequester sits before focusable so that requestFocus from onStart reaches this
        // box's focus target, and the captured coordinates serve as the reference space for handle
        // placement.
        Box(
            modifier = modifier
                .onGloballyPositioned { registry.containerCoordinates = it }
                .focusRequester(focusRequester)
                .focusable()
                .pointerInput(gestures) { gestures.detect(this, isDragInProgress) },
        ) {
            content()
        }
    }
    SelectionHandles(registry, gestures, isDragInProgress)

    val density = LocalDensity.current
    // The effect restarts whenever the drag flag flips, and the restart cancels the previous
    // coroutine, so autoScroll runs only while a drag is active.
    LaunchedEffect(isDragInProgress.value, density) {
        if (isDragInProgress.value) {
            gestures.autoScroll(density)
        }
    }

    // These values serve as effect keys, so the registry update runs again after any change of
    // selection, drag state or a registered text's layout.
    val currentSelection = registry.currentSelection
    val layoutVersion = registry.layoutVersion
    // This uses the same 25dp as the handle size in SelectionHandle.
    val thresholdPx = with(density) { 25.dp.toPx() }
    LaunchedEffect(
        currentSelection,
        isDragInProgress.value,
        layoutVersion,
    ) {
        registry.update(
            currentSelection = currentSelection,
            textToolbar = textToolbar,
            thresholdPx = thresholdPx,
            isDragInProgress = isDragInProgress,
            scope = scope,
            clipboard = clipboard,
        )
    }
    // If the toolbar instance changes or the container leaves composition, the toolbar is hidden,
    // but only when a selection still exists.
    DisposableEffect(textToolbar) {
        onDispose {
            if (registry.currentSelection != null) {
                textToolbar.hide()
            }
        }
    }
    DisposableEffect(registry) {
        onDispose { registry.clear() }
    }
}

@Composable
internal fun BetterText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle,
    inlineComposables: Map<String, BetterInline> = emptyMap(),
    maxLines: Int = Int.MAX_VALUE,
) {
    // A zero or negative maxLines throws IllegalArgumentException before any work is done.
    require(maxLines > 0) { "maxLines must be positive" }
    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current
    // All span building is cached, and it runs again only when the text, the inline map, the
    // style, the density or the font resolver changes.
    val preparedText = remember(
        text,
        inlineComposables,
        style,
        density,
        fontFamilyResolver,
    ) {
        val paragraphStyle = style.toParagraphStyle()
        val spanStyle = style.toSpanStyle()
        val source = text.text
        // Sorting by start lets a single forward cursor copy the plain text between inline ranges.
        val inlineRanges = text.getStringAnnotations("me.quanebex.bettertext.inline", 0, source.length)
            .sortedBy { it.start }

        // Replace every inline range with placeholder characters and remember where each source index lands.
        val builder = StringBuilder(source.length)
        // The map has length + 1 entries so that an exclusive end equal to source.length also has
        // a target. Example: for "abXc" with X as a two-segment inline, the map becomes
        // [0,1,2,4,5].
        val offsetMap = IntArray(source.length + 1)
        // This maps the source index of an empty inline to the output index of its first
        // placeholder.
        val emptyRangeEnds = HashMap<Int, Int>()
        val inlineItems = ArrayList<InlineItem>()
        var cursor = 0
        for (range in inlineRanges) {
            val start = range.start
            val end = range.end
            // A range that overlaps one already consumed, or that is inverted, is skipped. So is a
            // key missing from inlineComposables, and in both cases its text is copied as ordinary
            // characters.
            if (start < cursor || start > end) continue
            val inline = inlineComposables[range.item] ?: continue
            val segmentCount = when (inline) {
                is DrawnInline -> inline.segmentCount
                is ComposableInline -> 1
            }
            // This copies the plain text before the inline and records where each copied character
            // lands.
            while (cursor < start) {
                offsetMap[cursor] = builder.length
                builder.append(source[cursor])
                cursor++
            }
            val inlineStart = builder.length
            // Every source index inside the inline maps to the placeholder start. A range lying
            // strictly inside an inline therefore collapses to zero length and is dropped later.
            for (index in start until end) {
                offsetMap[index] = inlineStart
            }
            // With zero segments, the inline's text disappears without a placeholder and no
            // InlineItem is recorded; its indices then point at the next output character.
            if (segmentCount > 0) {
                if (start == end) {
                    // When several empty inlines share one index, putIfAbsent keeps the first of
                    // them.
                    emptyRangeEnds.putIfAbsent(start, inlineStart)
                }
                repeat(segmentCount) { builder.append('\uFFFC') }
                // An inline without source text is followed by a word joiner.
                if (start == end) {
                    // The joiner occupies an output index. Example: an empty inline at 1 in "ab"
                    // yields a, placeholder, joiner, b, so b maps to 3 and the end sentinel to 4.
                    builder.append('\u2060')
                }
                // The item keeps the placeholder start, the segment count and the replaced source
                // text for the span and composable passes below.
                inlineItems.add(InlineItem(inline, inlineStart, segmentCount, source.substring(start, end)))
            }
            cursor = end
        }
        while (cursor < source.length) {
            offsetMap[cursor] = builder.length
            builder.append(source[cursor])
            cursor++
        }
        // This is the sentinel for exclusive ends at the end of the text.
        offsetMap[source.length] = builder.length
        // Ranges ending at an empty inline must end before its placeholder.
        val endOffsetMap = if (emptyRangeEnds.isEmpty()) {
            offsetMap
        } else {
            // A copy is used so that start lookups keep the original map. In the "ab" example, a
            // range 0..1 ends at 1 instead of 3, which leaves the placeholder and the joiner
            // outside it.
            offsetMap.copyOf().also { copy ->
                for ((key, value) in emptyRangeEnds) {
                    copy[key] = value
                }
            }
        }

        val spannable = SpannableString(builder.toString())
        val fontSize = spanStyle.fontSize
        val background = spanStyle.background
        val fontSynthesis = spanStyle.fontSynthesis
        val fontStyle = spanStyle.fontStyle
        val fontWeight = spanStyle.fontWeight
        val fontFamily = spanStyle.fontFamily
        // An sp size is converted directly to pixels, while an em size multiplies a 14sp base.
        // Example: 1.5em at density 2 with font scale 1 gives 28px × 1.5 = 42px. Any other unit
        // falls back to 14sp.
        val baseTextSize = when {
            fontSize.isSp -> with(density) { fontSize.toPx() }
            fontSize.isEm -> with(density) { 14.sp.toPx() } * fontSize.value
            else -> with(density) { 14.sp.toPx() }
        }

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.density = density.density
        paint.textSize = baseTextSize
        // An unspecified style color draws black.
        paint.color = (if (style.color != Color.Unspecified) style.color else Color.Black).toArgb()
        paint.typeface = fontFamilyResolver.resolve(
            fontFamily,
            fontWeight ?: FontWeight.Normal,
            fontStyle ?: FontStyle.Normal,
            fontSynthesis ?: FontSynthesis.All,
        ).value as Typeface
        val letterSpacing = spanStyle.letterSpacing
        // Paint.letterSpacing is in ems, so an sp spacing is divided by the base size. Example:
        // 1sp at density 2 is 2px / 28px ≈ 0.071em.
        val letterSpacingEm = when (letterSpacing.type) {
            TextUnitType.Sp -> with(density) { letterSpacing.toPx() } / baseTextSize
            TextUnitType.Em -> letterSpacing.value
            else -> null
        }
        paint.letterSpacing = letterSpacingEm ?: 0f
        // Decoration from the base style applies to the whole paint, and per-range decorations are
        // added as spans below.
        spanStyle.textDecoration?.let { decoration ->
            paint.isUnderlineText = TextDecoration.Underline in decoration
            paint.isStrikeThruText = TextDecoration.LineThrough in decoration
        }
        spanStyle.fontFeatureSettings?.let { paint.fontFeatureSettings = it }
        // The style background covers the entire output text, including placeholders.
        if (background != Color.Unspecified) {
            spannable.setSpan(
                BackgroundColorSpan(background.toArgb()),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        val links = ArrayList<LinkRange>()
        // Starts go through offsetMap and ends through endOffsetMap, and any link that ends up
        // empty after remapping is dropped.
        for (range in text.getLinkAnnotations(0, source.length)) {
            val start = offsetMap[range.start]
            val end = endOffsetMap[range.end]
            if (start < end) {
                links.add(LinkRange(range.item, start, end))
            }
        }
        val spanRanges = ArrayList<AnnotatedString.Range<SpanStyle>>()
        for (range in text.spanStyles) {
            val start = offsetMap[range.start]
            val end = endOffsetMap[range.end]
            if (start < end) {
                spanRanges.add(AnnotatedString.Range(range.item, start, end))
            }
        }
        val linkStyleRanges = ArrayList<AnnotatedString.Range<SpanStyle>>()
        for (link in links) {
            // Only the plain style of a link's TextLinkStyles is applied, over the link's remapped
            // range; links without one add no style.
            val linkStyle = link.link.styles?.style ?: continue
            linkStyleRanges.add(AnnotatedString.Range(linkStyle, link.start, link.end))
        }
        // Link styles come after the span styles in this list, so their spans are set later.
        val styleRanges = spanRanges + linkStyleRanges

        for (range in styleRanges) {
            val item = range.item
            val start = range.start
            val end = range.end
            if (item.color != Color.Unspecified) {
                spannable.setSpan(ForegroundColorSpan(item.color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // An sp size passes pixels with false, and an em size passes the raw multiplier with
            // true; other units add no size span.
            when (item.fontSize.type) {
                TextUnitType.Sp -> spannable.setSpan(
                    TextSizeSpan(with(density) { item.fontSize.toPx() }, false),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                TextUnitType.Em -> spannable.setSpan(
                    TextSizeSpan(item.fontSize.value, true),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            // The flag polarity is reversed here compared with TextSizeSpan: true marks a pixel
            // value and false marks an em value.
            when (item.letterSpacing.type) {
                TextUnitType.Sp -> spannable.setSpan(
                    LetterSpacingSpan(with(density) { item.letterSpacing.toPx() }, true),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                TextUnitType.Em -> spannable.setSpan(
                    LetterSpacingSpan(item.letterSpacing.value, false),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            if (item.background != Color.Unspecified) {
                spannable.setSpan(
                    BackgroundColorSpan(item.background.toArgb()),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            item.textDecoration?.let { decoration ->
                if (TextDecoration.Underline in decoration) {
                    spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (TextDecoration.LineThrough in decoration) {
                    spannable.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Only the multiplier of the baseline shift reaches the span.
            item.baselineShift?.let { baselineShift ->
                spannable.setSpan(BaselineShiftSpan(baselineShift.multiplier), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Font feature settings travel as a string in this package's TypefaceSpan, separately
            // from the resolved-typeface spans below.
            item.fontFeatureSettings?.let { settings ->
                spannable.setSpan(TypefaceSpan(settings), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Font attributes are merged per segment between range boundaries and resolved to one typeface each.
        val fontRanges = styleRanges.filter {
            val item = it.item
            item.fontFamily != null || item.fontWeight != null || item.fontStyle != null || item.fontSynthesis != null
        }
        if (fontRanges.isNotEmpty()) {
            // Range edges split the text into segments, and each segment starts from the base
            // font; covering ranges are then applied in list order, so later ranges win per
            // attribute. Example: bold over 0..5 and italic over 3..8 give bold 0..3, bold italic
            // 3..5 and italic 5..8.
            val boundaries = fontRanges.flatMap { listOf(it.start, it.end) }.toSet().sorted()
            for (index in 0 until boundaries.size - 1) {
                val segmentStart = boundaries[index]
                val segmentEnd = boundaries[index + 1]
                var family = fontFamily
                var weight = fontWeight ?: FontWeight.Normal
                var segmentFontStyle = fontStyle ?: FontStyle.Normal
                var synthesis = fontSynthesis ?: FontSynthesis.All
                var covered = false
                for (range in fontRanges) {
                    if (range.start <= segmentStart && range.end >= segmentEnd) {
                        val item = range.item
                        item.fontFamily?.let { family = it }
                        item.fontWeight?.let { weight = it }
                        item.fontStyle?.let { segmentFontStyle = it }
                        item.fontSynthesis?.let { synthesis = it }
                        covered = true
                    }
                }
                // Gaps that no font range covers get no span and keep the paint's typeface.
                if (covered) {
                    val typeface = fontFamilyResolver.resolve(family, weight, segmentFontStyle, synthesis).value as Typeface
                    spannable.setSpan(TypefaceSpan(typeface), segmentStart, segmentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // The two lists grow in step, so contents slot i of the Layout is placed at
        // composableOffsets[i].
        val composables = ArrayList<ComposableSpan>()
        val composableOffsets = ArrayList<Int>()
        for (item in inlineItems) {
            val content = item.content
            val start = item.start
            when (content) {
                is DrawnInline -> {
                    // Each segment of a drawn inline gets its own span over exactly one
                    // placeholder character.
                    for (segment in 0 until item.segments) {
                        val position = start + segment
                        spannable.setSpan(
                            DrawnSegmentSpan(content, segment),
                            position,
                            position + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
                is ComposableInline -> {
                    val span = ComposableSpan(content)
                    // A composable inline always has one placeholder, and its span covers just
                    // that character.
                    spannable.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    composables.add(span)
                    composableOffsets.add(start)
                }
            }
        }

        val lineHeight = paragraphStyle.lineHeight
        // An em line height is relative to the base text size, and other units leave the line
        // height unset.
        val lineHeightPx = when (lineHeight.type) {
            TextUnitType.Sp -> with(density) { lineHeight.toPx() }
            TextUnitType.Em -> lineHeight.value * baseTextSize
            else -> null
        }
        if (lineHeightPx != null) {
            // Center the font's glyph box inside the requested line height.
            val fontAscent = -paint.ascent()
            // Example: line height 40, ascent 30 and descent 8 give (40 − 30 − 8) / 2 + 30 = 31
            // above the baseline and 40 − 31 = 9 below it, which adds up to the requested 40.
            val lineAscent = ((lineHeightPx - fontAscent - paint.descent()) / 2f + fontAscent).roundToInt()
            val lineDescent = lineHeightPx.roundToInt() - lineAscent
            // This span is inclusive at both ends and covers the whole text, so every line
            // receives the strut.
            spannable.setSpan(
                StrutSpan(lineAscent, lineDescent, paint),
                0,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        val textAlign = paragraphStyle.textAlign
        // Center maps to centered and End or Right to the opposite side; every other value,
        // Justify included, uses normal alignment.
        val alignment = when (textAlign) {
            TextAlign.Center -> Layout.Alignment.ALIGN_CENTER
            TextAlign.End, TextAlign.Right -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        // Justification is passed as a separate flag because the platform alignment has no
        // justified value.
        PreparedText(
            spannable,
            inlineItems,
            paint,
            alignment,
            textAlign == TextAlign.Justify,
            links,
            composables,
            composableOffsets.toIntArray(),
        )
    }
    // The layout cache and the holder are tied to the prepared text, so any rebuild discards
    // earlier layouts.
    val layoutCache = remember(preparedText) { TextLayoutCache(preparedText) }
    val holder = remember(preparedText) { LayoutHolder() }
    val textRegistration = LocalSelectionRegistry.current
    // A selectable handle exists only inside a BetterSelectionContainer.
    val selectableText = remember(textRegistration) {
        textRegistration?.let { SelectableText() }
    }
    if (selectableText != null) {
        // The pinnable container is refreshed on every recomposition.
        selectableText.pinnableContainer = LocalPinnableContainer.current
    }
    if (textRegistration != null && selectableText != null) {
        // The text stays registered only while it is in composition and is unregistered on
        // dispose.
        DisposableEffect(textRegistration, selectableText) {
            textRegistration.register(selectableText)
            onDispose { textRegistration.unregister(selectableText) }
        }
    }
    val uriHandler = LocalUriHandler.current
    val selectionColor = LocalTextSelectionColors.current.backgroundColor
    val drawPath = remember { Path() }

    // Each composable inline's content becomes one contents slot of the multi-content Layout.
    val inlineComposeBounds = preparedText.composables.map { it.inline.content }

    val container: Modifier = modifier
        .semantics { this.text = text }
        .then(
            if (selectableText != null) {
                Modifier
                    .onGloballyPositioned { coordinates ->
                        selectableText.coordinates = coordinates
                        if (textRegistration != null) {
                            // Moving the text changes where handles belong, so the registry's
                            // version is bumped.
                            textRegistration.onLayoutChanged()
                        }
                    }
                    .nestedScroll(NoScrollConnection, selectableText.scrollDispatcher)
            } else {
                Modifier
            }
        )
        .then(
            if (preparedText.links.isNotEmpty()) {
                // The detector is keyed on the prepared text, so new link ranges restart it. A tap
                // maps y to a line, then x to an offset, and the offset is matched against
                // half-open link ranges.
                Modifier.pointerInput(preparedText) {
                    detectTapGestures { position ->
                        val textLayout = holder.layout ?: return@detectTapGestures
                        val line = textLayout.getLineForVertical(position.y.roundToInt())
                        val offset = textLayout.getOffsetForHorizontal(line, position.x)
                        val link = preparedText.links.firstOrNull { offset >= it.start && offset < it.end }
                            ?: return@detectTapGestures
                        when (val annotation = link.link) {
                            is LinkAnnotation.Url -> {
                                // A URL link with a listener calls only the listener; without one,
                                // the URI handler opens the URL.
                                val listener = annotation.linkInteractionListener
                                if (listener != null) {
                                    listener.onClick(annotation)
                                } else {
                                    uriHandler.openUri(annotation.url)
                                }
                            }
                            is LinkAnnotation.Clickable -> annotation.linkInteractionListener?.onClick(annotation)
                        }
                    }
                }
            } else {
                Modifier
            }
        )
        .drawBehind {
            // Nothing is drawn until a measure pass has stored a layout.
            val textLayout = holder.layout ?: return@drawBehind
            if (selectableText != null && textRegistration != null) {
                val range = textRegistration.selectedRange(selectableText)
                // An empty selection draws no path. The highlight is painted before the text, so
                // it sits behind the glyphs.
                if (range != null && range.first < range.last) {
                    drawPath.reset()
                    textLayout.getSelectionPath(range.first, range.last, drawPath)
                    this.drawPath(drawPath.asComposePath(), selectionColor)
                }
            }
            textLayout.draw(drawContext.canvas.nativeCanvas)
        }
    // The policy is recreated only when one of the objects it captures changes.
    val measurePolicy = remember(layoutCache, maxLines, holder, selectableText, preparedText, textRegistration) {
        MultiContentMeasurePolicy { measurables, constraints ->
            val textLayout = layoutCache.get(constraints.maxWidth, maxLines)
            holder.layout = textLayout
            if (selectableText != null) {
                selectableText.layout = textLayout
                if (textRegistration != null) {
                    textRegistration.onLayoutChanged()
                }
            }
            // Inline composables are measured without bounds. Their measured sizes do not change
            // the text layout, since placeholder widths come from the spans.
            val placeables = measurables.map { slot -> slot.map { it.measure(Constraints()) } }
            // The layout size is clamped into the incoming constraints.
            val width = textLayout.width.coerceIn(constraints.minWidth, constraints.maxWidth)
            val height = textLayout.height.coerceIn(constraints.minHeight, constraints.maxHeight)
            layout(width, height) {
                placeables.forEachIndexed { index, slot ->
                    val offset = preparedText.composableOffsets[index]
                    val line = textLayout.getLineForOffset(offset)
                    val x = textLayout.getPrimaryHorizontal(offset).roundToInt()
                    val y = textLayout.getLineTop(line)
                    slot.forEach { it.place(x, y) }
                }
            }
        }
    }
    Layout(
        contents = inlineComposeBounds,
        modifier = container,
        measurePolicy = measurePolicy,
    )
}

@Composable
internal fun SelectionHandle(
    registry: SelectionRegistry,
    point: SelectionPoint,
    isStartHandle: Boolean,
    onStarted: (Offset) -> Unit,
    onDragged: (Offset) -> Unit,
    onEnded: () -> Unit,
) {
    // Read so the handle recomposes whenever the text layout changes.
    registry.layoutVersion
    // This flag is declared before the early returns, so its remembered state survives
    // compositions that bail out.
    val isDragging = remember { mutableStateOf(false) }
    // If either the container or the text coordinates are missing or detached, nothing is emitted.
    // Despite its name, containerCoordinates holds the text's coordinates.
    val containerPosition = registry.containerCoordinates ?: return
    if (!containerPosition.isAttached) return
    val containerCoordinates = point.text.coordinates ?: return
    if (!containerCoordinates.isAttached) return
    val text = point.text
    val offset = point.offset
    val layout = text.layout ?: return
    val safeOffset = offset.coerceIn(0, text.length)
    val line = layout.getLineForOffset(safeOffset)
    val atLineStart = !isStartHandle &&
        safeOffset > 0 &&
        safeOffset == layout.getLineStart(line) &&
        layout.text[safeOffset - 1] != '\n'
    val handleLine = if (atLineStart) line - 1 else line
    val handleX = if (atLineStart) {
        layout.getLineRight(handleLine)
    } else {
        layout.getPrimaryHorizontal(safeOffset)
    }
    val handlePosition = HandlePosition(
        bottom = Offset(handleX, layout.getLineBottom(handleLine).toFloat()),
        lineTop = layout.getLineTop(handleLine).toFloat(),
    )
    // The caret bottom and the line top are converted from text space to container space, and half
    // their gap places the drag anchor at the middle of the line.
    val localPosition = containerPosition.localPositionOf(
        sourceCoordinates = containerCoordinates,
        relativeToSource = handlePosition.bottom,
    )
    val lineTopPosition = containerPosition.localPositionOf(
        sourceCoordinates = containerCoordinates,
        relativeToSource = Offset(0f, handlePosition.lineTop),
    )
    val halfLineHeight = (localPosition.y - lineTopPosition.y) / 2f
    val visibleBounds = registry.visibleBounds(containerPosition)
    // Left, right and bottom allow one pixel of tolerance, but top does not.
    val isVisible = visibleBounds != null &&
        localPosition.x >= visibleBounds.left - 1f &&
        localPosition.x <= visibleBounds.right + 1f &&
        localPosition.y >= visibleBounds.top &&
        localPosition.y <= visibleBounds.bottom + 1f
    // A hidden handle stays composed only while it is dragged, so the gesture is not cut off
    // mid-drag.
    if (!isVisible && !isDragging.value) return

    val handleColor = LocalTextSelectionColors.current.handleColor
    // Off-screen handles being dragged stick to the edge of the visible area.
    val anchor = if (!isVisible && visibleBounds != null) {
        Offset(
            localPosition.x.coerceIn(visibleBounds.left, visibleBounds.right),
            localPosition.y.coerceIn(visibleBounds.top, visibleBounds.bottom),
        )
    } else {
        localPosition
    }
    val windowPosition = containerPosition.localToWindow(anchor)
    val handleSizePx = with(LocalDensity.current) { 25.dp.toPx() }
    // A start handle shifts left by its full size so that it ends at the caret, while an end
    // handle begins at the caret.
    val popupPosition = IntOffset(
        (windowPosition.x - (if (isStartHandle) handleSizePx else 0f)).roundToInt(),
        windowPosition.y.roundToInt(),
    )
    // The pointer detector is keyed on Unit and never restarts, so it reads these holders to see
    // the latest anchor and callbacks.
    val latestAnchor = rememberUpdatedState(localPosition - Offset(0f, halfLineHeight))
    val latestOnStarted = rememberUpdatedState(onStarted)
    val latestOnDragged = rememberUpdatedState(onDragged)
    val latestOnEnded = rememberUpdatedState(onEnded)
    Popup(
        popupPositionProvider = HandlePositionProvider(popupPosition),
        properties = PopupProperties(clippingEnabled = false),
    ) {
        Box(
            modifier = Modifier
                .size(25.dp)
                .alpha(if (isVisible) 1f else 0f)
                .pointerInput(Unit) {
                    // Drag end and drag cancel both clear the flag and report the end, so onEnded
                    // runs once per gesture either way.
                    detectDragGestures(
                        onDragStart = {
                            isDragging.value = true
                            latestOnStarted.value(latestAnchor.value)
                        },
                        onDragEnd = {
                            isDragging.value = false
                            latestOnEnded.value()
                        },
                        onDragCancel = {
                            isDragging.value = false
                            latestOnEnded.value()
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            latestOnDragged.value(dragAmount)
                        },
                    )
                }
                .drawBehind {
                    // A circle plus one square quadrant forms a teardrop with its point at the
                    // caret: the top-right quadrant for a start handle and the top-left for an end
                    // handle.
                    val radius = size.width / 2f
                    drawCircle(color = handleColor, radius = radius, center = Offset(radius, radius))
                    drawRect(
                        color = handleColor,
                        topLeft = if (isStartHandle) Offset(radius, 0f) else Offset.Zero,
                        size = Size(radius, radius),
                    )
                },
        )
    }
}

/**
 * This wraps content in the tag that BetterText reads. The annotation string is the key looked up
 * in inlineComposables, and content becomes the source text that the placeholders replace. Empty
 * content produces an empty range, which gets a word joiner.
 */
fun appendInline(
    builder: AnnotatedString.Builder,
    annotation: String,
    content: String,
) {
    builder.pushStringAnnotation(
        tag = "me.quanebex.bettertext.inline",
        annotation = annotation,
    )
    builder.append(content)
    builder.pop()
}

/**
 * When metrics are requested, they are filled from this paint and then widened to cover the given
 * extents. top is a positive distance above the baseline, so top 20.3 forces ascent to at most
 * −21, and top and bottom widen to match. The return value is the width rounded to an integer.
 */
internal fun Paint.reportSize(
    fontMetricsInt: Paint.FontMetricsInt?,
    width: Float,
    top: Float,
    bottom: Float,
): Int {
    if (fontMetricsInt != null) {
        getFontMetricsInt(fontMetricsInt)
        fontMetricsInt.ascent = minOf(fontMetricsInt.ascent, -ceil(top).toInt())
        fontMetricsInt.descent = maxOf(fontMetricsInt.descent, ceil(bottom).toInt())
        fontMetricsInt.top = minOf(fontMetricsInt.top, fontMetricsInt.ascent)
        fontMetricsInt.bottom = maxOf(fontMetricsInt.bottom, fontMetricsInt.descent)
    }
    return width.roundToInt()
}

/**
 * Renders plain [text] without annotations or inline content.
 */
@Composable
fun BetterText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    maxLines: Int = Int.MAX_VALUE,
) {
    // A plain string becomes an annotation-free AnnotatedString, so no inlines, links or range
    // styles apply.
    val annotatedString = remember(text) { AnnotatedString(text) }
    BetterText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        maxLines = maxLines,
    )
}
