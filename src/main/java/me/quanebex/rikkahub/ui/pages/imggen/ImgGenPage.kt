/*
 * The image generation page (Screen.ImageGen, the chat drawer's "Image generation"): its title
 * (LogPageLambda32's kind 2), the images made so far, newest first, and at the bottom the input bar
 * (NavigationBarKtExternalSyntheticLambda14's kind 3), whose Generate runs the view model's
 * generation. Settings opens the settings sheet (SelectComposableLambda's kind 11) with the number
 * of images; a long press selects an image, and Delete deletes the selected ones, their files and
 * rows (EngineInterceptor$intercept$2's kind 9), keeping those that failed selected. Leaving while
 * a generation runs asks first (LogPageLambda32's kind 1), and stops it.
 */
package me.quanebex.rikkahub.ui.pages.imggen

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarKtExternalSyntheticLambda14
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.io.File
import coil3.intercept.`EngineInterceptor$intercept$2`
import com.dousha.cat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.rikkahub.ui.context.LocalNavigator
import me.quanebex.rikkahub.ui.pages.log.LogPageLambda32
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import me.quanebex.ui.components.SelectComposableLambda
import me.quanebex.ui.toast.LocalToaster
import org.koin.core.context.GlobalContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImgGenPage() {
    val vm: ImgGenVM = viewModel { GlobalContext.get().get<ImgGenVM>() }
    val settings by vm.settings.collectAsState()
    val images by vm.images.collectAsState()
    val generating by vm.generating.collectAsState()
    val error by vm.error.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val toaster = LocalToaster.current
    val sheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val selected = remember { mutableStateOf<Map<Int, GeneratedImage>>(emptyMap()) }
    val selecting = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    LaunchedEffect(deleting.value) { if (!deleting.value) vm.load() }
    val navigator = LocalNavigator.current
    val cancelling = remember { mutableStateOf(false) }
    BackHandler(enabled = generating) { cancelling.value = true }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { LogPageLambda32(2.toByte())(currentComposer, 0) },
                navigationIcon = {
                    if (!generating) BackButton()
                    else IconButton(onClick = { cancelling.value = true }) { Icon(PlaceholderIcons.ArrowLeft01, stringResource(R.string.back)) }
                },
                actions = {
                    if (selected.value.isNotEmpty()) IconButton(enabled = !deleting.value, onClick = {
                        deleting.value = true
                        @Suppress("UNCHECKED_CAST")
                        val delete = `EngineInterceptor$intercept$2`(
                            vm, selected.value.values.toList(), toaster, context, selected, selecting, deleting, null, 9,
                        ) as suspend CoroutineScope.() -> Any?
                        scope.launch { delete() }
                    }) { Icon(PlaceholderIcons.Delete01, stringResource(R.string.delete)) }
                    TextButton(onClick = { sheet.value = true }) { Text(stringResource(R.string.setting_page_title)) }
                },
            )
        },
        bottomBar = {
            NavigationBarKtExternalSyntheticLambda14(
                stringResource(R.string.media_creation_page_prompt_placeholder), vm, generating, images, settings, vm::generate,
                Modifier.fillMaxWidth(), 0,
            ).invoke(currentComposer, 0)
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            error?.let { item { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) } }
            items(images, key = { it.id }) { image ->
                val select = {
                    selecting.value = true
                    selected.value = if (image.id in selected.value) selected.value - image.id else selected.value + (image.id to image)
                }
                val bitmap = remember(image.filePath) { runCatching { File(image.filePath).inputStream().use(BitmapFactory::decodeStream) }.getOrNull() }
                val shown = Modifier
                    .combinedClickable(onLongClick = select, onClick = { if (selecting.value) select() })
                    .background(if (image.id in selected.value) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                    .padding(16.dp)
                if (bitmap != null) Image(bitmap.asImageBitmap(), image.prompt, shown.fillMaxWidth())
                else Text(image.prompt, shown)
            }
        }
    }
    if (cancelling.value) {
        AlertDialog(
            onDismissRequest = { cancelling.value = false },
            title = { LogPageLambda32(1.toByte())(currentComposer, 0) },
            confirmButton = {
                TextButton(onClick = {
                    cancelling.value = false
                    vm.cancel()
                    navigator.back()
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { cancelling.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    if (sheet.value) {
        SelectComposableLambda(vm, vm.numberOfImages, vm.promptState.text.toString(), scope, sheetState, { sheet.value = false }, 0)
            .invoke(currentComposer, 0)
    }
}
