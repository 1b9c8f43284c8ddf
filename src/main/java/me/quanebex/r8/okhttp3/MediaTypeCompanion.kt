/*
 * R8 layer: what R8 hosted on okhttp3's MediaType.Companion.
 *   ModelField(model, onClick, 3 optional, composer, changed, defaults) -> the app's ModelField
 *   and static slots that cache what the R8 output builds on first use (through the companion
 *   extensions in kotlin/R8Extensions.kt)
 */
package me.quanebex.r8.okhttp3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import me.quanebex.ai.provider.Model
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ai.ModelField

object MediaTypeCompanion {
    @JvmField var `_lambda$_1470004829`: ComposableLambda? = null
    @JvmField var `lambda$1970423009`: ComposableLambda? = null

    fun ModelField(model: Model?, onClick: Function0<*>, modifier: Modifier?, a: Any?, b: Any?, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) { ModelField(model, { onClick() }, modifier ?: Modifier) }
}
