/*
 * R8 output's host for a settings change that sets the font scale (tag 1; the only one the
 * settings pages use). (androidx.compose.material3 is only R8's host name here.)
 */
package androidx.compose.material3

import me.quanebex.rikkahub.data.datastore.Settings

class `BottomSheetKt$$ExternalSyntheticLambda3`(private val value: Float, private val tag: Int) : (Settings) -> Settings {
    override fun invoke(settings: Settings): Settings = settings.copy(fontScale = value)
}
