/*
 * R8's coroutine body `ImageCropDialogKt$ImageCropDialog$1$1` (TagListLaunch's kind 4, the file
 * action button of TagListKtLambda4): deletes a managed file, toasts [done] or [failed], and
 * empties [state] (the file that the dialog was open for).
 */
package me.quanebex.ui.crop

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState

class `ImageCropDialogKt$ImageCropDialog$1$1`(
    private val manager: FilesManager,
    private val file: ManagedFileEntity,
    private val toaster: ToasterState,
    private val done: String,
    private val failed: String,
    private val state: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deleted = withContext(Dispatchers.IO) { manager.delete(file) }
        if (deleted) toaster.show(done, ToastType.Success) else toaster.show(failed, ToastType.Error)
        state.value = null
    }
}
