/*
 * The runtime permissions a feature needs (voice mode: the microphone): whether all are granted,
 * read again when the page returns (VoiceModeLifecycleObserver), and a request for them through
 * the activity's permission dialog.
 */
package me.quanebex.rikkahub.ui.components.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

class PermissionState(private val context: Context, private val permissions: List<String>) {
    internal var launcher: ActivityResultLauncher<Array<String>>? = null

    var allRequiredPermissionsGranted by mutableStateOf(granted())
        private set

    /** The name that the tag list's web-server action reads. */
    val allPermissionsGranted: Boolean get() = allRequiredPermissionsGranted

    fun refreshPermissionStates() {
        allRequiredPermissionsGranted = granted()
    }

    fun requestPermissions() {
        launcher?.launch(permissions.toTypedArray())
    }

    private fun granted() = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}

@Composable
fun rememberPermissionState(vararg permissions: String): PermissionState {
    val context = LocalContext.current
    val state = remember { PermissionState(context, permissions.toList()) }
    state.launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        state.refreshPermissionStates()
    }
    return state
}
