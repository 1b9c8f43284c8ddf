/*
 * Packs many small function bodies into one Function1, and classId picks which body runs. Several
 * bodies build kotlinx-datetime formats. Body 2 appends seconds and an optional fraction through
 * body 3. Bodies 7 and 9 accept "Z" or an offset, through the chains 10→4 and 11→12→5, each
 * nesting the next ToolLambda inside an optional section. Other bodies read text from message
 * parts, stamp tool parts with the current time, choose a serializer for a class, format bytes or
 * call MhchemParser. Bodies that only configure their receiver fall through and return Unit.
 */
package me.quanebex.ai.core

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.format.AbstractWithTimeBuilder
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.FractionalSecondDirective
import kotlinx.datetime.internal.format.BasicFormatStructure
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull
import me.quanebex.ai.provider.char
import me.quanebex.ai.provider.optional
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.latex.contrib.MhchemParser
import kotlin.reflect.KClass

// Shared function object; classId selects which of the small lambda bodies runs.
@OptIn(ExperimentalTime::class)
class ToolLambda(private val classId: kotlin.Byte) : Function1<kotlin.Any?, kotlin.Any?> {
  /**
   * Ignores flag and always selects body 25, the two-digit hex formatter.
   */
  constructor(flag: kotlin.Boolean) : this(25)

  /**
   * p1 must have the type that the chosen body casts to, or a ClassCastException is thrown; any
   * classId above 28 runs the last body, the underset one.
   */
  override fun invoke(p1: kotlin.Any?): kotlin.Any? {
    when(classId) {
      0.toByte() -> return Tool.lambda0(p1 as JsonElement)
      1.toByte() -> {
        p1 as DateTimeFormatBuilder.WithTime
      }
      2.toByte() -> {
        p1 as DateTimeFormatBuilder.WithTime
        p1.char(':')
        p1.second()
        // optional writes its given string in place of the section when the section's fields are
        // at their defaults, so a zero fraction prints nothing after the seconds.
        p1.optional("", ToolLambda(3) as DateTimeFormatBuilder.WithTime.() -> Unit)
      }
      3.toByte() -> {
        p1 as DateTimeFormatBuilder.WithTime
        p1.char('.')
        // Fractional seconds are added through the internal format structure instead of a public
        // builder call.
        val format = BasicFormatStructure(FractionalSecondDirective())
        (p1 as AbstractWithTimeBuilder).addFormatStructureForTime(format)
      }
      4.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.char(':')
        p1.offsetSecondsOfMinute()
      }
      5.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.offsetSecondsOfMinute()
      }
      6.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.chars("z")
      }
      7.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        // A zero offset is written as "Z"; any other offset is written as hours:minutes with
        // optional seconds, such as +05:30.
        p1.optional("Z", ToolLambda(10) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
      }
      8.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.chars("z")
      }
      9.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        // Compact variant: hours, then optional minutes and then optional seconds, still with "Z"
        // for a zero offset.
        p1.optional("Z", ToolLambda(11) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
      }
      10.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.offsetHours()
        p1.char(':')
        p1.offsetMinutesOfHour()
        p1.optional("", ToolLambda(4) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
      }
      11.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.offsetHours()
        p1.optional("", ToolLambda(12) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
      }
      12.toByte() -> {
        p1 as DateTimeFormatBuilder.WithUtcOffset
        p1.offsetMinutesOfHour()
        p1.optional("", ToolLambda(5) as DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
      }
      13.toByte() -> {
        p1 as kotlinx.datetime.internal.format.parser.ParseError
        return "position ${p1.position}: \'${p1.message()}\'"
      }
      14.toByte() -> {
        p1 as KClass<*>
        return run {
            // Prefers the class's own serializer; failing that, an interface gets a
            // PolymorphicSerializer, and any other class gives null.
            p1.serializerOrNull() ?: if (p1.java.isInterface) PolymorphicSerializer(p1) else null
        }
      }
      15.toByte() -> {
        p1 as KClass<*>
        return run {
            (p1.serializerOrNull() ?: if (p1.java.isInterface) PolymorphicSerializer(p1) else null)?.nullable
        }
      }
      16.toByte() -> {
        p1 as UIMessagePart.Tool
        // Returns a copy, so the original part keeps its earlier executedAt.
        return p1.copy(executedAt = Clock.System.now())
      }
      17.toByte() -> return Tool.lambda17(p1 as JsonElement)
      18.toByte() -> {
        p1 as UIMessagePart.Text
        return p1.text
      }
      19.toByte() -> {
        p1 as UIMessagePart.Text
        return p1.text
      }
      20.toByte() -> {
        p1 as UIMessagePart.Text
        return p1.text
      }
      21.toByte() -> {
        p1 as JsonBuilder
        // Unknown keys in the input are then skipped instead of making decoding fail.
        p1.ignoreUnknownKeys = true
      }
      22.toByte() -> {
        p1 as UIMessagePart.Text
        return p1.text
      }
      23.toByte() -> {
        p1 as UIMessagePart.Text
        return p1.text
      }
      // Reads the byte as unsigned, so -1 gives "255".
      24.toByte() -> return (p1 as kotlin.Byte).toUByte().toString()
      // Two zero-padded lowercase hex digits: 10 gives "0a", and -1 gives "ff".
      25.toByte() -> return "%02x".format(p1 as kotlin.Byte)
      26.toByte() -> {
        p1 as Mode
        p1.match = "''"
      }
      27.toByte() -> {
        p1 as String
        // Same call pattern as the overset and underset bodies below; only the leading command
        // text differs.
        return MhchemParser.findObserveGroups(p1, "\\frac{", "", "", "}", "{", "", "", "}")
      }
      28.toByte() -> {
        p1 as String
        return MhchemParser.findObserveGroups(p1, "\\overset{", "", "", "}", "{", "", "", "}")
      }
      else -> {
        p1 as String
        return MhchemParser.findObserveGroups(p1, "\\underset{", "", "", "}", "{", "", "", "}")
      }
    }
    return Unit
  }
}
