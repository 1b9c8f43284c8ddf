/*
 * R8 layer: what R8 hosted on org.bouncycastle.util.Pack (the test class path's library holds a
 * class of that name, so Kotlin reaches this through a typealias): the settings index page.
 */
package me.quanebex.r8.org.bouncycastle.util

import androidx.compose.runtime.Composer
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.pages.setting.SettingPageContent
import me.quanebex.rikkahub.ui.pages.setting.SettingVM

object Pack {
    fun SettingPage(vm: SettingVM, composer: Composer, changed: Int) =
        runComposable(composer, changed) { SettingPageContent(vm) }
}
