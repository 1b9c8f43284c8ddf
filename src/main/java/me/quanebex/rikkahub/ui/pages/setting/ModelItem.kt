/*
 * The model row of a card group (what R8's host Composer$1 calls modelItem): an icon in the card's
 * colours, a title and a description over the field that shows the chosen model and opens the
 * list, and, for the memory model, a button that makes it follow the fast model again.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.quanebex.rikkahub.ui.components.ai.ModelField
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl

fun modelItem(
    scope: CardGroupScopeImpl, icon: ImageVector, title: Int, description: Int, state: ModelListState,
    container: Long, content: Long, followFast: Int, onFollowFast: (() -> Unit)?,
) = scope.item(
    leadingContent = {
        Box(Modifier.background(Color(container.toULong()), CircleShape).padding(8.dp)) {
            Icon(icon, contentDescription = null, tint = Color(content.toULong()))
        }
    },
    supportingContent = {
        Column {
            Text(stringResource(description))
            ModelField(state.currentModel, { state.visible = true })
            if (onFollowFast != null && state.currentModel != null) {
                TextButton(onClick = onFollowFast) { Text(stringResource(followFast)) }
            }
        }
    },
    headlineContent = { Text(stringResource(title)) },
)
