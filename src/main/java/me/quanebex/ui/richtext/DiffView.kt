/*
 * An image of a message, loaded in the background from its model (an http(s) or file URL, a file
 * path, or a data: URI) and shown as the alignment, scale and alpha say, in the image viewer
 * (ModelProcessor, as the viewer's composable model): pinching zooms and pans it, a double tap zooms
 * in around the tapped point, or back out (ZoomableViewState).
 */
package me.quanebex.ui.richtext

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.prileza.scale.image.viewer.ModelProcessor
import com.prileza.scale.zoomable.zoomable.ZoomableViewState
import io.ktor.http.URLBuilderKt
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ZoomableAsyncImage(
    model: String,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
) {
    val image by produceState<ImageBitmap?>(null, model) {
        value = withContext(Dispatchers.IO) { runCatching { loadImage(model) }.getOrNull() }
    }
    val state = remember { ZoomableViewState() }
    val viewer = remember { ModelProcessor() }
    Box(modifier.clipToBounds()) {
        image?.let {
            viewer.Deploy(URLBuilderKt {
                Image(it, contentDescription, Modifier.fillMaxSize(), alignment, contentScale, alpha)
            }, state)
        }
    }
}

private fun loadImage(model: String): ImageBitmap? {
    val bytes = when {
        model.startsWith("data:") -> Base64.decode(model.substringAfter(','), Base64.DEFAULT)
        model.startsWith("http://") || model.startsWith("https://") || model.startsWith("file:") ->
            URL(model).openStream().use { it.readBytes() }
        else -> File(model).readBytes()
    }
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
}
