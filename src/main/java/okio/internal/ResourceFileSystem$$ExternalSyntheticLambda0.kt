/*
 * App code under an R8 name in okio's package: the memory model's "follow the fast model" action
 * (tag 7), which clears the memory model's own choice.
 */
package okio.internal

import me.quanebex.rikkahub.ui.pages.setting.SettingVM

class `ResourceFileSystem$$ExternalSyntheticLambda0`(private val vm: SettingVM, private val tag: Int) : () -> Unit {
    override fun invoke() = vm.updateSettings { it.copy(memoryModelId = null) }
}
