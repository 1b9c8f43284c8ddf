/*
 * The editors of an assistant's custom request bodies and headers (EmojiLambda9's ids 2 to 5): a
 * row of a name and a value field for each, with a remove button, and an add button under them
 * (PropertyEditorAddAction appends an empty one). Each edit hands a new list to onChange.
 */
package me.quanebex.rikkahub.ui.pages.assistant.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.mediagen.provider.CustomHeader

/** A key and the JSON text of its value, merged into the request body. */
data class CustomBody(val key: String, val value: String)

/** Appends an empty custom body (kind 0) or header (kind 1) to [items]. */
class PropertyEditorAddAction(private val items: List<Any?>, private val onChange: (List<Any?>) -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() = onChange(items + if (kind.toInt() == 0) CustomBody("", "") else CustomHeader("", ""))
}

@Composable
fun SectionAddButton(onClick: () -> Unit, text: String) {
    TextButton(onClick = onClick) { Text("+ $text") }
}

@Composable
fun CustomBodies(items: List<CustomBody>, onChange: (List<CustomBody>) -> Unit) =
    PropertyRows(items, { it.key to it.value }, { _, k, v -> CustomBody(k, v) }, onChange)

@Composable
fun CustomHeaders(items: List<CustomHeader>, onChange: (List<CustomHeader>) -> Unit) =
    PropertyRows(items, { it.name to it.value }, { _, k, v -> CustomHeader(k, v) }, onChange)

@Composable
private fun <T> PropertyRows(items: List<T>, fields: (T) -> Pair<String, String>, make: (T, String, String) -> T, onChange: (List<T>) -> Unit) {
    items.forEachIndexed { index, item ->
        val (key, value) = fields(item)
        Row(Modifier.padding(vertical = 4.dp)) {
            OutlinedTextField(key, { onChange(items.toMutableList().apply { set(index, make(item, it, value)) }) },
                Modifier.weight(1f), label = { Text(stringResource(R.string.property_editor_name)) })
            OutlinedTextField(value, { onChange(items.toMutableList().apply { set(index, make(item, key, it)) }) },
                Modifier.weight(1f), label = { Text(stringResource(R.string.property_editor_value)) })
            TextButton(onClick = { onChange(items.filterIndexed { i, _ -> i != index }) }) { Text(stringResource(R.string.property_editor_remove)) }
        }
    }
}
