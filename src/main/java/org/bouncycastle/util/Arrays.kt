/*
 * App code that R8 hosted on a class of a library the app doesn't use (org.bouncycastle): the
 * pages' back button.
 */
package org.bouncycastle.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.setting.BackButton

object Arrays {
    fun BackButton(modifier: Modifier?, composer: Composer, changed: Int) =
        runComposable(composer, changed) { BackButton(modifier ?: Modifier) }
}
