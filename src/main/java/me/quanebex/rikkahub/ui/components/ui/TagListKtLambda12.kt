/*
 * R8's merged composable lambda TagListKt$$ExternalSyntheticLambda12, with the kind that the built
 * files use:
 *   0: the tag dialog's chips (TagListKtLambda4's FlowRow): one chip a tag of [allTags], selected
 *      when the assistant has it; a click adds it (TagListLaunch's kind 0, which resets the dialog).
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.model.Tag

@Suppress("UNCHECKED_CAST")
class TagListKtLambda12(
    allTags: ArrayList<*>,
    onCreateOrReuseTag: Function2<*, *, *>,
    existingAssistantTags: List<*>,
    availableTags: List<*>,
    tagState: MutableState<*>,
    newTagName: MutableState<*>,
    tagExists: MutableState<*>,
    kind: Byte,
) : MergedComposableLambda(
    { _: Any?, composer: Any?, changed: Any? ->
        runComposable(composer as androidx.compose.runtime.Composer, changed as Int) {
            for (tag in allTags as List<Tag>) {
                FilterChip(
                    selected = tag.id in existingAssistantTags,
                    onClick = TagListLaunch(
                        onCreateOrReuseTag, existingAssistantTags, tag, availableTags, tagState as MutableState<Any?>,
                        newTagName as MutableState<Any?>, tagExists as MutableState<Any?>,
                    ) as () -> Unit,
                    label = { Text(tag.name) },
                )
            }
        }
        Unit
    },
    3,
)
