/*
 * The label of a media kind, in the compiled form in which ChatInputLambda30 calls it (with the
 * composer): the kind's name, as the media settings page shows it.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.runtime.Composer
import me.quanebex.mediagen.model.MediaKind

fun getLabel(kind: MediaKind, composer: Composer): String = kind.name
