/*
 * Collects the cleanup bodies of many effects in one DisposableEffectResult, chosen by classId,
 * with the single captured value cast to the type each branch expects. Branches cancel jobs,
 * dispose controllers and players, release pins and handles, close menus and sessions, or clear a
 * window flag. Instances come from effect setups such as ASRKtLambda0, which builds one with
 * classId 12 for view model store entries. A classId paired with the wrong captured type fails its
 * cast only when dispose runs.
 */
package me.quanebex.rikkahub.ui.hooks

import android.view.Window
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewmodel.`ViewModelStoreProvider$$ExternalSyntheticLambda1`
import androidx.media3.exoplayer.ExoPlayerImpl
import com.pelvetix.floatingx.core.internal.FxControlImpl
import io.ktor.http.`Cookie$$ExternalSyntheticOutline0`
import kotlinx.coroutines.cancel
import me.quanebex.asr.ASRState
import me.quanebex.bettertext.text.SelectionRegistry
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import org.koin.core.logger.Logger

/**
 * Holds the captured object and the fixed classId that picks its cleanup. Values outside 0 to 15
 * run the text-to-speech cleanup in the else branch.
 */
class ASRKtDisposeEffect(
    val asrState: Any?,
    val classId: Byte
) : DisposableEffectResult {

    override fun dispose() {
        when (classId.toInt()) {
            // Tears down speech recognition: jobs are cancelled first, the controller is disposed
            // and cleared, the idle state is reset, and audio focus is abandoned.
            0 -> {
                val customAsrStateImpl = asrState as CustomAsrStateImpl

                customAsrStateImpl.stateJob?.cancel()
                customAsrStateImpl.fallbackJob?.cancel()
                customAsrStateImpl.controller?.dispose()
                // Clearing controller means a later rebuild, which disposes whatever controller is
                // stored, will not dispose this one a second time.
                customAsrStateImpl.controller = null
                customAsrStateImpl.idleState.updateState(null, ASRState(null, 63))
                customAsrStateImpl.audioManager.abandonAudioFocusRequest(customAsrStateImpl.audioFocusRequest)
            }

            // Unregisters the activity result launcher. If it was never set, a message is reported
            // instead.
            1 -> {
                val launcher = (asrState as ActivityResultLauncherHolder<*>).launcher
                if (launcher != null) {
                    launcher.unregister()
                } else {
                    `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("Launcher has not been initialized")
                }
            }

            2 -> {
                (asrState as SeekableTransitionState<*>)
                    .setSnapshotStateObserver(null)
            }

            // Ends the transition and then tells its transition state that the transition was
            // removed, in that order.
            3 -> {
                val transition = asrState as Transition<*>

                transition.onTransitionEnd()
                transition.transitionState.transitionRemoved()
            }

            4 -> {
                val transitionInstance = asrState as TransitionInstance

                transitionInstance.onTransitionEnd()
                transitionInstance.transitionState.transitionRemoved()
            }

            5 -> {
                (asrState as LazyLayoutItemContentFactory.CachedItemContent)._content = null
            }

            // Marks the current prefetch handle provider as not open before detaching it from the
            // prefetch state.
            6 -> {
                val prefetchState = asrState as LazyLayoutPrefetchState

                prefetchState.prefetchHandleProvider?._isOpen = false
                prefetchState.prefetchHandleProvider = null
            }

            // Fully unpins the item. pinsCount drops to zero however many pins were held, for
            // example from 3 to 0. The item leaves the pinned list, and its parent handle is
            // released once and then cleared.
            7 -> {
                val item = asrState as LazyLayoutPinnableItem

                item.isDisposed = true
                item.pinsCount = 0
                item.pinnedItemList.items.remove(item)
                item.parentHandle?.release()
                item.parentHandle = null
            }

            // Cancels any running toolbar job and clears the reference to it, then drops the
            // haptic feedback.
            8 -> {
                val selectionState = asrState as TextFieldSelectionState

                val toolbarHandlerNode =
                    selectionState.toolbarRequester.toolbarHandlerNode
                if (toolbarHandlerNode != null) {
                    val textToolbarJob = toolbarHandlerNode.textToolbarJob
                    if (textToolbarJob != null) {
                        textToolbarJob.cancel()
                        toolbarHandlerNode.textToolbarJob = null
                    }
                }
                selectionState.hapticFeedBack = null
            }

            // Stops and clears snapshot observation, then finishes any open action mode and
            // forgets it.
            9 -> {
                val androidTextContextMenuToolbarProvider =
                    asrState as AndroidTextContextMenuToolbarProvider

                val snapshotStateObserver =
                    androidTextContextMenuToolbarProvider.snapshotStateObserver
                snapshotStateObserver.stop()
                snapshotStateObserver.clear()
                androidTextContextMenuToolbarProvider.actionMode?.finish()
                androidTextContextMenuToolbarProvider.actionMode = null
            }

            10 -> {
                val basicTextContextMenuProvider = asrState as BasicTextContextMenuProvider

                basicTextContextMenuProvider.session?.close()
            }

            11 -> {
                (asrState as TooltipStateImpl).job?.cancel()
            }

            12 -> {
                `Cookie$$ExternalSyntheticOutline0`.`m$1`(asrState as `ViewModelStoreProvider$$ExternalSyntheticLambda1`)
            }

            // Releases every item pinned in the registry, then empties the map so later cleanup
            // finds nothing to release twice.
            13 -> {
                val pins =
                    (asrState as SelectionRegistry).pins
                for (item in pins.values as Collection<LazyLayoutPinnableItem>) {
                    item.release()
                }
                pins.clear()
            }

            14 -> {
                (asrState as FxControlImpl).cancel()
            }

            // Clears a flag on the window only when a window was captured.
            15 -> {
                (asrState as Window?)?.clearFlags(128)
            }

            else -> {
                // Stops the text-to-speech controller, cancels its coroutine scope and releases
                // the player behind its audio field.
                val controller = (asrState as CustomTtsStateImpl).controller
                controller.stop()
                controller.scope.cancel()
                (controller.audio.logger as ExoPlayerImpl).release()
            }
        }
    }
}
