/*
 * Draws one of many small composables from a single captured string, with a numeric selector
 * choosing which one. All control flows through the when on classId. Most branches show the string
 * with Text in different styles. Other branches use it as an icon description, turn it into a
 * label or a memory section title, or pass it to a page composable. The mapping from id to branch
 * is fixed, so whoever builds the object must give the id of the exact rendering wanted.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.internal.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dousha.cat.R
import me.quanebex.ai.provider.storedFieldLabel
import me.quanebex.bettertext.markdown.SourceText
import me.quanebex.rikkahub.data.datastore.ShortDescription
import me.quanebex.rikkahub.data.model.memoryTitleOf
import me.quanebex.rikkahub.ui.pages.assistant.detail.AssistantLocalToolPage
import me.quanebex.rikkahub.ui.pages.assistant.detail.AssistantPromptPage
import me.quanebex.rikkahub.ui.theme.JetbrainsMono
import me.quanebex.rikkahub.web.dto.BackgroundTaskPreviewLog
import me.quanebex.rikkahub.web.dto.HeaderChip
import me.quanebex.rikkahub.web.dto.AssistantDetailPage
import me.quanebex.r8.rikkahub.ui.pages.assistant.ArraysAssistantPages as Arrays
import me.quanebex.r8.rikkahub.ui.pages.assistant.PackAssistantPages as Pack
import me.quanebex.r8.rikkahub.ui.pages.assistant.CssEscapeAssistantPages as CssEscape
import me.quanebex.r8.rikkahub.ui.pages.assistant.`Composer$1`

// Shared body for several composable lambdas that capture a single string; classId selects the lambda.
class SnackbarLambda12(
    val text: String,
    val classId: Byte
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The Byte is widened to Int for matching. Any id not listed below, including negative
        // values, falls to the else branch, which gives the text to AssistantPromptPage.
        when (this.classId.toInt()) {
            // Ids 0, 1, 8, 9, 17, 18 and 19 all produce the same plain Text. They are different
            // ids with identical output.
            0 -> Text(text = text)
            1 -> Text(text = text)
            // Here the string is not shown on screen. It is only the close icon's accessibility
            // description.
            2 -> Icon(Icons.Filled.Close, contentDescription = text)
            3 -> SourceText(text)
            4 -> ShortDescription(text)
            // Wraps the label derived from text in a question, giving "Clear <label>?".
            5 -> Text(text = "Clear ${storedFieldLabel(text)}?")
            6 -> Text(text = storedFieldLabel(text))
            // Uses an 11sp monospace font with a 14sp line height, which leaves 3sp of extra space
            // per line.
            7 -> Text(
                text = text,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                lineHeight = 14.sp
            )
            8 -> Text(text = text)
            9 -> Text(text = text)
            // Keeps the text to one line in the muted onSurfaceVariant color and ends it with an
            // ellipsis when it is too wide.
            10 -> Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            11 -> Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            12 -> Text(
                text = text,
                style = MaterialTheme.typography.labelSmall
            )
            // Ids 13 and 14 send the same argument to the same composable.
            13 -> BackgroundTaskPreviewLog(text)
            14 -> BackgroundTaskPreviewLog(text)
            // The tnum feature asks for tabular digits, so changing numbers keep a fixed width. No
            // overflow is set, so Text's default clipping cuts off any text that does not fit.
            15 -> Text(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                text = text,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge.copy(fontFeatureSettings = "tnum")
            )
            // The remembered scroll state keeps the scroll position across recompositions. The
            // padding comes after verticalScroll, so it lies inside the scrolling area and moves
            // with the text.
            16 -> Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                text = text,
                fontFamily = JetbrainsMono,
                style = MaterialTheme.typography.bodySmall
            )
            17 -> Text(text = text)
            18 -> Text(text = text)
            19 -> Text(text = text)
            20 -> CssEscape.AssistantBasicPage(text)
            // Like id 15, but with wider padding, plain labelLarge and an ellipsis instead of
            // clipping.
            21 -> Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
            22 -> HeaderChip(text)
            // Ids 23 to 27 pass the string straight to page-level composables instead of drawing
            // it as text.
            23 -> AssistantDetailPage(text)
            24 -> Arrays.AssistantExtensionsPage(text)
            25 -> AssistantLocalToolPage(text)
            26 -> `Composer$1`.AssistantMcpPage(text)
            27 -> Pack.AssistantMemoryPage(text)
            // Memory section title: known section paths use string resources, others derive a title
            28 -> Text(
                text = when (text) {
                    "/people" -> stringResource(R.string.assistant_page_memory_section_people)
                    "/areas" -> stringResource(R.string.assistant_page_memory_section_areas)
                    "/" -> stringResource(R.string.assistant_page_memory_section_you)
                    "/topics" -> stringResource(R.string.assistant_page_memory_section_topics)
                    else -> memoryTitleOf(text.removePrefix("/"))
                }
            )
            else -> AssistantPromptPage(text)
        }
    }
}
