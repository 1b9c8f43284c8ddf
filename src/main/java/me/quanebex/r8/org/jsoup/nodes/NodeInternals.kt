/*
 * R8 layer: what R8 hosted on org.jsoup.nodes.NodeInternals.
 *   getTopBarColors(composer) -> the app's top bar colours: TopAppBarDefaults.topAppBarColors()
 *   _lambda$_277741713: the static slot of a cached composable lambda (a settings top bar's back icon)
 *   _lambda$_434749098: the same, for the content of the button of ChatInputLambda30's branch 3
 */
package me.quanebex.r8.org.jsoup.nodes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object NodeInternals {
    @JvmField
    var `_lambda$_277741713`: ComposableLambda? = null

    @JvmField
    var `_lambda$_434749098`: ComposableLambda? = null

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun getTopBarColors(composer: Composer): TopAppBarColors = me.quanebex.r8.runComposableFor(composer) { TopAppBarDefaults.topAppBarColors() }
}
