/*
 * Stand-in for CameraX's camera-core CameraInfo (no registry here serves CameraX): the one member
 * that GapWorker1 reads.
 */
package androidx.camera.core

interface CameraInfo {
    /** The camera's zoom ratio with no zoom applied, against the device's main camera. */
    fun getIntrinsicZoomRatio(): Float
}
