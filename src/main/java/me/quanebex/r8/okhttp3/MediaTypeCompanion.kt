/*
 * R8 layer: what R8 hosted on okhttp3's MediaType.Companion.
 *   ModelField(model, onClick, 3 optional, composer, changed, defaults) -> the app's ModelField
 *   ListSelectableItem(key, selectedKeys, onSelectChange, modifier, enabled, content, composer, changed)
 *       -> the app's ListSelectableItem
 *   and static slots that cache what the R8 output builds on first use (through the companion
 *   extensions in kotlin/R8Extensions.kt)
 */
package me.quanebex.r8.okhttp3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import me.quanebex.ai.provider.Model
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ai.ModelField
import me.quanebex.rikkahub.ui.components.ui.ListSelectableItem

object MediaTypeCompanion {
    @JvmField var `_lambda$_1470004829`: ComposableLambda? = null
    @JvmField var `lambda$1970423009`: ComposableLambda? = null
    @JvmField var `lambda$1934071051`: ComposableLambda? = null

    fun ModelField(model: Model?, onClick: Function0<*>, modifier: Modifier?, a: Any?, b: Any?, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) { ModelField(model, { onClick() }, modifier ?: Modifier) }

    @Suppress("UNCHECKED_CAST")
    fun ListSelectableItem(
        key: Any?, selectedKeys: List<*>, onSelectChange: Function1<*, *>, modifier: Modifier, enabled: Boolean,
        content: Function2<*, *, *>, composer: Composer, changed: Int,
    ) = runComposable(composer, changed) {
        ListSelectableItem(key, selectedKeys, { (onSelectChange as (Boolean) -> Any?)(it) }, modifier, enabled) {
            (content as (Composer, Int) -> Any?)(currentComposer, 0)
        }
    }
}
