/*
 * The crop dialog's bars: the top bar (cancel, title, save; save waits while a crop is written) and
 * the aspect bar that picks the ratio the crop rectangle keeps.
 */
package me.quanebex.ui.crop

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CropTopBar(state: ImageCropState?, loading: Boolean, onDismissRequest: () -> Unit, onAction: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.crop_dialog_title)) },
        navigationIcon = { TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.crop_dialog_cancel)) } },
        actions = {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.padding(horizontal = 16.dp).size(24.dp))
            } else {
                TextButton(onClick = onAction, enabled = state != null) { Text(stringResource(R.string.crop_dialog_save)) }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

/** Free, then the common ratios as width:height. */
private val AspectRatios = listOf<Pair<String, Float?>>(
    "1:1" to 1f, "4:3" to 4f / 3f, "3:4" to 3f / 4f, "16:9" to 16f / 9f, "9:16" to 9f / 16f,
)

@Composable
fun CropAspectBar(state: ImageCropState) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val free = stringResource(R.string.crop_dialog_free)
        for ((label, ratio) in listOf(free to null) + AspectRatios) {
            FilterChip(
                selected = state.aspectRatio == ratio,
                onClick = { state.selectAspectRatio(ratio) },
                label = { Text(label) },
            )
        }
    }
}
