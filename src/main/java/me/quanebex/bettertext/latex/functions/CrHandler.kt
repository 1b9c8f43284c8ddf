/*
 * Builds parse-tree nodes for LaTeX commands and environments once the parser has collected their
 * arguments. Most handlers just wrap their arguments in a node tagged with the parser's current
 * mode. A few drive the parser themselves: line breaks, \color, \left and \begin read or consume
 * further tokens before returning. Two pieces of parser state are shared between handlers. The
 * leftrightDepth counter is raised by LeftRightHandler and checked by DelimControlHandler, and the
 * \current@color macro is written by ColorHandler and read back by LeftRightRightHandler.
 */
package me.quanebex.bettertext.latex.functions

import androidx.compose.runtime.Composable

import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.parse.AccentNode
import me.quanebex.bettertext.latex.parse.AccentUnderNode
import me.quanebex.bettertext.latex.parse.AlignSpec
import me.quanebex.bettertext.latex.parse.ColorNode
import me.quanebex.bettertext.latex.parse.ColorTokenNode
import me.quanebex.bettertext.latex.parse.CrNode
import me.quanebex.bettertext.latex.parse.DelimSizingNode
import me.quanebex.bettertext.latex.parse.EncloseNode
import me.quanebex.bettertext.latex.parse.EnvironmentNode
import me.quanebex.bettertext.latex.parse.FontNode
import me.quanebex.bettertext.latex.parse.LeftRightNode
import me.quanebex.bettertext.latex.parse.LeftRightRightNode
import me.quanebex.bettertext.latex.parse.MClassNode
import me.quanebex.bettertext.latex.parse.MacroDefinition
import me.quanebex.bettertext.latex.parse.MiddleNode
import me.quanebex.bettertext.latex.parse.Mode
import me.quanebex.bettertext.latex.parse.OrdGroupNode
import me.quanebex.bettertext.latex.parse.ParseNode
import me.quanebex.bettertext.latex.parse.SymbolParseNode
import me.quanebex.bettertext.latex.parse.XArrowNode

/**
 * Produces a row or line break node. If a bracketed size follows, it is taken out of the token
 * stream so the bracket is not parsed as ordinary content.
 */
class CrHandler : FunctionHandler {
    override fun invoke(context: FunctionContext, args: List<ParseNode>, optArgs: List<ParseNode?>): ParseNode {
        // The token is only inspected here, so when no "[" follows, nothing after the break is
        // consumed.
        if (context.parser.gullet.future().text == "[") {
            // The optional size argument is consumed but not used.
            val res = context.parser.parseArguments("\\\\", 0, 1, listOf(ArgType.SIZE), false, false)
            val sizeNode = res.second[0] as ParseNode
        }
        return CrNode(mode = context.parser.mode)
    }
}

/**
 * Builds a math-mode accent over a normalized base.
 */
class AccentHandler : FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val base = args[0].normalizeArgument()
        // A name found in nonStretchyAccents ends up with isStretchy false on the node, because
        // the flag is inverted at construction. Traced through: a name in that set gives stretchy
        // false and shifty true. \widehat outside the set gives stretchy true and shifty true. Any
        // other name gives stretchy true and shifty false.
        val isStretchy = nonStretchyAccents.contains(context.funcName)
        val isShifty = isStretchy
                || context.funcName == "\\widehat"
                || context.funcName == "\\widetilde"
                || context.funcName == "\\widecheck"
        return AccentNode(
            mode = context.parser.mode,
            label = context.funcName,
            isStretchy = !isStretchy,
            isShifty = isShifty,
            base = base
        )
    }
}

/**
 * Text accents are always built in TEXT mode, whatever the parser's mode, and are always
 * non-stretchy and shifty; the base is used as given, without normalization.
 */
class TextAccentHandler : FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val base = args[0]

        return AccentNode(
            mode = Mode.TEXT,
            label = context.funcName,
            isStretchy = false,
            isShifty = true,
            base = base
        )
    }
}

/**
 * Places the accent label under args[0], keeping the parser's current mode.
 */
class TextUnderAccentHandler : FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        return AccentUnderNode(
            mode = context.parser.mode,
            label = context.funcName,
            base = args[0]
        )
    }
}

/**
 * Parses an array environment whose first argument is the column specification. Each symbol
 * becomes an alignment (l, c, r) or a separator (| or :), and any other symbol raises
 * LatexParseException.
 */
class ArrayHandler : EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val alignment = colAlignSymbols(args[0])
        val cols = mutableListOf<AlignSpec>()

        for (nde in alignment) {
            // Every element of the specification must be a SymbolParseNode, or the cast fails
            // before the alignment check is reached.
            cols += when (val txt = (nde as SymbolParseNode).text) {
                "l", "c", "r" -> AlignSpec.Align(txt)
                "|" -> AlignSpec.Separator("|")
                ":" -> AlignSpec.Separator(":")
                else -> throw LatexParseException("Unknown column alignment: $txt", -1)
            }
        }

        // Separators count toward cols.size. For example, the spec "c|l" yields Align(c),
        // Separator(|), Align(l), so maxNumCols is 3.
        val arrayParams = ArrayParams(
            hskipBeforeAndAfter = true,
            cols = cols,
            maxNumCols = cols.size
        )
        // Environment names beginning with "d" get display style and all others text style, so one
        // handler serves both variants.
        return parseArray(context.parser, arrayParams, if (context.envName.startsWith("d")) "display" else "text")
    }
}

/**
 * Attached to commands that are only meaningful inside an array body. Reaching it directly always
 * throws, with the command name in the message.
 */
class ArrayOnlyHandler : FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        throw LatexParseException("${context.funcName} valid only within array environment", -1)
    }
}

class AlignedHandler: EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // All argument handling is delegated to alignedHandler.
        return alignedHandler(context, args)
    }
}

/**
 * A one-column script-style array. The specification may contain only "l" or "c", and arraystretch
 * is 0.5.
 */
class SubArrayHandler : EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val alignment = colAlignSymbols(args[0])
        val cols = mutableListOf<AlignSpec>()

        for (nde in alignment) {
            val txt = (nde as SymbolParseNode).text
            if (txt != "l" && txt != "c") {
                throw LatexParseException("Unknown column alignment: $txt", -1)
            }
            cols += AlignSpec.Align(txt)
        }

        // The count must not exceed one, so a spec of "cc" fails here, while an empty spec passes
        // this check.
        if (cols.size > 1) {
            throw LatexParseException("{subarray} can contain only one column", -1)
        }

        val arrayParams = ArrayParams(
            hskipBeforeAndAfter = false,
            cols = cols,
            arraystretch = 0.5f
        )
        val res = parseArray(context.parser, arrayParams, "script")
        // After parsing, the first row is checked as well, so content with an extra "&" is
        // rejected even when the spec has a single column.
        if (res.body.isNotEmpty() && res.body[0].size > 1) {
            throw LatexParseException("{subarray} can contain only one column", -1)
        }

        return res
    }
}

/**
 * Parses two left-aligned columns and wraps them in a \left…\right node.
 */
class CasesHandler: EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // Names containing "r" put "\}" on the right with an empty "." delimiter on the left. All
        // other names put "\{" on the left and "." on the right.
        val delimiters = if (context.envName.contains("r")) {
            Pair(".", "\\}")
        } else {
            Pair("\\{", ".")
        }
        val arrayParams = ArrayParams(
            cols = listOf(AlignSpec.Align("l", 0f, 1f), AlignSpec.Align("l", 0f, 0f)),
            arraystretch = 1.2f,
        )
        val parser = context.parser
        // A leading "d" in the environment name selects display style, as in ArrayHandler.
        val res = parseArray(parser, arrayParams, if (context.envName.startsWith("d")) "display" else "text")
        return LeftRightNode(
            mode = context.mode,
            body = listOf(res),
            left = delimiters.first,
            right = delimiters.second,
            rightColor = null
        )
    }
}

/**
 * Parses a script-style array with half the usual row stretch.
 */
class SmallMatrixHandler: EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val res = parseArray(
            context.parser,
            ArrayParams(
                arraystretch = 0.5f,
            ),
            "script"
        )
        // The separation type is set on the result after parsing rather than through ArrayParams,
        // so parseArray sees the default while building rows.
        res.colSeparationType = "small"
        return res
    }
}

class GatherHandler: EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // The AMS context check runs only for names listed in gatherEnvironments; other names
        // routed here skip it.
        if (gatherEnvironments.contains(context.envName)) {
            validateAmsEnvironmentContext(context)
        }
        val parser = context.parser
        // A single centered column with gather spacing. Automatic tagging is derived from the
        // environment name, and emptySingleRow is false.
        val params = ArrayParams(
            cols = listOf(AlignSpec.Align("c")),
            colSeparationType = "gather",
            autoTag = getAutoTag(context.envName),
            emptySingleRow = false,
        )
        val res = parseArray(parser, params, "display")
        return res
    }
}

class EqnHandler: EnvHandler {
    override fun invoke(
        context: EnvContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // Unlike GatherHandler, this handler validates the AMS context for every environment name
        // routed to it.
        validateAmsEnvironmentContext(context)
        val parser = context.parser
        // maxNumCols 1 allows only one column per row, and rows are always parsed in display
        // style.
        val params = ArrayParams(
            autoTag = getAutoTag(context.envName),
            maxNumCols = 1,
            emptySingleRow = false,
        )
        val res = parseArray(parser, params, "display")
        return res
    }
}

class XArrowHandler : FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // The optional argument becomes the text below the arrow and is null when no bracketed
        // argument was given.
        return XArrowNode(
            mode = context.parser.mode,
            label = context.funcName,
            body = args[0],
            below = optArgs[0]
        )
    }
}

/**
 * Colors only its second argument. The first argument must already be a ColorTokenNode, or error()
 * throws IllegalStateException naming the actual node type.
 */
class TextColorHandler : FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val arg = args[0]
        val node = arg as? ColorTokenNode ?: error("Expected node of type ${ColorTokenNode::class.simpleName}, but got ${arg::class.simpleName}")
        val color = node.color
        return ColorNode(
            color = color,
            body = args[1].ordArgument(),
            mode = context.parser.mode
        )
    }
}

/**
 * Colors everything that follows \color up to the current break token, rather than a single
 * argument.
 */
class ColorHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val parser = context.parser
        val arg = args[0]
        val node = arg as? ColorTokenNode ?: error("Expected node of type ${ColorTokenNode::class.simpleName}, but got ${arg::class.simpleName}")
        val color = node.color
        // The color is stored locally as a text macro before the body is parsed. A \right inside
        // the body therefore picks it up through LeftRightRightHandler, so this ordering must be
        // kept.
        parser.gullet.macros.set(
            name = "\\current@color",
            expansion = MacroDefinition.Text(color),
            global = false
        )

        // Parsing stops at context.breakOnTokenText, so the body extends to the end of the
        // enclosing group or construct.
        val body = parser.parseExpression(context.breakOnTokenText, true)

        return ColorNode(
            color = color,
            body = body,
            mode = parser.mode
        )
    }
}

class DelimSizingHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // The delimiter is validated with checkDelimiter, and only its text is stored on the node.
        val delim = args[0].normalizeArgument().checkDelimiter(context)
        // getValue throws NoSuchElementException if the command name has no entry in
        // delimiterSizes. Each entry supplies both the size and the math class.
        val sequenceStatement = delimiterSizes.getValue(context.funcName)
        return DelimSizingNode(
            mode = context.parser.mode,
            size = sequenceStatement.size,
            mclass = sequenceStatement.mclass,
            delim = delim.text
        )
    }
}

/**
 * Handles a middle delimiter inside a \left…\right body.
 */
class DelimControlHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val d = args[0].checkDelimiter(context)
        val parser = context.parser

        // leftrightDepth is raised only while LeftRightHandler parses its body, so zero means no
        // enclosing \left. The error location is the delimiter's symbol position, or -1 when it
        // has no loc.
        if (parser.leftrightDepth == 0) {
            throw LatexParseException("\\middle without preceding \\left", d.loc?.symbol ?: -1)
        }

        return MiddleNode(
            mode = parser.mode,
            delim = d.text
        )
    }
}

/**
 * Parses a whole \left…\right group in one call: the opening delimiter, the body, then the closing
 * \right with its arguments.
 */
class LeftRightHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val delim = args[0].checkDelimiter(context)

        val parser = context.parser
        // The depth is raised only for the body parse, so \middle is accepted inside the body and
        // rejected elsewhere.
        parser.leftrightDepth++
        val body = parser.parseExpression(null, false)
        parser.leftrightDepth--

        parser.expect("\\right", false)
        // The \right token is kept so it can be passed to callFunction below.
        val right = parser.fetch()
        // Arguments for \right are parsed with its registered spec, and the call goes to its
        // registered handler; getValue throws if \right is not registered.
        val spec = Registry.functions.getValue("\\right")
        parser.nextToken = null
        val args =  parser.parseArguments("\\right", spec.numArgs, spec.numOptionalArgs, spec.argTypes, spec.primitive, false)
        val rightNode = parser.callFunction("\\right", args.first, args.second, right, null)
        // The handler for \right must return a LeftRightRightNode, which supplies the closing
        // delimiter and the color in effect at that point.
        val close = rightNode as? LeftRightRightNode ?: error("Expected node of type ${LeftRightRightNode::class.simpleName}, but got ${rightNode?.let { it::class.simpleName }}")

        return LeftRightNode(
            mode = parser.mode,
            body = body,
            left = delim.text,
            right = close.delim,
            rightColor = close.color
        )
    }
}

/**
 * Builds the closing half of \left…\right. It records the delimiter and the color set by the
 * latest \color, if any.
 */
class LeftRightRightHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val parser = context.parser
        // When \current@color is unset the color is null. A definition of any kind other than Text
        // raises IllegalStateException.
        val color = parser.gullet.macros.get("\\current@color")?.let {
            if (it !is MacroDefinition.Text) error("\\current@color set to non-string in \\right") else it.body
        }
        val delim = args[0].checkDelimiter(context)
        return LeftRightRightNode(
            delim = delim.text,
            color = color,
            mode = parser.mode
        )
    }
}

/**
 * Wraps the argument in a boldsymbol FontNode and gives it the math class computed by binrelClass
 * on the unwrapped argument.
 */
class MClassHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val nodeArg = args[0]
        val mode = context.parser.mode
        val mClass = nodeArg.binrelClass()
        val body = listOf(
            FontNode(
                mode = context.parser.mode,
                font = "boldsymbol",
                body = nodeArg
            )
        )
        nodeArg.isCharacterBox()
        return MClassNode(
            mClass = mClass,
            body = body,
            mode = mode
        )
    }
}

/**
 * The first argument must be a ColorTokenNode and becomes the background color; args[1] is the
 * boxed body, labeled with the invoking command.
 */
class EnclonseHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val arg = args[0]
        val node = arg as? ColorTokenNode ?: error("Expected node of type ${ColorTokenNode::class.simpleName}, but got ${arg::class.simpleName}")
        val backgroundColor = node.color
        return EncloseNode(
            mode = context.parser.mode,
            label = context.funcName,
            body = args[1],
            backgroundColor = backgroundColor
        )
    }
}

/**
 * Argument order is border color, background color, then body. Both colors must be
 * ColorTokenNodes, and each failure names the type actually received.
 */
class FColorBoxHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val borderArg = args[0]
        val borderNode = borderArg as? ColorTokenNode ?: error("Expected node of type ${ColorTokenNode::class.simpleName}, but got ${borderArg::class.simpleName}")
        val borderColor = borderNode.color
        val backgroundArg = args[1]
        val backgroundNode = backgroundArg as? ColorTokenNode ?: error("Expected node of type ${ColorTokenNode::class.simpleName}, but got ${backgroundArg::class.simpleName}")
        val backgroundColor = backgroundNode.color
        return EncloseNode(
            mode = context.parser.mode,
            label = context.funcName,
            body = args[2],
            backgroundColor = backgroundColor,
            borderColor = borderColor
        )
    }
}

/**
 * The label is always "\fbox", whatever command was invoked.
 */
class EnclonseBoxHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        return EncloseNode(
            mode = context.parser.mode,
            label = "\\fbox",
            body = args[0]
        )
    }
}

/**
 * The invoking command name becomes the label, and args[0] is boxed unchanged.
 */
class EnclosePhaseHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        return EncloseNode(
            mode = context.parser.mode,
            label = context.funcName,
            body = args[0]
        )
    }
}

/**
 * The label is fixed to "\angl".
 */
class EncloseAnglHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        return EncloseNode(
            mode = context.parser.mode,
            label = "\\angl",
            body = args[0]
        )
    }
}

/**
 * Handles both \begin and \end. \end only returns an EnvironmentNode carrying its name. \begin
 * looks up the environment, runs its handler, and then requires a matching \end.
 */
class BeginOrEndEnvironmentHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        val parser = context.parser
        val nameGroup = args[0]
        // The name argument must be an OrdGroupNode; its characters are joined into one string.
        if (nameGroup !is OrdGroupNode) throw LatexParseException("Invalid environment name", -1)
        val name = nameGroup.envCharacterGroup(
            hint = "Environment name should contain only text characters and spaces",
            join = true
        )
        if (context.funcName == "\\begin") {
            // An unknown name throws LatexParseException located at the \begin token.
            val spec = Registry.environments[name] ?: throw LatexParseException("No such environment: $name", context.token)
            // Only the environment's required arguments are parsed, and no optional ones. The
            // environment handler then parses the body itself.
            val parseResponse = parser.parseArguments("\\begin{$name}", spec.numArgs, 0, null, false, false)
            val envContext = EnvContext(parser.mode, name, parser)
            val result = spec.handler(envContext, parseResponse.first, parseResponse.second)
            parser.expect("\\end", false)
            val endNameToken = parser.fetch()

            // Parsing the \end group re-enters this handler with "\end", which returns an
            // EnvironmentNode.
            val endGroup = parser.parseGroup("atom", null)
            val end = endGroup as? EnvironmentNode ?: error("Expected node of type ${EnvironmentNode::class.simpleName}, but got ${endGroup?.let { it::class.simpleName }}")
            // For example, \begin{cases}…\end{matrix} fails here, and the error points at the \end
            // token.
            if (end.name != name) {
                throw LatexParseException("Mismatch: \\begin{$name} matched by \\end{${end.name}}", endNameToken)
            }

            return result
        }
        return EnvironmentNode(parser.mode, name, nameGroup)
    }
}

class FontHandler: FunctionHandler {
    override fun invoke(
        context: FunctionContext,
        args: List<ParseNode>,
        optArgs: List<ParseNode?>
    ): ParseNode {
        // Maps a font command to a FontNode, resolving aliases through fontAliases first.
        val body = args[0].normalizeArgument()
        val font = fontAliases[context.funcName] ?: context.funcName
        return FontNode(
            mode = context.parser.mode,
            font = font.substring(1),
            body = body
        )
    }
}

/**
 * Composable lambda that renders the given content unchanged.
 */
val PassThroughContent: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
