/*
 * R8 layer: what R8 hosted on okhttp3's MediaType.Companion.
 *   ModelField(model, onClick, 3 optional, composer, changed, defaults) -> the app's ModelField
 */
package me.quanebex.r8.okhttp3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import me.quanebex.ai.provider.Model
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ai.ModelField

object MediaTypeCompanion {
    fun ModelField(model: Model?, onClick: Function0<*>, modifier: Modifier?, a: Any?, b: Any?, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) { ModelField(model, { onClick() }, modifier ?: Modifier) }
}
