/*
 * Image generation's settings sheet: the prompt that the generation uses and the number of images
 * to make (ChatInputLambda30's kind 2, the view model's number input), in a bottom sheet that hides
 * (through its scope) and then tells the page it closed.
 */
package me.quanebex.rikkahub.ui.pages.imggen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.ui.components.ai.ChatInputLambda30

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsBottomSheet(vm: ImgGenVM, numberOfImages: Int, prompt: String, scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.padding(16.dp)) {
            Text(prompt)
            ChatInputLambda30(numberOfImages, vm, 2.toByte())(null, currentComposer, 0)
            TextButton(onClick = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }) {
                Text(stringResource(R.string.confirm))
            }
        }
    }
}
