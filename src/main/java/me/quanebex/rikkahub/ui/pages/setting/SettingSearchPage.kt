/*
 * The web-search settings: the number of results every search asks for, and each service's
 * options, edited through the services' option updaters; a tap on a service's name makes it the
 * one searches use. Kimi's card can run a test search and shows what it found, each result as a
 * card (ChatInputLambda30's kind 5), or the error.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.ui.components.ai.ChatInputLambda30
import me.quanebex.rikkahub.ui.components.ui.CardGroup
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.search.KimiSearchService
import me.quanebex.search.SearchResult
import me.quanebex.search.SearchServiceOptions
import me.quanebex.search.search

@Composable
fun SettingSearchPageContent(vm: SettingVM) {
    val settings by vm.settings.collectAsState()
    val scope = rememberCoroutineScope()
    var found by remember { mutableStateOf<List<Any>>(emptyList()) }
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_search)) }) {
        item {
            CardGroup {
                formItem(label = { Text(stringResource(R.string.setting_search_result_size)) }, tail = {
                    OutlinedTextField(
                        value = settings.searchCommonOptions.resultSize.toString(),
                        onValueChange = { text ->
                            text.toIntOrNull()?.let { SettingModelPageLambda1(vm, 15)(settings.searchCommonOptions.copy(resultSize = it)) }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                })
            }
        }
        settings.searchServices.forEachIndexed { index, options ->
            val update: (SearchServiceOptions) -> Unit = { changed ->
                vm.updateSettings { it.copy(searchServices = it.searchServices.mapIndexed { i, o -> if (i == index) changed else o }) }
            }
            item {
                CardGroup {
                    item(
                        onClick = { vm.updateSettings { it.copy(searchServiceSelected = index) } },
                        leadingContent = { RadioButton(selected = settings.searchServiceSelected == index, onClick = null) },
                        headlineContent = { Text(serviceName(options)) },
                    )
                    when (options) {
                        is SearchServiceOptions.BochaOptions -> {
                            textRow(R.string.setting_search_api_key, options.apiKey, BochaOptionsUpdater(update, options, 0))
                            switchItem(options.isAiSearch, { Text(stringResource(R.string.setting_search_ai_search)) }, null) {
                                BochaOptionsUpdater(update, options, 1)(it)
                            }
                        }
                        is SearchServiceOptions.TavilyOptions -> {
                            textRow(R.string.setting_search_api_key, options.apiKey, TavilyOptionsUpdater(1, update, options))
                            switchItem(options.includeAnswer, { Text(stringResource(R.string.setting_search_include_answer)) }, null) {
                                TavilyOptionsUpdater(0, update, options)(it)
                            }
                        }
                        is SearchServiceOptions.PerplexityOptions -> {
                            textRow(R.string.setting_search_api_key, options.apiKey, PerplexityOptionsUpdater(0, update, options))
                            textRow(R.string.setting_search_max_tokens_per_page, options.maxTokensPerPage?.toString() ?: "",
                                PerplexityOptionsUpdater(1, update, options))
                            textRow(R.string.setting_search_max_tokens, options.maxTokens?.toString() ?: "",
                                PerplexityOptionsUpdater(2, update, options))
                        }
                        is SearchServiceOptions.SearXNGOptions -> {
                            textRow(R.string.setting_search_url, options.url, SearXngOptionsUpdater(0, update, options))
                            textRow(R.string.setting_search_username, options.username, SearXngOptionsUpdater(4, update, options))
                            textRow(R.string.setting_search_password, options.password, SearXngOptionsUpdater(1, update, options))
                            textRow(R.string.setting_search_language, options.language, SearXngOptionsUpdater(2, update, options))
                            textRow(R.string.setting_search_engines, options.engines, SearXngOptionsUpdater(3, update, options))
                        }
                        is SearchServiceOptions.KimiOptions -> {
                            textRow(R.string.setting_search_api_key, options.apiKey, { update(options.copy(apiKey = it as String)) })
                            textRow(R.string.setting_search_url, options.url, { update(options.copy(url = it as String)) })
                            item(
                                onClick = {
                                    scope.launch {
                                        found = runCatching {
                                            KimiSearchService.search(vm.client, options, settings.searchCommonOptions, "test")
                                                .map { SearchResult.SearchResultItem(it.title, it.url, it.snippet) }
                                        }.getOrElse { listOf(it.message ?: it.toString()) }
                                    }
                                },
                                headlineContent = { ShowSlot(GeneralPageComposables(22)) },
                                supportingContent = if (found.isEmpty()) null else { {
                                    Column {
                                        found.forEachIndexed { index, result ->
                                            if (result is SearchResult.SearchResultItem) ChatInputLambda30(result, index, 5.toByte())(null, currentComposer, 0)
                                            else Text(result.toString())
                                        }
                                    }
                                } },
                            )
                        }
                    }
                }
            }
        }
    }
}

private fun serviceName(options: SearchServiceOptions) = when (options) {
    is SearchServiceOptions.BochaOptions -> "Bocha"
    is SearchServiceOptions.TavilyOptions -> "Tavily"
    is SearchServiceOptions.PerplexityOptions -> "Perplexity"
    is SearchServiceOptions.SearXNGOptions -> "SearXNG"
    is SearchServiceOptions.KimiOptions -> "Kimi"
}

/** A text field labelled [label] that hands each edit to [onChange]. */
private fun CardGroupScopeImpl.textRow(label: Int, value: String, onChange: (Any?) -> Any?) =
    formItem(label = { Text(stringResource(label)) }, tail = {
        OutlinedTextField(value = value, onValueChange = { onChange(it) }, modifier = Modifier.fillMaxWidth(), singleLine = true,
            label = { Text(stringResource(label)) })
    })
