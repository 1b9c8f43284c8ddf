/*
 * The skin-tone panel's row (EmojiLambda9's id 1): each emoji variant, a tap hands it to onChange
 * as a one-element list.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.quanebex.rikkahub.utils.Emoji

class EmojiVariantRowContent(private val items: List<Any?>, private val onChange: (List<Any?>) -> Unit, private val kind: Byte) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.items(items.size) { index ->
        val variant = items[index] as Emoji
        Text(variant.emoji, Modifier.clickable { onChange(listOf(variant)) }.padding(4.dp), fontSize = 24.sp)
    }
}
