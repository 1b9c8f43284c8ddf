/*
 * Stand-in for CameraX's camera-lifecycle, which no registry here serves: only the camera choice's
 * node that GapWorker1 (kind 2) orders by its camera's intrinsic zoom ratio.
 */
package androidx.camera.lifecycle

import androidx.camera.core.CameraInfo

class LifecycleCameraProviderImpl {
    /** A camera among those a selection may pick. */
    class CameraSelectionNode(val cameraInfo: CameraInfo)
}
