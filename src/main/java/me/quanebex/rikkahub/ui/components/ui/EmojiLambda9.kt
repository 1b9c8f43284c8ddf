/*
 * Renders one of several list-editing UI pieces, or toggles whether a value is in a list,
 * depending on classId. Every instance holds a list and an onChange callback, and the list is
 * never changed in place: each edit builds a new list and hands it to onChange. Content covers ids
 * 0 to 5, 7, 8, 9 and 11. Id 0 wraps a fresh id-1 instance in an elevated rounded Surface, and ids
 * 2 and 4 build add buttons whose click handlers are remembered against items and onChange. invoke
 * covers the two-argument toggle callbacks, so an instance only does anything through the entry
 * point that matches its id.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.ai.provider.Modality
import me.quanebex.ai.provider.ModelAbility
import me.quanebex.rikkahub.ui.pages.assistant.detail.CustomBodies
import me.quanebex.rikkahub.ui.pages.assistant.detail.CustomHeaders
import me.quanebex.rikkahub.ui.pages.assistant.detail.PropertyEditorAddAction
import me.quanebex.rikkahub.ui.pages.assistant.detail.SectionAddButton
import me.quanebex.rikkahub.ui.pages.extensions.LorebookTab
import me.quanebex.rikkahub.ui.pages.extensions.ModeInjectionTab
import me.quanebex.rikkahub.ui.pages.setting.ModalAbilitySelector
import me.quanebex.search.InvalidSkillDirsGroup

// Shared implementation for several list-based callbacks and contents; classId picks which one this instance is.
class EmojiLambda9(private val items: List<Any?>, private val onChange: (List<Any?>) -> Unit, private val classId: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * The Int argument is never read; this constructor only reorders its arguments into the
     * primary constructor.
     */
    constructor(classId: Byte, unused: Int, items: List<Any?>, onChange: (List<Any?>) -> Unit) : this(items, onChange, classId)

    /**
     * Same as the primary constructor, with onChange and items swapped in the argument order.
     */
    constructor(onChange: (List<Any?>) -> Unit, items: List<Any?>, classId: Byte) : this(items, onChange, classId)

    // The element type of the list is decided by whoever built this instance.
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // An id with no branch here, such as 6, 10 or 12, emits no UI at all.
        when (this.classId.toInt()) {
            0 -> {
                Surface(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(16.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surface,
                    tonalElevation = 8.dp,
                    shadowElevation = 8.dp,
                ) {
                    // Builds a new id-1 instance on every recomposition, sharing the same items
                    // and onChange, so the Surface only adds the card framing around the skin-tone
                    // column.
                    EmojiLambda9(items, onChange, 1).Content()
                }
            }
            1 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.emoji_picker_select_skin_tone),
                        modifier = Modifier.padding(bottom = 12.dp),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The row content is remembered keyed on items and onChange, so passing a new
                    // list rebuilds it while unrelated recompositions reuse it.
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = remember(items, onChange) { EmojiVariantRowContent(items, onChange, 0) },
                    )
                }
            }
            2 -> {
                // Ids 2 and 4 differ only in the add action's id (0 versus 1) and in the label
                // string.
                SectionAddButton(
                    onClick = remember(items, onChange) { PropertyEditorAddAction(items, onChange, 0) },
                    text = stringResource(id = R.string.assistant_page_add_body),
                )
            }
            3 -> {
                // Because of erasure the cast is unchecked, so the elements keep whatever type the
                // creator supplied and are only checked when they are read.
                CustomBodies(this.items as List<Nothing>, this.onChange)
            }
            4 -> {
                SectionAddButton(
                    onClick = remember(items, onChange) { PropertyEditorAddAction(items, onChange, 1) },
                    text = stringResource(id = R.string.assistant_page_add_header),
                )
            }
            5 -> {
                CustomHeaders(
                    this.items as List<Nothing>,
                    this.onChange,
                )
            }
            7 -> {
                ModeInjectionTab(
                    this.items as List<Nothing>,
                    this.onChange,
                )
            }
            8 -> {
                LorebookTab(
                    this.items as List<Nothing>,
                    this.onChange,
                )
            }
            9 -> {
                InvalidSkillDirsGroup(
                    this.items as List<Nothing>,
                    this.onChange,
                )
            }
            11 -> {
                ModalAbilitySelector(
                    this.items as List<Nothing>,
                    this.onChange,
                )
            }
        }
    }

    /**
     * Toggle callback: p2 decides whether p1 is appended to items or removed from them, and the
     * resulting new list goes to onChange.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId.toInt()) {
            6 -> {
                // With items [a, b], invoking (c, true) sends [a, b, c] and invoking (a, false)
                // sends [b]; plus appends even when the value is already present, and minus drops
                // only the first equal element.
                val tag: Any? = p1
                // p2 must be a Boolean, or this cast throws ClassCastException.
                val checked: Boolean = p2 as Boolean
                this.onChange(
                    if (checked) this.items + tag else this.items - tag,
                )
                return Unit
            }
            10 -> {
                // Here p1 must be a ModelAbility, and any other type throws at the cast.
                val it: ModelAbility = p1 as ModelAbility
                val selected: Boolean = p2 as Boolean
                this.onChange(
                    if (selected) this.items + it else this.items - it,
                )
                return Unit
            }
            12 -> {
                // Here p1 must be a Modality, with the same add-or-remove rule as the branches
                // above.
                val it: Modality = p1 as Modality
                val selected: Boolean = p2 as Boolean
                this.onChange(
                    if (selected) this.items + it else this.items - it,
                )
                return Unit
            }
            else -> {
                // Any id not matched above, including every id that Content handles, is treated as
                // a Modality toggle.
                val it: Modality = p1 as Modality
                val selected: Boolean = p2 as Boolean
                this.onChange(
                    if (selected) this.items + it else this.items - it,
                )
                return Unit
            }
        }
    }
}
