/*
 * R8 layer: the static slot that R8 placed on org.jsoup.select.Selector: the text-to-speech
 * controller's stop icon, built on first use by MenuKt$$ExternalSyntheticLambda10.
 */
package me.quanebex.r8.org.jsoup.select

import androidx.compose.runtime.internal.ComposableLambda

object Selector {
    @JvmField var `_lambda$_510130316`: ComposableLambda? = null
}
