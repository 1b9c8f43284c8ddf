/*
 * Shows a full-screen crop dialog with a top bar, then the cropper (or a loading indicator while
 * no state is given), then an aspect-ratio bar. The dialog draws edge to edge, so its column pads
 * itself by the system bar and display cutout insets, and a side effect matches the bar icon
 * colors to the surface. The top bar action runs cropToFile on a remembered coroutine scope and
 * hands the result to onCrop, with a loading flag set around the call.
 */
package me.quanebex.ui.crop

import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ImageCropDialog(
  state: ImageCropState?,
  fileName: String,
  onDismiss: () -> Unit,
  onCrop: (ImageCropResult) -> Unit
) = Dialog(
  onDismissRequest = onDismiss,
  properties = DialogProperties(
    usePlatformDefaultWidth = false,
    decorFitsSystemWindows = false
  )
) {
  val view = LocalView.current
  val colorScheme = MaterialTheme.colorScheme
  // Surfaces brighter than half luminance get dark bar icons, and darker ones get light icons.
  val isLight = colorScheme.surfaceContainer.luminance() > 0.5f
  // This is null when the view's parent is not a DialogWindowProvider, and then the side effect
  // below does nothing.
  val dialogWindow = (view.parent as? DialogWindowProvider)?.window

  val context = LocalContext.current
  val scope = rememberCoroutineScope()

  val cropState by rememberUpdatedState(state)
  var loading by remember { mutableStateOf(false) }
  // Passed unchanged to every cropToFile call.
  val maxSize = 4096

  // Match the system bar icon colors to the dialog surface
  SideEffect {
    if (dialogWindow != null) {
      // Setting the flag under a mask of itself turns on only FLAG_LAYOUT_NO_LIMITS and leaves the
      // other window flags as they are.
      dialogWindow.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
      )

      val insetsController = WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView)
      insetsController.isAppearanceLightStatusBars = isLight
      insetsController.isAppearanceLightNavigationBars = isLight
    }
  }

  Surface(
    modifier = Modifier.fillMaxSize(),
    color = colorScheme.surfaceContainer
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.displayCutout))
    ) {
      // The state is read once per composition, so the top bar, the cropper, the aspect bar and
      // the action lambda all work on the same instance.
      val currentState = cropState
      CropTopBar(
        state = currentState,
        loading = loading,
        onDismissRequest = onDismiss,
        onAction = {
          currentState?.also { target ->
            scope.launch {
              loading = true
              // The finally block clears loading even when cropToFile or onCrop throws.
              try {
                onCrop(
                  cropToFile(context = context, text = fileName, state = target, maxSize = maxSize)
                )
              } finally {
                loading = false
              }
            }
          }
        }
      )

      Box(
        modifier = Modifier
          .weight(1f)
          .fillMaxWidth(),
        contentAlignment = Alignment.Center
      ) {
        if (currentState != null) {
          ImageCropper(
            cropState = currentState,
            animationSpec = MaterialTheme.motionScheme.defaultSpatialSpec(),
            modifier = Modifier.fillMaxSize()
          )
        } else {
          LoadingIndicator()
        }
      }

      // The aspect bar appears only when the state has no locked ratio.
      if (currentState != null && currentState.lockedRatio == null) {
        CropAspectBar(
          state = currentState
        )
      }
    }
  }
}
