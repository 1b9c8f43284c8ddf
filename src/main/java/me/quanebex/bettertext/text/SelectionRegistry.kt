/*
 * Tracks the selectable texts laid out in one container and a single selection that can span
 * several of them. ordered() sorts the attached, laid-out texts by their position in the
 * container, top first and then left. pointAt, rangeOf and setSelection all build on that order to
 * map points to offsets, give each text its highlighted range, and pin the texts the selection
 * covers. containerCoordinates must be attached, or the queries return empty or null.
 * currentSelection and layoutVersion are Compose state, so their readers recompose when they
 * change.
 */
package me.quanebex.bettertext.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.collections.sortedWith
import kotlin.ranges.IntRange
import kotlin.ranges.until

internal class SelectionRegistry {
  /** Coordinates of the container all registered texts are positioned in. */
  var containerCoordinates: LayoutCoordinates? = null
  /**
   * Holds every registered text, including detached ones and ones not yet laid out; ordered()
   * filters them on each query.
   */
  val texts = ArrayList<SelectableText>()

  /** Padding of the window that is covered by other UI; excluded from the
    * visible bounds. */
  var obscuredPadding: PaddingValues = PaddingValues()
  /**
   * Used together with layoutDirection only by visibleBounds, to turn obscuredPadding into pixels.
   */
  var density: Density = Density(1f)
  var layoutDirection: LayoutDirection = LayoutDirection.Ltr

  /** The current selection, or null when nothing is selected. */
  var currentSelection: Selection? by mutableStateOf(null)

  /** One [PinnableContainer.PinnedHandle] per text covered by [currentSelection],
    * keyed by that [SelectableText]. */
  val pins = HashMap<SelectableText, PinnableContainer.PinnedHandle>()

  /** Bumped whenever a text's layout changes while a selection exists. */
  var layoutVersion by mutableIntStateOf(0)

  fun onLayoutChanged() {
    // Only bumped while something is selected, so layout changes with no selection don't
    // invalidate readers of layoutVersion.
    Snapshot.withoutReadObservation { if (currentSelection != null) layoutVersion++ }
  }

  // ---- Layout queries ----

  fun ordered(): List<SelectableText> {
    val c = containerCoordinates?.takeIf { it.isAttached } ?: return emptyList()
    return texts
      .filter { it.layout != null && it.coordinates?.isAttached == true }
      .sortedWith(
        compareBy(
          { c.localPositionOf(it.coordinates!!, Offset.Zero).y },
          { c.localPositionOf(it.coordinates!!, Offset.Zero).x },
        )
      )
  }

  /** The selection endpoint for a point given in container-local coordinates. */
  fun pointAt(containerLocal: Offset): SelectionPoint? {
    val c = containerCoordinates?.takeIf { it.isAttached } ?: return null
    val ordered = ordered()
    if (ordered.isEmpty()) return null

    // Built in the same order as ordered, so indices line up.
    val rects = ordered.map { item ->
      val pos = c.localPositionOf(item.coordinates!!, Offset.Zero)
      val size = item.coordinates!!.size
      Rect(pos.x, pos.y, pos.x + size.width, pos.y + size.height)
    }

    // Inside a text's vertical band: closest in x.
    val inBand = ordered.indices.filter {
      // The bottom is exclusive, so a point on a shared edge belongs to the lower text.
      containerLocal.y >= rects[it].top && containerLocal.y < rects[it].bottom
    }
    if (inBand.isNotEmpty()) {
      // The distance is 0 inside a rect; on ties minBy keeps the earliest text in order.
      val idx = inBand.minBy { horizontalDistance(rects[it], containerLocal.x) }
      val item = ordered[idx]
      // The container point is moved into the text's own space before offsetAt.
      val offset = item.offsetAt(item.coordinates!!.localPositionOf(c, containerLocal))
      return SelectionPoint(item, offset)
    }

    // In a gap between rows: snap to the edge of the adjacent text.
    val nextIdx = ordered.indices.firstOrNull { rects[it].top > containerLocal.y }
    return when {
      // With no row below the point, it lies under everything and snaps to the end of the last
      // text; a point above everything snaps to the start of the first.
      nextIdx == null ->
        ordered.last().let { SelectionPoint(it, it.length) }
      nextIdx == 0 ->
        ordered.first().let { SelectionPoint(it, 0) }
      else ->
        ordered[nextIdx - 1].let { SelectionPoint(it, it.length) }
    }
  }

  private fun horizontalDistance(rect: Rect, x: Float): Float = when {
    x < rect.left -> rect.left - x
    x > rect.right -> x - rect.right
    else -> 0f
  }

  /** The range of [text] covered by the current selection, widened to whole
    * inline items; null if [text] isn't covered or the range is empty. */
  fun rangeOf(text: SelectableText): IntRange? {
    val sel = currentSelection ?: return null
    val ordered = ordered()
    // If an endpoint's text has dropped out of ordered, no text gets a range.
    val (start, end) = normalized(sel, ordered) ?: return null
    val first = ordered.indexOf(start.text)
    val last = ordered.indexOf(end.text)
    val target = ordered.indexOf(text)
    // A text missing from ordered has index -1, which is below first, so it gets null.
    if (target < first || target > last) return null

    // Texts strictly between the endpoints are covered from 0 to their full length.
    val startOffset = if (target == first) start.offset else 0
    val endOffset = if (target == last) end.offset else text.length
    var s = startOffset.coerceIn(0, text.length)
    // Clamped to at least s, so the range is never reversed.
    var e = endOffset.coerceIn(s, text.length)
    // Snap outward to whole items.
    text.itemAt(s)?.let { if (it.start < s) s = it.start }
    if (e > 0) {
      text.itemAt(e - 1)?.let { e = maxOf(e, it.end) }
    }
    val range = s until e
    return range.takeIf { !it.isEmpty() }
  }

  // ---- Selection / pinning ----

  fun setSelection(selection: Selection?) {
    // Set first so that the pin update below works from the new selection.
    currentSelection = selection
    // Pin the texts covered by the new selection and release the others.
    val ordered = ordered()
    val normalized = currentSelection?.let { normalized(it, ordered) }
    val covered: Set<SelectableText> = if (normalized == null) {
      emptySet()
    } else {
      val start = ordered.indexOf(normalized.first.text)
      val end = ordered.indexOf(normalized.second.text)
      // Normalization guarantees start <= end, and end + 1 makes the last text inclusive.
      ordered.subList(start, end + 1).toSet()
    }

    // Removal goes through the iterator so the map can be changed while looping over it.
    val iterator = pins.entries.iterator()
    while (iterator.hasNext()) {
      val (text, pin) = iterator.next()
      if (text !in covered) {
        pin.release()
        iterator.remove()
      }
    }
    for (text in covered) {
      if (text !in pins) {
        // A text without a pinnableContainer is never added to pins.
        text.pinnableContainer?.let {
          pins[text] = it.pin()
        }
      }
    }
  }

  /** The part of [coordinates] visible in the window outside [obscuredPadding],
    * in [coordinates]' local space; null when nothing of it is visible. */
  fun visibleBounds(coordinates: LayoutCoordinates): Rect? {
    val window = coordinates.findRootCoordinates()
    val windowOffset = window.localToWindow(Offset.Zero)
    // Builds the window rect minus the obscured padding, in window pixels.
    val windowLeft = windowOffset.x + with(density) { obscuredPadding.calculateLeftPadding(layoutDirection).toPx() }
    val windowTop = windowOffset.y + with(density) { obscuredPadding.calculateTopPadding().toPx() }
    val windowRight = windowOffset.x + window.size.width - with(density) { obscuredPadding.calculateRightPadding(layoutDirection).toPx() }
    val windowBottom = windowOffset.y + window.size.height - with(density) { obscuredPadding.calculateBottomPadding().toPx() }

    // clipBounds = true means the bounds are already clipped by ancestors before the intersection
    // below.
    val bounds = coordinates.boundsInWindow(clipBounds = true)
    val left = bounds.left.coerceAtLeast(windowLeft)
    val top = bounds.top.coerceAtLeast(windowTop)
    val right = bounds.right.coerceAtMost(windowRight)
    val bottom = bounds.bottom.coerceAtMost(windowBottom)

    // If the intersection is empty or inverted, nothing is visible.
    if (right - left <= 0 || bottom - top <= 0) return null

    return Rect(
      topLeft = coordinates.windowToLocal(Offset(left, top)),
      bottomRight = coordinates.windowToLocal(Offset(right, bottom))
    )
  }

  companion object {
    /** Returns `(start, end)` of [selection] in document order, also when both
      * points lie in one text and the start is after the end. Null when either
      * endpoint's text is not in [ordered]. */
    fun normalized(
      selection: Selection,
      ordered: List<SelectableText>,
    ): Pair<SelectionPoint, SelectionPoint>? {
      val a = ordered.indexOf(selection.start.text)
      val b = ordered.indexOf(selection.end.text)
      if (a < 0 || b < 0) return null
      // For example, start offset 8 and end offset 3 in the same text become the pair (3, 8).
      val swap = a > b || (a == b && selection.start.offset > selection.end.offset)
      return if (swap) selection.end to selection.start else selection.start to selection.end
    }
  }
}
