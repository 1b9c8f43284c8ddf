/*
 * The PowerShell grammar: comments with help tags, strings with backtick escapes and variables,
 * variables, cmdlet names built from the approved verbs, class, function and using declarations,
 * comparison operators and parameters, and bracketed type names. Case does not matter.
 */
package me.quanebex.bettertext.highlight.languages.powershell

import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.highlight.core.ModeKtExternalSyntheticLambda0
import me.quanebex.bettertext.highlight.core.NUMBER_MODE
import me.quanebex.bettertext.highlight.core.TITLE_MODE
import me.quanebex.bettertext.highlight.core.keywords
import me.quanebex.bettertext.highlight.core.mode
import me.quanebex.bettertext.highlight.languages.ruby.RubyKtExternalSyntheticLambda0

private val TYPES = listOf(
    "string", "char", "byte", "int", "long", "bool", "decimal", "single", "double", "DateTime", "xml",
    "array", "hashtable", "void",
)

private const val VALID_VERBS = "Add|Clear|Close|Copy|Enter|Exit|Find|Format|Get|Hide|Join|Lock|" +
    "Move|New|Open|Optimize|Pop|Push|Redo|Remove|Rename|Reset|Resize|Search|Select|Set|Show|Skip|Split|" +
    "Step|Switch|Undo|Unlock|Watch|Backup|Checkpoint|Compare|Compress|Convert|ConvertFrom|ConvertTo|" +
    "Dismount|Edit|Expand|Export|Group|Import|Initialize|Limit|Merge|Mount|Out|Publish|Restore|Save|" +
    "Sync|Unpublish|Update|Approve|Assert|Build|Complete|Confirm|Deny|Deploy|Disable|Enable|Install|" +
    "Invoke|Register|Request|Restart|Resume|Start|Stop|Submit|Suspend|Uninstall|Unregister|Wait|Debug|" +
    "Measure|Ping|Repair|Resolve|Test|Trace|Connect|Disconnect|Read|Receive|Send|Write|Block|Grant|" +
    "Protect|Revoke|Unblock|Unprotect|Use|ForEach|Sort|Tee|Where"

private fun begins(pattern: String): (Mode) -> Unit = { it.begin = pattern }

val POWERSHELL: Mode by lazy {
    val words = keywords {
        pattern = "-?[A-z\\.\\-]+\\b"
        scope(
            "keyword",
            ("if else foreach return do while until elseif begin for trap data dynamicparam end break throw " +
                "param continue finally in switch exit filter try process catch hidden static parameter").split(' '),
        )
        scope(
            "built_in",
            ("ac asnp cat cd CFS chdir clc clear clhy cli clp cls clv cnsn compare copy cp cpi cpp curl cvpa " +
                "dbp del diff dir dnsn ebp echo|0 epal epcsv epsn erase etsn exsn fc fhx fl ft fw gal gbp gc gcb " +
                "gci gcm gcs gdr gerr ghy gi gin gjb gl gm gmo gp gps gpv group gsn gsnp gsv gtz gu gv gwmi h " +
                "history icm iex ihy ii ipal ipcsv ipmo ipsn irm ise iwmi iwr kill lp ls man md measure mi mount " +
                "move mp mv nal ndr ni nmo npssc nsn nv ogv oh popd ps pushd pwd r rbp rcjb rcsn rd rdr ren ri " +
                "rjb rm rmdir rmo rni rnp rp rsn rsnp rujb rv rvpa rwmi sajb sal saps sasv sbp sc scb select set " +
                "shcm si sl sleep sls sort sp spjb spps spsv start stz sujb sv swmi tee trcm type wget where wjb " +
                "write").split(' '),
        )
    }
    val backtickEscape = mode { begin = "`[\\s\\S]"; relevance = 0.0 }
    val variable = mode {
        scope = "variable"
        variants = listOf(RubyKtExternalSyntheticLambda0(6), RubyKtExternalSyntheticLambda0(7), RubyKtExternalSyntheticLambda0(8))
    }
    val literal = mode { scope = "literal"; begin = "\\$(null|true|false)\\b" }
    val quoteString = mode {
        scope = "string"
        variants = listOf(RubyKtExternalSyntheticLambda0(9), RubyKtExternalSyntheticLambda0(10))
        contains = listOf(backtickEscape, variable, mode { scope = "variable"; begin = "\\$[A-z]"; end = "[^A-z]" })
    }
    val aposString = mode {
        scope = "string"
        variants = listOf(RubyKtExternalSyntheticLambda0(11), RubyKtExternalSyntheticLambda0(12))
    }
    val helpTags = mode {
        scope = "doctag"
        variants = listOf(
            begins("\\.(synopsis|description|example|inputs|outputs|notes|link|component|role|functionality)"),
            begins("\\.(parameter|forwardhelptargetname|forwardhelpcategory|remotehelprunspace|externalhelp)\\s+\\S+"),
        )
    }
    val comment = mode {
        scope = "comment"
        variants = listOf(RubyKtExternalSyntheticLambda0(1), RubyKtExternalSyntheticLambda0(2))
        contains = listOf(helpTags)
    }
    val cmdlets = mode { scope = "built_in"; variants = listOf(begins("($VALID_VERBS)+(-)[\\w\\d]+")) }
    val classDeclaration = mode {
        scope = "class"
        beginKeywords = "class enum"
        end = "\\s*[{]"
        excludeEnd = true
        relevance = 0.0
        contains = listOf(TITLE_MODE)
    }
    val function = mode { ModeKtExternalSyntheticLambda0(variable, 13).invoke(this) }
    val using = mode {
        begin = "using\\s"
        end = "$"
        returnBegin = true
        contains = listOf(
            quoteString,
            aposString,
            mode { scope = "keyword"; begin = "(using|assembly|command|module|namespace|type)" },
        )
    }
    val arguments = mode { variants = listOf(RubyKtExternalSyntheticLambda0(3), RubyKtExternalSyntheticLambda0(4)) }
    val hashSigns = mode { scope = "selector-tag"; begin = "@\\B"; relevance = 0.0 }
    val methods = mode { RubyKtExternalSyntheticLambda0(5).invoke(this) }
    val gentlemansSet = listOf(
        methods, comment, backtickEscape, NUMBER_MODE, quoteString, aposString, cmdlets, variable, literal, hashSigns,
    )
    val type = mode { PowerShellLambda2(gentlemansSet, TYPES).invoke(this) }
    methods.contains = listOf(type) + methods.contains
    mode {
        name = "PowerShell"
        aliases = listOf("powershell", "pwsh", "ps", "ps1")
        caseInsensitive = true
        keywords = words
        contains = gentlemansSet + listOf(classDeclaration, function, using, arguments, type)
    }
}
