/*
 * A search service's test (SearchTestSection, called with the composer by hand by LogPageLambda31):
 * a button that searches "test" through the service and shows the titles found, or the error. The
 * tree's search client is Kimi's (KimiSearchService); the other services have none to test.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.search.KimiSearchService
import me.quanebex.search.SearchCommonOptions
import me.quanebex.search.SearchServiceOptions
import me.quanebex.search.search
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext

fun SearchTestSection(options: SearchServiceOptions, common: SearchCommonOptions, composer: Composer, changed: Int) =
    runComposable(composer, 0) {
        if (options !is SearchServiceOptions.KimiOptions) return@runComposable
        val scope = rememberCoroutineScope()
        var found by remember { mutableStateOf("") }
        Column {
            TextButton(onClick = {
                scope.launch {
                    found = runCatching {
                        KimiSearchService.search(GlobalContext.get().get<OkHttpClient>(), options, common, "test").joinToString("\n") { it.title }
                    }.getOrElse { it.message ?: it.toString() }
                }
            }) { ShowSlot(GeneralPageComposables(22)) }
            if (found.isNotEmpty()) Text(found)
        }
    }
