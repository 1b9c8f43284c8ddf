/*
 * R8 layer: what R8 hosted on org.jsoup.nodes.NodeInternals.
 *   getTopBarColors(composer) -> the app's top bar colours: TopAppBarDefaults.topAppBarColors()
 */
package me.quanebex.r8.org.jsoup.nodes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer

object NodeInternals {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun getTopBarColors(composer: Composer): TopAppBarColors = me.quanebex.r8.runComposableFor(composer) { TopAppBarDefaults.topAppBarColors() }
}
