/*
 * R8 layer: the assistant pages that R8 hosted on library classes, for the Kotlin R8 output that
 * calls them as composables (SnackbarLambda12 imports these objects under the hosts' names;
 * Composer$1 under its own, as Kotlin takes no alias of that name):
 *   org.bouncycastle.util.Arrays.AssistantExtensionsPage, org.bouncycastle.util.Pack.AssistantMemoryPage,
 *   org.yaml.snakeyaml.composer.Composer$1.AssistantMcpPage, org.unbescape.css.CssEscape.AssistantBasicPage
 *   -> me.quanebex.rikkahub.ui.pages.assistant.detail
 */
package me.quanebex.r8.rikkahub.ui.pages.assistant

import androidx.compose.runtime.Composable
import me.quanebex.rikkahub.ui.pages.assistant.detail.AssistantBasicPage as BasicPage
import me.quanebex.rikkahub.ui.pages.assistant.detail.AssistantExtensionsPage as ExtensionsPage
import me.quanebex.rikkahub.ui.pages.assistant.detail.AssistantMcpPage as McpPage
import me.quanebex.rikkahub.ui.pages.assistant.detail.AssistantMemoryPage as MemoryPage

object ArraysAssistantPages {
    @Composable
    fun AssistantExtensionsPage(id: String) = ExtensionsPage(id)
}

object PackAssistantPages {
    @Composable
    fun AssistantMemoryPage(id: String) = MemoryPage(id)
}

object `Composer$1` {
    @Composable
    fun AssistantMcpPage(id: String) = McpPage(id)
}

object CssEscapeAssistantPages {
    @Composable
    fun AssistantBasicPage(id: String) = BasicPage(id)
}
