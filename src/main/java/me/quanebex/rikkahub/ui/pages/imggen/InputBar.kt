/*
 * The image generation page's input bar (NavigationBarKtExternalSyntheticLambda14's kind 3): the
 * prompt's field under [title], how many images the page holds (ChatInputLambda30's kind 4: the image
 * kind's label and the count), and the button that runs [onClick] (off while a generation runs).
 */
package me.quanebex.rikkahub.ui.pages.imggen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ai.ChatInputLambda30

@Composable
fun InputBar(title: String, vm: ImgGenVM, saving: Boolean, images: List<*>, settings: Settings, onClick: () -> Unit, modifier: Modifier) {
    Row(modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(vm.promptState, Modifier.weight(1f), label = { Text(title) })
        ChatInputLambda30(images.size, MediaKind.IMAGE, 4.toByte())(null, currentComposer, 0)
        Button(onClick = onClick, enabled = !saving) { Text(stringResource(R.string.imggen_generate)) }
    }
}
