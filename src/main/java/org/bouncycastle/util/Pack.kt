/*
 * App code that R8 hosted on a class of a library the app doesn't use (org.bouncycastle): the
 * settings index page.
 */
package org.bouncycastle.util

import androidx.compose.runtime.Composer
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.setting.SettingPageContent
import me.quanebex.rikkahub.ui.pages.setting.SettingVM

object Pack {
    fun SettingPage(vm: SettingVM, composer: Composer, changed: Int) =
        runComposable(composer, changed) { SettingPageContent(vm) }
}
