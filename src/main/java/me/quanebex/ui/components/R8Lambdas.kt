/*
 * R8's merged lambdas that carry this package's names, with the kinds that the built files use
 * (MenuKt$$ExternalSyntheticLambda0):
 *   FormKt$$ExternalSyntheticLambda1(icon, 4 / 5): a menu item's leading / trailing icon, drawn
 *       in the content colour its caller provides
 *   SelectKt$$ExternalSyntheticLambda3(visible, 1): a password field's trailing button, which shows
 *       or hides the password (the state [visible])
 */
package me.quanebex.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable

class `FormKt$$ExternalSyntheticLambda1`(private val icon: Function2<*, *, *>, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (icon as Function2<Any?, Any?, Any?>).invoke(composer, 0)
}

class `SelectKt$$ExternalSyntheticLambda3`(private val visible: MutableState<*>, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val shown = visible.value as Boolean
        runComposable(composer as Composer, 0) {
            IconButton(onClick = { (visible as MutableState<Boolean>).value = !shown }) {
                Icon(
                    if (shown) PlaceholderIcons.Cancel01 else PlaceholderIcons.of(1),
                    stringResource(if (shown) R.string.password_hide else R.string.password_show),
                )
            }
        }
        return Unit
    }
}
