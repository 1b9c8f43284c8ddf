/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * composer. Each constructor fixes a variant number and packs its arguments into shared untyped
 * slots. invoke casts the slots back, sets the lowest bit of the stored changed mask, passes it
 * through Stack.updateChangedFlags and then calls McpPicker, ExtensionList or
 * PdfFilters.PickerValueHeader. The slot layout differs per constructor, so each branch must read
 * the slots its constructor wrote.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import me.quanebex.document.pdf.PdfFilters
import me.quanebex.rikkahub.data.model.Assistant

// Restart lambda shared by McpPicker, ExtensionList and PickerValueHeader; variant selects the target.
class McpPickerLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects McpPicker, 1 selects ExtensionList, and any other value falls to
     * PickerValueHeader.
     */
    private val variant: Int
    private val changed: Int
    private val modifier: Modifier
    /**
     * The meaning of first, second, third, fourth and function depends on variant; for example,
     * contentPadding sits in third for variant 0 but in first for variant 1.
     */
    private val third: Any
    private val fourth: Any
    private val function: Function<*>
    private val first: Any
    private val second: Any
    /**
     * default.toByte() keeps only the low eight bits of the default mask, so 3 comes back as 3 but
     * 200 comes back as -56.
     */
    private val defaultFlags: Byte

    /**
     * Variant 0 stores every argument in the slot that matches its position.
     */
    constructor(assistant: Assistant, mcpServers: List<*>, modifier: Modifier, contentPadding: PaddingValuesImpl, serverItemColors: ListItemColors, onUpdateAssistant: Function1<*, *>, changed: Int, default: Int) {
        this.variant = 0
        this.first = assistant
        this.second = mcpServers
        this.modifier = modifier
        this.third = contentPadding
        this.fourth = serverItemColors
        this.function = onUpdateAssistant
        this.changed = changed
        this.defaultFlags = default.toByte()
    }

    /**
     * Variant 1 stores the list in second, padding in first, onMenuAction in function and content
     * in fourth; invoke reads them from exactly these slots.
     */
    constructor(t: List<*>, modifier: Modifier, contentPadding: PaddingValues, iconContent: Function0<*>, onMenuAction: Function1<*, *>, content: ComposableLambdaImpl, changed: Int, default: Int) {
        this.variant = 1
        this.second = t
        this.modifier = modifier
        this.first = contentPadding
        this.third = iconContent
        this.function = onMenuAction
        this.fourth = content
        this.changed = changed
        this.defaultFlags = default.toByte()
    }

    /**
     * Variant 2 stores content in function and iconContent in fourth, the reverse of variant 1.
     */
    constructor(key: String, value: Comparable<*>, headerText: String, modifier: Modifier, iconContent: Function3<*, *, *, *>, content: ComposableLambdaImpl, changed: Int, default: Int) {
        this.variant = 2
        this.first = key
        this.second = value
        this.third = headerText
        this.modifier = modifier
        this.fourth = iconContent
        this.function = content
        this.changed = changed
        this.defaultFlags = default.toByte()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, flags: Any?): Any? {
        when (this.variant) {
            0 -> {
                val assistant = this.first as Assistant
                val mcpServers = this.second as List<Nothing>
                val contentPadding = this.third as PaddingValuesImpl
                val serverItemColors = this.fourth as ListItemColors
                val onUpdateAssistant = this.function as (Assistant) -> Unit
                val composer = composerArg as GapComposer
                // The same "changed or 1" step repeats in each branch before the target call.
                val changed = Stack.updateChangedFlags(this.changed or 1)
                McpPicker(assistant, mcpServers, modifier, contentPadding, serverItemColors, onUpdateAssistant, composer, changed, this.defaultFlags.toInt())
            }
            1 -> {
                val t = this.second as List<Nothing>
                val contentPadding = this.first as PaddingValues
                val iconContent = this.third as () -> Unit
                val onMenuAction = this.function as (Any?) -> Unit
                val content = this.fourth as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                val changed = Stack.updateChangedFlags(this.changed or 1)
                ExtensionList(t, modifier, contentPadding, iconContent, onMenuAction, content, composer, changed, this.defaultFlags.toInt())
            }
            else -> {
                val key = this.first as String
                val value = this.second as Comparable<Any?>
                val headerText = this.third as String
                val iconContent = this.fourth as (Any?, Any?, Any?) -> Unit
                val content = this.function as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                val changed = Stack.updateChangedFlags(this.changed or 1)
                PdfFilters.PickerValueHeader(key, value, headerText, modifier, iconContent, content, composer, changed, this.defaultFlags.toInt())
            }
        }
        // The result of the target call is discarded; invoke always returns Unit.
        return Unit
    }
}
