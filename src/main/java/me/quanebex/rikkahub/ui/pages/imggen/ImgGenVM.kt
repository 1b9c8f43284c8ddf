/*
 * The image generation page's view model, with what the built code reads of it so far: the store
 * of generated media, whose images the page deletes, and the number of images to make
 * (ChatInputLambda30's number input sets it). The page comes with a later area.
 */
package me.quanebex.rikkahub.ui.pages.imggen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import me.quanebex.rikkahub.data.repository.GenMediaRepository

class ImgGenVM(val genMediaRepository: GenMediaRepository) : ViewModel() {
    var numberOfImages by mutableIntStateOf(1)
        private set

    fun updateNumberOfImages(count: Int) {
        numberOfImages = count
    }
}

/** A generated image: its row's id and its file. */
data class GeneratedImage(val id: Int, val filePath: String)
