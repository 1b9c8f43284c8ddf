/*
 * Runs one of several suspend blocks, chosen by classId, in a single invoke call. The three slots
 * owner, filename and code are untyped, and each branch casts them to the types it needs. Branch 0
 * evaluates QuickJs code. Branches 1 and 2 push capture-request settings into a
 * UseCaseCameraRequestControlImpl, branch 3 drives an anchored drag, branch 4 starts a server
 * under a timeout, and branch 5 and the default branch call a given suspend function. The caller
 * must fill the slots to match the chosen branch, or the casts throw ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dokar.quickjs

import android.hardware.camera2.CaptureRequest
import android.util.Log

import androidx.camera.camera2.adapter.CameraUseCaseAdapter.CaptureCallbackContainer
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.impl.CameraCallbackMap
import androidx.camera.camera2.impl.UseCaseCameraRequestControl.Type
import androidx.camera.camera2.impl.UseCaseCameraRequestControlImpl
import androidx.camera.camera2.impl.UseCaseCameraRequestControlImpl.InfoBundle
import androidx.camera.camera2.pipe.RequestTemplate
import androidx.camera.core.CameraXConfig.Builder
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.utils.executor.DirectExecutor
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.`AnchoredDraggableState$anchoredDrag$2$$ExternalSyntheticLambda0`
import androidx.compose.foundation.gestures.restartable
import androidx.work.Data.Builder as DataBuilder

import coil3.`RealImageLoader$execute$2`

import io.ktor.http.isLogLevelEnabled
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.plugins.statuspages.LOGGER

import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.jmdns.impl.ListenerStatus

import kotlin.random.isTraceEnabled
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

import me.quanebex.common.http.SSEKtSseFlow1
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailState
import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceStorageArea

import org.slf4j.helpers.Util

// The classId selects which of the suspend blocks this instance runs.
class QuickJsEvaluateInternal4 private constructor(private val classId: Byte, private val owner: Any?, private val filename: Any?, private val code : Any?, private val asModule : Boolean) {

    /**
     * This constructor always selects branch 0 and is the only one that can set asModule.
     */
    constructor(owner: QuickJs, filename: String, code: String, asModule: Boolean) : this(0, owner, filename, code, asModule)

    /**
     * This constructor fixes asModule to false, which only branch 0 reads. The classId passed here
     * must agree with the runtime types of owner, filename and code.
     */
    constructor(owner: Any?, filename: Any?, code: Any?, classId: Byte) : this(classId, owner, filename, code, false)

    /**
     * Returns the result of the chosen call for branches 0, 1 and the default branch, and Unit for
     * branches 3, 4 and 5.
     */
    suspend operator fun invoke(): Any? {
        return when (classId.toInt()) {
            0 -> {
                // Uses the QuickJs instance's own context and globals, so the code runs in that
                // engine's global scope.
                val quickjs = owner as QuickJs
                quickjs.evaluate(
                    quickjs.context, quickjs.globals, filename as String,
                    code as String, asModule
                )
            }

            1 -> {
                val useCaseCameraRequestControlImpl = owner as UseCaseCameraRequestControlImpl
                // Here filename carries the key-to-value map and code carries the option priority.
                // Both are applied under Type.DEFAULT.
                useCaseCameraRequestControlImpl.setParametersInternal(
                    Type.DEFAULT,
                    filename as Map<CaptureRequest.Key<*>, Any>,
                    code as OptionPriority
                )
            }

            2 -> {
                val config = owner as Camera2ImplConfig
                val useCaseCameraRequestControlImpl
                        = filename as UseCaseCameraRequestControlImpl
                // The debug log is written only when the "CXCP" tag is enabled at DEBUG level.
                if (isLogLevelEnabled(Log.DEBUG, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "UseCaseCameraRequestControlImpl#updateCamera2ConfigAsync"
                    )
                }
                val camera2ImplConfig
                        = Camera2ImplConfig(config, 8)
                // The LinkedHashSet keeps insertion order: the session callback map comes first,
                // then the repeating one. A callback that is absent adds no entry.
                val linkedHashSet = LinkedHashSet<CameraCallbackMap>()
                camera2ImplConfig.getSessionCaptureCallback()?.let {
                        callback ->
                    val callbacks = Util.listOf(CaptureCallbackContainer(callback)) as Iterable<CameraCaptureCallback>
                    val executor = DirectExecutor.getInstance()
                    val callbackMap = CameraCallbackMap()
                    for (captureCallback in callbacks) {
                        callbackMap.addCaptureCallback(captureCallback, executor)
                    }
                    linkedHashSet.add(callbackMap)
                }
                camera2ImplConfig
                    .getSessionRepeatingCaptureCallback()?.let {
                            callback ->
                        val callbacks = Util.listOf(CaptureCallbackContainer(callback)) as Iterable<CameraCaptureCallback>
                        val executor = DirectExecutor.getInstance()
                        val callbackMap = CameraCallbackMap()
                        for (captureCallback in callbacks) {
                            callbackMap.addCaptureCallback(captureCallback, executor)
                        }
                        linkedHashSet.add(callbackMap)
                    }
                // The option check is made on config, while the template is read from the wrapper
                // built from it. When the option is missing, requestTemplate is null.
                val requestTemplate
                        = when (config.containsOption(Camera2ImplConfig.TEMPLATE_TYPE_OPTION)) {
                    true -> {
                        val requestTemplate
                                = camera2ImplConfig.getCaptureRequestTemplate(-1)
                        RequestTemplate(requestTemplate)
                    }
                    false -> {
                        null
                    }
                }
                val bundleMap
                        = useCaseCameraRequestControlImpl.infoBundleMap
                // The builder receives every option from config, so the bundle carries a full copy
                // of the configuration.
                val configBuilder = Builder(1)
                configBuilder.insertAllOptions(config)
                // Copying into a new LinkedHashMap keeps later changes to the caller's map out of
                // the stored bundle.
                val keysMap = LinkedHashMap(code as Map<CaptureRequest.Key<*>, Any>)
                val infoBundle = InfoBundle(
                    configBuilder,
                    keysMap,
                    linkedHashSet,
                    requestTemplate
                )
                // The bundle must be stored before the merge below, so that the merged result
                // includes this update.
                bundleMap.put(
                    Type.CAMERA2_CAMERA_CONTROL,
                        infoBundle
                )
                // Merges the bundles of every stored type into one, then hands it to
                // updateCameraStateAsync with null as the second argument.
                val mergedInfoBundle
                        = UseCaseCameraRequestControlImpl.merge(useCaseCameraRequestControlImpl.infoBundleMap)
                useCaseCameraRequestControlImpl.updateCameraStateAsync(
                    mergedInfoBundle,
                    null
                )
            }

            3 -> {
                // dragTarget is set before restartable runs, so the block already sees the target.
                // The anchor move happens only if confirmValueChange accepts filename; otherwise
                // settledValue and currentValue stay as they were.
                val state = owner as AnchoredDraggableState<Any?>
                state.dragTarget = filename
                val inputs = `AnchoredDraggableState$anchoredDrag$2$$ExternalSyntheticLambda0`(state, 1)
                val block = `RealImageLoader$execute$2`(code as Function4<*, *, *, *>, state, null, 13)
                restartable(inputs, block as suspend (Any?) -> Unit)
                if (state.confirmValueChange(filename)) {
                    val positionOf = state.anchors.positionOf(filename)
                    // The drag goes to the anchor's position using the last recorded velocity.
                    // settledValue and currentValue are then both set to the target.
                    state.anchoredDragScope.dragTo(positionOf, state.lastVelocity)
                    state.settledValue = filename
                    state.currentValue = filename
                }
                Unit
            }

            4 -> {
                val server = owner as EmbeddedServer<*, *>
                // The optional property is read as milliseconds. For example, "30000" gives 30
                // seconds, and a missing property gives 10 seconds. A non-numeric value makes
                // toLong throw NumberFormatException.
                val startupTimeout = (server.environment.componentRegistry as DataBuilder)
                    .propertyOrNull("ktor.application.startupTimeoutMillis")
                val timeout = if (startupTimeout != null) {
                    startupTimeout.getString().toLong().toDuration(DurationUnit.MILLISECONDS)
                } else {
                    10.toDuration(DurationUnit.SECONDS)
                }
                val application = filename as Application
                val loader = code as ClassLoader
                val block = SSEKtSseFlow1(server, application, loader, null, 1)
                // If the block does not finish within the timeout, withTimeout cancels it and
                // throws TimeoutCancellationException.
                withTimeout(timeout, block as suspend CoroutineScope.() -> Any?)
                Unit
            }

            5 -> {
                val call = filename as ApplicationCall
                val e = code as Throwable
                val function = owner as suspend (ApplicationCall, Throwable) -> Any?
                val logger = LOGGER
                // The trace message, including the request URI, is built only when trace logging
                // is enabled. The handler runs either way.
                if (isTraceEnabled(logger)) {
                    logger.trace("Executing $function for exception $e for call ${ListenerStatus.getUri(call.request)}")
                }
                function(call, e)
                Unit
            }

            else -> {
                // Any classId other than 0 to 5 lands here. The function receives the file entry
                // and the area taken from the WorkspaceDetailState.
                val function = owner as suspend (WorkspaceFileEntry, WorkspaceStorageArea) -> Any?
                function(
                    filename as WorkspaceFileEntry,
                    (code as WorkspaceDetailState).area
                )
            }
        }
    }
}
