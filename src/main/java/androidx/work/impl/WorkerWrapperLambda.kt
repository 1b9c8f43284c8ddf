/*
 * Packs seven unrelated callbacks into one Function1: the constructor fixes classId, and invoke
 * dispatches on it. Each behaviour reads its captured values back from the untyped fields first,
 * second and third plus the Boolean flag, casting them to the types it expects. Constructors and
 * invoke must agree on which value goes in which slot, because a mismatch only surfaces as a
 * ClassCastException when the callback runs. Most branches return Unit; the SFTP branch returns a
 * directory entry.
 */
package androidx.work.impl

import android.graphics.Matrix
import android.view.TextureView

import androidx.camera.viewfinder.compose.internal.ViewfinderEmbeddedExternalSurfaceState
import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.material3.`SliderKt$$ExternalSyntheticLambda9`
import androidx.compose.material3.SliderState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import androidx.work.Worker

import com.jcraft.jsch.ChannelSftp

import java.util.concurrent.CancellationException

import kotlin.UnsignedKt
import kotlin.math.roundToInt
import kotlin.text.Charsets

import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Job
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.internal.Symbol

import me.quanebex.asr.providers.`MiMoASRController$stop$2`
import me.quanebex.rikkahub.service.ConversationSession
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.components.ui.`EmojiKt$$ExternalSyntheticLambda5`
import me.quanebex.rikkahub.ui.pages.memory.`MemoryFilePageKt$$ExternalSyntheticLambda43`
import me.quanebex.rikkahub.ui.pages.setting.`ComposableSingletons$SettingPreferencesPageKt$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.web.dto.WebDtoKt
import me.quanebex.workspace.ssh.SshWorkspaceBackend

import org.bouncycastle.util.Pack

// Shared callback; classId selects which captured behaviour runs
class WorkerWrapperLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. 3 and 6 are set by the dedicated constructors, and any value
     * above 5 falls through to the SFTP branch.
     */
    val classId : Byte

    /**
     * Generic capture slots whose meaning depends on classId. They are set once in a constructor
     * and never reassigned.
     */
    val first : Any?
    val second : Any?
    val third : Any?
    val flag : Boolean


     /**
      * Stores content in first, path in second, overwrite in flag and writeOption in third, the
      * same slots the SFTP branch of invoke reads them from.
      */
     constructor(
         backend: SshWorkspaceBackend,
         path: String,
         content: String,
         overwrite: Boolean,
         writeOption: String
     )  {
         this.classId = 6
         second = path
         first = content
         flag = overwrite
         third = writeOption
     }

    /**
     * This constructor and the next fill identical slots and differ only in parameter order, so
     * callers with either argument order reach the same fields.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, classId: Byte) {
        this.classId = classId
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, classId: Byte) {
        this.classId = classId
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
    }

    constructor(enabled: Boolean, sliderState: SliderState, valueCallback: Function1<Any?, Any?>, finishCallback: Function0<Any?>){
        this.classId = 3
        this.flag = enabled
        this.first = sliderState
        this.second = valueCallback
        this.third = finishCallback
    }

    override fun invoke(p1: Any?): Any? {
        when(classId.toInt()) {
            0 -> {
                val stopped = p1 as Throwable?
                val worker = this.first as Worker
                val overwriteOutput = this.flag
                val outputHash = this.second as String?
                val wrapper = this.third as WorkerWrapper

                // compareAndSet from -256 records the stop reason only if none is recorded yet, so
                // the first reason wins over later ones.
                if (stopped is WorkerStoppedException) {
                    worker.mStopReason.compareAndSet(-256, (stopped).reason)
                }

                // Runs only when flag is set and the captured string is non-null. It passes the
                // workSpec's hashCode together with that string to endAsyncSection.
                if (overwriteOutput && outputHash != null) {
                    UnsignedKt.endAsyncSection(wrapper.workSpec.hashCode(), outputHash)
                }
                return Unit
            }
            1 -> {
                val view = p1 as TextureView
                val surfaceState = this.first as ViewfinderEmbeddedExternalSurfaceState
                val onSurfaceTextureSet = this.second  as Function1<Any?, Any?>
                val isSurfaceTransparent = this.flag
                val surfaceTransform = this.third as FloatArray?

                if (!IntSize.equals_impl0(0L, 0L)) {
                    view.getSurfaceTexture()?.setDefaultBufferSize(0, 0)
                }

                // The callback runs and the listener is replaced only when the view holds a
                // different listener, so repeated updates do not re-invoke onSurfaceTextureSet.
                if (view.surfaceTextureListener != surfaceState) {
                    onSurfaceTextureSet.invoke(surfaceState)
                    view.setSurfaceTextureListener(surfaceState)
                }

                view.setOpaque(isSurfaceTransparent)

                // The matrix stays null when there is no transform array, and setTransform(null)
                // resets the view to identity. Otherwise surfaceState's own matrix is overwritten
                // in place with the array's values and then applied.
                var matrix: Matrix? = null
                if (surfaceTransform != null) {
                    matrix = surfaceState.matrix
                    ColorKt.setFrom_EL8BTi8(matrix, surfaceTransform)
                }

                view.setTransform(matrix)
                return Unit
            }
            2 -> {
                val draw1 = p1 as LayoutNodeDrawScope
                val shouldFlip = this.first as Function0<Boolean>
                val shouldMirror = this.flag
                val image = this.second as AndroidImageBitmap
                val blendModeColorFilter = this.third as BlendModeColorFilter

                // The node's own content is drawn first, so the image is painted over it, and only
                // when shouldFlip returns true.
                draw1.drawContent()
                val containerScope = draw1.canvasDrawScope
                if (shouldFlip.invoke()) {
                    if (shouldMirror) {
                        val center = containerScope.center_F1C5BW0
                        val drawContext = containerScope.drawContext
                        val size = drawContext.size_NH_jbRc
                        // The canvas is saved before the mirror scale. The finally hands
                        // drawContext and the size read before scaling to the helper, so it runs
                        // even if drawImage throws.
                        drawContext.canvas.save()
                        try {
                            // mirror horizontally around the center
                            (drawContext.root as Symbol).scale_0AR0LA0(-1.0f, 1.0f, center)
                            DrawScope.`drawImage_gbVJVH8$default`(draw1, image, 0L, 0.0f, blendModeColorFilter, 46)

                        } finally {
                            `FloatFloatPair$$ExternalSyntheticOutline0`.m(drawContext, size)
                        }
                    } else {

                        DrawScope.`drawImage_gbVJVH8$default`(draw1, image, 0L, 0.0f, blendModeColorFilter, 46)
                    }
                }

                return Unit
            }
            3 -> {
                val sliderState = this.first as SliderState
                val cloneable = this.second as Function1<Any?, Any?>
                val interactionSource = this.third as Function0<Any?>
                val properties = p1 as SemanticsPropertyReceiver
                // A disabled slider is marked with the Disabled property; an enabled one simply
                // omits it.
                if (!this.flag) {
                    properties.set(SemanticsProperties.Disabled, Unit)
                }
                val key = SemanticsProperties.StateDescription
                // The value is rounded to two decimals before display: 0.4567 becomes 45.67,
                // rounds to 46, and 46 / 100.0f gives "0.46".
                properties.set( key, ((sliderState.`valueState$delegate`.floatValue * 100.0f).roundToInt() / 100.0f).toString())

                val onGenerationFinished = `SliderKt$$ExternalSyntheticLambda9`(sliderState, cloneable, interactionSource, 0.toByte())

                // Accessibility services can set progress through this action, which is built from
                // the same state and callbacks as the slider. Its label is null.
                properties.set(SemanticsActions.SetProgress, AccessibilityAction(null, onGenerationFinished))
                return Unit
            }
            4 -> {
                var isError = p1 as Throwable?
                val jobToTrack = this.first as ConversationSession
                val wasDebouncing = this.second as StandaloneCoroutine
                val wasCompleting = this.flag
                val idleRef = this.third as Job?
                synchronized(jobToTrack) {
                    jobToTrack.activeJobs.remove(wasDebouncing)
                    if (!wasCompleting) {
                        // The idle job in third is cancelled only on a cancellation while flag is
                        // false; normal completions and other errors leave it running.
                        if (isError is CancellationException && idleRef != null) {
                            idleRef.cancel(null as CancellationException?)
                        }
                    }


                    // The session is cleared only if its generation job is still this coroutine.
                    // If a newer job has replaced it, compareAndSet fails and the newer job's
                    // activity and callback are left alone.
                    if (jobToTrack._generationJob.compareAndSet(wasDebouncing, null)) {
                        jobToTrack._activity.setValue(null)
                        // The throwable passed to invoke goes straight to the listener and may be
                        // null.
                        jobToTrack.onGenerationFinished.invoke(
                            jobToTrack.id,
                            isError
                        )
                        // With no remaining references, any earlier idle check is cancelled before
                        // a new one is launched in the session's scope, so at most one stays
                        // stored in idleCheckJob.
                        if (jobToTrack.refCount.get() <= 0) {

                            val currentIdleRef = jobToTrack.idleCheckJob
                            currentIdleRef?.cancel(null as CancellationException?)
                            jobToTrack.idleCheckJob = DelayKt.`launch$default`(
                                jobToTrack.scope,
                                null,
                                null,
                                `MiMoASRController$stop$2`(jobToTrack, null, 8.toByte()),
                                3
                            )
                        }
                    }
                }

                return Unit
            }
            5 -> {
                val contents = p1 as CardGroupScopeImpl
                val firstState = this.first as MutableState<*>
                val secondState = this.second as MutableState<*>
                val enabled = this.flag
                val thirdState = this.third as MutableState<*>
                // Each call builds fresh click and trailing lambdas from the three captured
                // states. The flag only feeds the trailing content.
                val onClick = `EmojiKt$$ExternalSyntheticLambda5`(firstState, secondState, 8.toByte())
                val trailingBody = `MemoryFilePageKt$$ExternalSyntheticLambda43`(enabled, thirdState, 3.toByte())
                val trailingContent = ComposableLambdaImpl(-918546926, true, trailingBody)
                // the two shared composables are created once and cached
                var singletonContent = WebDtoKt.`lambda$574637392`
                if (singletonContent == null) {
                    val contentBody = `ComposableSingletons$SettingPreferencesPageKt$$ExternalSyntheticLambda0`(9.toByte())
                    singletonContent = ComposableLambdaImpl(574637392, false, contentBody)
                    WebDtoKt.`lambda$574637392` = singletonContent
                }
                var otherSingletonContent = WebDtoKt.`lambda$2067821710`
                if (otherSingletonContent == null) {
                    val contentBody = `ComposableSingletons$SettingPreferencesPageKt$$ExternalSyntheticLambda0`(8.toByte())
                    otherSingletonContent = ComposableLambdaImpl(2067821710, false, contentBody)
                    WebDtoKt.`lambda$2067821710` = otherSingletonContent
                }
                CardGroupScopeImpl.`item$default`(
                    contents,
                    onClick,
                    null,
                    null,
                    trailingContent,
                    null,
                    singletonContent,
                    null,
                    otherSingletonContent,
                    86
                )
                return Unit
            }
            else -> {
                val normalized = p1 as ChannelSftp
                val path = this.second as String
                val content = this.first as String
                val overwrite = this.flag
                val payload = this.third as String
                // The text is encoded as UTF-8 bytes before the write, and overwrite and the third
                // string pass through unchanged.
                val attrs = SshWorkspaceBackend.writeBytes(normalized, path, content.toByteArray(Charsets.UTF_8), overwrite, payload)
                // The entry is built from the attributes returned by the write, with the file name
                // taken from the path. This branch returns that entry rather than Unit.
                return SshWorkspaceBackend.toEntry(attrs, path, Pack.fileName(path), attrs.isDir)
            }
        }
    }
}
