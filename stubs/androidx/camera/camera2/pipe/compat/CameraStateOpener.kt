/*
 * Stand-in for androidx.camera.camera2.pipe.compat.CameraStateOpener of CameraX's camera2-pipe, which
 * no registry here serves: only the constant that ui/toast/ToasterKt.kt reads. The library's value
 * isn't known here; this is the pause in milliseconds that toasterPause waits.
 */
package androidx.camera.camera2.pipe.compat

object CameraStateOpener {
    const val CAMERA_OPEN_TIMEOUT: Long = 10_000L
}
