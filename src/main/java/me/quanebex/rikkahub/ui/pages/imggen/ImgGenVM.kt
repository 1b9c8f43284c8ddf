/*
 * The image generation page's view model, with what the built code reads of it so far: the store
 * of generated media, whose images the page deletes. The page comes with a later area.
 */
package me.quanebex.rikkahub.ui.pages.imggen

import androidx.lifecycle.ViewModel
import me.quanebex.rikkahub.data.repository.GenMediaRepository

class ImgGenVM(val genMediaRepository: GenMediaRepository) : ViewModel()

/** A generated image: its row's id and its file. */
data class GeneratedImage(val id: Int, val filePath: String)
