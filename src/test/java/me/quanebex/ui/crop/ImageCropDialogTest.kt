/*
 * The crop dialog over the started app, as the page that picked an image opens it (those pages
 * come with later areas): a square ratio is chosen in the aspect bar, Save writes the crop to a file.
 */
package me.quanebex.ui.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.activity.compose.setContent
import me.quanebex.rikkahub.launchRouteActivity
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.ui.theme.RikkahubTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropDialogTest {
    @Test
    fun aSquareCropIsSavedToAFile() {
        val activity = launchRouteActivity()
        // 200 x 100: red on the left half, blue on the right.
        val image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 100) image.setPixel(x, y, if (x < 100) Color.RED else Color.BLUE)
        var result: ImageCropResult? = null
        activity.setContent {
            RikkahubTheme { ImageCropDialog(ImageCropState(image), "crops/picked.png", onDismiss = {}, onCrop = { result = it }) }
        }
        idle()

        click("1:1")
        click("Save")
        repeat(200) { if (result == null) { Thread.sleep(10); idle() } }

        val saved = result ?: throw AssertionError("Save wrote nothing")
        assertEquals(100 to 100, saved.width to saved.height)
        assertEquals(activity.filesDir.resolve("crops/picked.png"), saved.file)
        val written = saved.file.inputStream().use(BitmapFactory::decodeStream)
        // The centered square spans x 50..150: red, then blue.
        assertEquals(Color.RED, written.getPixel(25, 50))
        assertEquals(Color.BLUE, written.getPixel(75, 50))
    }
}
