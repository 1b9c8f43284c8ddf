/*
 * A card that asks for the permissions a feature needs: their icon, a title and what they are for,
 * and a button that asks for them; it shows while any of them is not granted.
 */
package me.quanebex.rikkahub.ui.components.ui.permission

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R

@Composable
fun PermissionRequestCard(state: PermissionState, icon: ImageVector, title: String, description: String, modifier: Modifier) {
    if (state.allPermissionsGranted) return
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            Icon(icon, contentDescription = null)
            Text(title)
            Text(description)
            Button(onClick = { state.requestPermissions() }) { Text(stringResource(R.string.permission_grant)) }
        }
    }
}
