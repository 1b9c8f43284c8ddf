/*
 * Implements a no-argument callback that, when invoked, overwrites three captured MutableState
 * objects with fixed values chosen by classId and always returns Unit.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState
import me.quanebex.rikkahub.ui.pages.auth.AuthMode
import me.quanebex.rikkahub.web.dto.WebDtoKt

// Resets a group of three states; classId picks which reset is applied.
class TagListReset(
    private val open: MutableState<Any?>,
    private val value: MutableState<Any?>,
    private val flag: MutableState<Any?>,
    private val classId: Byte,
) : () -> Any {
  public override operator fun invoke(): Any {
    when (classId.toInt()) {
      // Variants 5 and 4 differ only in which AuthMode goes into open; value and flag are both
      // cleared to null.
      5 -> {
        open.value = AuthMode.REGISTER
        value.value = null
        flag.value = null
      }
      4 -> {
        open.value = AuthMode.LOGIN
        value.value = null
        flag.value = null
      }
      // Variants 3 and 2 are identical, setting open to false, value to an empty string and flag
      // to true.
      3 -> {
        open.value = false
        value.value = ""
        flag.value = true
      }
      2 -> {
        open.value = false
        value.value = ""
        flag.value = true
      }
      1 -> {
        open.value = false
        value.value = ""
        WebDtoKt.`TagsInput$lambda$10`(flag, false)
      }
      0 -> {
        open.value = false
        value.value = ""
        WebDtoKt.`TagsInput$lambda$10`(flag, false)
      }
      else -> {
        // Any classId outside 0 to 5 ends here, storing an empty map rather than a string in
        // value.
        open.value = false
        value.value = emptyMap<Any?, Any?>()
        flag.value = false
      }
    }
    return Unit
  }
}
