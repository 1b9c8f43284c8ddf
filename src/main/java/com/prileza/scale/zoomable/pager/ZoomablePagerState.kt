/*
 * Stand-in for the image viewer library's pager state (not served; see ZoomableViewState): the
 * page that the viewer shows, of its images.
 */
package com.prileza.scale.zoomable.pager

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class ZoomablePagerState(val pageCount: Int, initialPage: Int = 0) {
    var currentPage by mutableIntStateOf(initialPage)
}
