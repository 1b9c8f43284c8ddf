/*
 * Wraps a suspending identity check and a pause that waits for the camera open timeout.
 */
package me.quanebex.ui.toast

import androidx.camera.camera2.pipe.compat.CameraStateOpener

import kotlinx.coroutines.delay

suspend fun toasterFlag(flag: Boolean): Boolean {
   return flag
}

suspend fun toasterPause(){
    delay( CameraStateOpener.CAMERA_OPEN_TIMEOUT)
}
