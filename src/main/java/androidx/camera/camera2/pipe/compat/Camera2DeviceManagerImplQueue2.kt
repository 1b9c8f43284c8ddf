/*
 * Dispatches a queued camera request to the matching processing method on Camera2DeviceManagerImpl
 * by its concrete type. Only open requests receive the deferred result, and any other request type
 * throws NoWhenBranchMatchedException.
 */
package androidx.camera.camera2.pipe.compat

import kotlinx.coroutines.Deferred

class Camera2DeviceManagerImplQueue2(
    private val receiver2: Camera2DeviceManagerImpl,
) {
    suspend operator fun invoke(requestType: CameraRequest, result: Deferred<*>) {
        when (requestType) {
            is RequestOpen -> receiver2.processRequestOpen(requestType, result)

            is RequestClose -> receiver2.processRequestClose(requestType)

            is RequestCloseById -> receiver2.processRequestCloseById(requestType)

            is RequestCloseAll -> receiver2.processRequestCloseAll(requestType)

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
