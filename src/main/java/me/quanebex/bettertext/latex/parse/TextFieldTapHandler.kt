/*
 * Handles a tap on a text field, given the tap as an Offset. An unfocused field requests focus,
 * and a focused one shows the keyboard unless flag is set. Further work runs only when the field
 * is focused and atEnd is true. An active selection is then cleared at the tap. Otherwise the tap
 * is mapped to a text offset, the cursor is collapsed there through onValueChange, and the handle
 * switches to Cursor for non-empty text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package me.quanebex.bettertext.latex.parse

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldTapHandler(
    private val state: LegacyTextFieldState,
    private val requester: FocusRequester,
    private val flag: Boolean,
    private val atEnd: Boolean,
    private val manager: TextFieldSelectionManager,
    private val mapping: OffsetMapping
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val offset = p1 as Offset;
        val state: LegacyTextFieldState = this.state;
        if (!state.hasFocus) {
            requester.requestFocus();
        } else if (!flag) {
            val keyboardController = state.keyboardController
            keyboardController?.show()
        }
        // hasFocus is read again here, after any focus request above.
        if (!state.hasFocus || !atEnd) {
            return;
        }
        if (state.handleState == HandleState.Selection) {
            manager.deselect(offset)
            return;
        }
        val layoutResult = state.layoutResult ?: return
        val processor = state.processor;
        val onValueChange = state.onValueChange;
        val textFieldValue = processor.layoutNode as TextFieldValue;
        val origOffset = layoutResult.getOffsetForPosition(offset, true)
        // The layout offset refers to the transformed text; mapping converts it back to an offset
        // in the original value before the selection is built.
        val cursorOffset = mapping.transformedToOriginal(origOffset);
        // Move the cursor to the tapped position
        onValueChange(
            textFieldValue.copy(
                selection = TextRange(cursorOffset, cursorOffset)
            )
        );
        val length = state.textDelegate.text.text.length;
        if (length > 0) {
            state.handleState = HandleState.Cursor;
        }
    }
}
