/*
 * Shows a bottom-anchored editing sheet that binds a multi-line text field to the caller's
 * TextFieldState, so edits land directly in shared state and are not copied out here. The outer
 * column keeps the sheet clear of system bars and the keyboard. The inner column stacks a button
 * row above the field. Only the button's click reaches the caller, through onDismiss; `text` is
 * shown only as the field's placeholder.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.dousha.cat.R
import androidx.compose.ui.unit.dp

@Composable
fun FullScreenEditor(
    state: TextFieldState,
    text: String,
    onDismiss: () -> Unit,
) {
    // Arrangement.Bottom pins the sheet to the bottom of the inset-padded area. The ime padding
    // after safeDrawing adds only the keyboard inset that safeDrawing has not already consumed, so
    // the sheet rises with the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .windowInsetsPadding(WindowInsets.ime),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sheet-like editor surface anchored to the bottom, rounded on top only
        Surface(
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxHeight(0.9f),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        ) {
            // Spacing is anchored at Bottom, so any spare height collects above the button row
            // rather than between it and the field.
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.End,
            ) {
                // The button row is measured first and takes only its natural height, which leaves
                // the rest of the sheet to the text field below.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Closing goes only through onDismiss; this composable keeps no visibility
                    // flag of its own.
                    TextButton(
                        onClick = onDismiss
                    ) {
                        Text(stringResource(R.string.close))
                    }
                }
                // fillMaxSize here fills the height left under the button row. With transparent
                // container and indicator colours the field blends into the sheet's own
                // background, and capitalization None keeps the keyboard from capitalizing input
                // automatically.
                TextField(
                    shape = RoundedCornerShape(32.dp),
                    state = state,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .fillMaxSize(),
                    placeholder = {
                        Text(text)
                    },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    colors = TextFieldDefaults.colors().copy(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
            }
        }
    }
}
