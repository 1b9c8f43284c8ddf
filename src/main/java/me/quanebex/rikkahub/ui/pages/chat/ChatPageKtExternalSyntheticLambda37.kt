/*
 * R8's merged click action `ChatPageKt$$ExternalSyntheticLambda37` with the kind that the built
 * files use: 25, the button under the update reminder pause's choices (MenuKt$$ExternalSyntheticLambda0's
 * settings body), which closes what [shown] keeps open. The tree has no update reminder to pause
 * (no setting holds one), so nothing else is written.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.ui.pages.setting.SettingVM

class `ChatPageKt$$ExternalSyntheticLambda37`(
    private val shown: MutableState<*>, private val vm: SettingVM, private val other: MutableState<*>, private val kind: Byte,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (shown as MutableState<Boolean>).value = false
    }
}
