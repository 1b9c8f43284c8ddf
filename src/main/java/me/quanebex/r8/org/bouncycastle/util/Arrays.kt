/*
 * R8 layer: what R8 hosted on org.bouncycastle.util.Arrays (reached through a typealias, as the
 * library's own class of that name is on the tests' class path): the pages' back button.
 */
package me.quanebex.r8.org.bouncycastle.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.setting.BackButton

object Arrays {
    fun BackButton(modifier: Modifier?, composer: Composer, changed: Int) =
        runComposable(composer, changed) { BackButton(modifier ?: Modifier) }
}
