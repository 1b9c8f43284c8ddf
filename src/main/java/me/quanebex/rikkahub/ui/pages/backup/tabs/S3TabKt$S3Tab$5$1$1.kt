/*
 * R8's coroutine body `S3TabKt$S3Tab$5$1$1` (TagListLaunch's kind 1, launched in the owner's
 * lifecycle scope): saves the image that the image viewer's pager shows (an entry of its list, a
 * URI) into the device's pictures, and toasts how it went.
 */
package me.quanebex.rikkahub.ui.pages.backup.tabs

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import com.dousha.cat.R
import com.prileza.scale.zoomable.pager.ZoomablePagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState

class `S3TabKt$S3Tab$5$1$1`(
    private val toaster: ToasterState,
    private val resources: Resources,
    private val list: List<*>,
    private val pagerState: ZoomablePagerState,
    private val manager: FilesManager,
    private val context: Context,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = list.getOrNull(pagerState.currentPage)?.toString() ?: return
        runCatching { withContext(Dispatchers.IO) { manager.saveToPictures(context, Uri.parse(source)) } }
            .onSuccess { toaster.show(resources.getString(R.string.image_viewer_saved), ToastType.Success) }
            .onFailure { toaster.show(it.message ?: it.toString(), ToastType.Error) }
    }
}
