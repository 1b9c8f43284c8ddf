/*
 * R8's merged click action that it named StaticContentKt$$ExternalSyntheticLambda5: a settings
 * page's action over its view model and four states, and a page's action over its coroutine scope,
 * context, toaster, view model and a "working" state. The body of kind 19 (TranslatorPageKt-
 * ExternalSyntheticLambda25's text button) isn't in the tree, so it does nothing yet; kind 15 saves
 * the media creation page's selected images (MediaCreationVM.saveSelected) and toasts how many.
 */
package me.quanebex.r8.io.ktor.server

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationVM
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import me.quanebex.ui.toast.ToasterState

class SettingsAction private constructor(private val body: () -> Unit) : () -> Unit {
    constructor(
        vm: SettingVM,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        kind: Byte,
    ) : this({})

    constructor(
        scope: CoroutineScope,
        context: Context,
        toaster: ToasterState,
        vm: MediaCreationVM,
        working: MutableState<Boolean>,
        kind: Byte,
    ) : this({
        working.value = true
        scope.launch {
            val saved = runCatching { vm.saveSelected(context) }
            working.value = false
            toaster.show(saved.fold({ context.getString(com.dousha.cat.R.string.media_creation_page_saved, it) }, { it.message ?: it.toString() }))
        }
    })

    override fun invoke() = body()
}
