/*
 * The symbols a formula may name: each command or character, in math or in text, with the
 * character it is drawn with and its class ("mathord", "textord", "bin", "rel", "open", "close",
 * "punct", "inner", "spacing", "accent-token").
 */
package me.quanebex.bettertext.latex.parse

class Symbol(val replace: String, val group: String)

private val mathSymbols = HashMap<String, Symbol>()
private val textSymbols = HashMap<String, Symbol>()

private fun math(group: String, vararg pairs: Pair<String, String>) {
    for ((name, glyph) in pairs) mathSymbols[name] = Symbol(glyph, group)
}

private fun both(group: String, vararg pairs: Pair<String, String>) {
    for ((name, glyph) in pairs) {
        mathSymbols[name] = Symbol(glyph, group)
        textSymbols[name] = Symbol(glyph, "textord")
    }
}

private val greek = listOf(
    "alpha" to "α", "beta" to "β", "gamma" to "γ", "delta" to "δ", "epsilon" to "ϵ", "varepsilon" to "ε",
    "zeta" to "ζ", "eta" to "η", "theta" to "θ", "vartheta" to "ϑ", "iota" to "ι", "kappa" to "κ",
    "lambda" to "λ", "mu" to "μ", "nu" to "ν", "xi" to "ξ", "omicron" to "ο", "pi" to "π", "varpi" to "ϖ",
    "rho" to "ρ", "varrho" to "ϱ", "sigma" to "σ", "varsigma" to "ς", "tau" to "τ", "upsilon" to "υ",
    "phi" to "ϕ", "varphi" to "φ", "chi" to "χ", "psi" to "ψ", "omega" to "ω",
    "Gamma" to "Γ", "Delta" to "Δ", "Theta" to "Θ", "Lambda" to "Λ", "Xi" to "Ξ", "Pi" to "Π",
    "Sigma" to "Σ", "Upsilon" to "Υ", "Phi" to "Φ", "Psi" to "Ψ", "Omega" to "Ω",
)

private val initialized: Unit by lazy {
    for (c in 'a'..'z') {
        mathSymbols["$c"] = Symbol("$c", "mathord")
        mathSymbols["${c.uppercaseChar()}"] = Symbol("${c.uppercaseChar()}", "mathord")
    }
    for (c in '0'..'9') mathSymbols["$c"] = Symbol("$c", "textord")
    for ((name, glyph) in greek) mathSymbols["\\$name"] = Symbol(glyph, if (name[0].isUpperCase()) "textord" else "mathord")
    math("bin", "+" to "+", "-" to "\u2212", "*" to "\u2217", "\\pm" to "±", "\\mp" to "∓", "\\times" to "×",
        "\\div" to "÷", "\\cdot" to "⋅", "\\ast" to "∗", "\\star" to "⋆", "\\circ" to "∘", "\\bullet" to "∙",
        "\\cap" to "∩", "\\cup" to "∪", "\\wedge" to "∧", "\\land" to "∧", "\\vee" to "∨", "\\lor" to "∨",
        "\\oplus" to "⊕", "\\ominus" to "⊖", "\\otimes" to "⊗", "\\odot" to "⊙", "\\setminus" to "∖",
        "\\sqcup" to "⊔", "\\sqcap" to "⊓", "\\uplus" to "⊎", "\\amalg" to "⨿", "\\dagger" to "†", "\\ddagger" to "‡")
    math("rel", "=" to "=", "<" to "<", ">" to ">", ":" to ":", "\\leq" to "≤", "\\le" to "≤", "\\geq" to "≥",
        "\\ge" to "≥", "\\neq" to "≠", "\\ne" to "≠", "\\equiv" to "≡", "\\approx" to "≈", "\\sim" to "∼",
        "\\simeq" to "≃", "\\cong" to "≅", "\\propto" to "∝", "\\ll" to "≪", "\\gg" to "≫", "\\subset" to "⊂",
        "\\supset" to "⊃", "\\subseteq" to "⊆", "\\supseteq" to "⊇", "\\in" to "∈", "\\notin" to "∉",
        "\\ni" to "∋", "\\perp" to "⊥", "\\parallel" to "∥", "\\mid" to "∣", "\\to" to "→", "\\rightarrow" to "→",
        "\\gets" to "←", "\\leftarrow" to "←", "\\leftrightarrow" to "↔", "\\Rightarrow" to "⇒",
        "\\Leftarrow" to "⇐", "\\Leftrightarrow" to "⇔", "\\implies" to "⟹", "\\impliedby" to "⟸",
        "\\iff" to "⟺", "\\mapsto" to "↦", "\\longmapsto" to "⟼", "\\longrightarrow" to "⟶",
        "\\longleftarrow" to "⟵", "\\longleftrightarrow" to "⟷", "\\Longrightarrow" to "⟹",
        "\\Longleftarrow" to "⟸", "\\Longleftrightarrow" to "⟺", "\\uparrow" to "↑", "\\downarrow" to "↓",
        "\\updownarrow" to "↕", "\\Uparrow" to "⇑", "\\Downarrow" to "⇓", "\\nearrow" to "↗", "\\searrow" to "↘",
        "\\swarrow" to "↙", "\\nwarrow" to "↖", "\\hookrightarrow" to "↪", "\\hookleftarrow" to "↩",
        "\\rightleftharpoons" to "⇌", "\\leftrightharpoons" to "⇋", "\\rightleftarrows" to "⇄",
        "\\leftrightarrows" to "⇆", "\\rightharpoonup" to "⇀", "\\leftharpoonup" to "↼", "\\vdash" to "⊢",
        "\\dashv" to "⊣", "\\models" to "⊨", "\\prec" to "≺", "\\succ" to "≻", "\\preceq" to "⪯",
        "\\succeq" to "⪰", "\\doteq" to "≐", "\\coloneqq" to "≔", "\\asymp" to "≍", "\\bowtie" to "⋈",
        "\\smile" to "⌣", "\\frown" to "⌢", "\\lesssim" to "≲", "\\gtrsim" to "≳", "\\nless" to "≮",
        "\\ngtr" to "≯", "\\leqslant" to "⩽", "\\geqslant" to "⩾")
    math("open", "(" to "(", "[" to "[", "\\{" to "{", "\\lbrace" to "{", "\\lbrack" to "[", "\\langle" to "⟨",
        "\\lfloor" to "⌊", "\\lceil" to "⌈", "\\lvert" to "|", "\\lVert" to "‖", "\\lgroup" to "⟮")
    math("close", ")" to ")", "]" to "]", "\\}" to "}", "\\rbrace" to "}", "\\rbrack" to "]", "\\rangle" to "⟩",
        "\\rfloor" to "⌋", "\\rceil" to "⌉", "\\rvert" to "|", "\\rVert" to "‖", "\\rgroup" to "⟯",
        "!" to "!", "?" to "?")
    math("punct", "," to ",", ";" to ";", "\\colon" to ":")
    math("inner", "\\ldots" to "…", "\\@cdots" to "⋯", "\\ddots" to "⋱")
    math("textord", "." to ".", "/" to "/", "|" to "|", "\\vert" to "|", "\\|" to "‖", "\\Vert" to "‖",
        "'" to "′", "@" to "@", "\\infty" to "∞", "\\partial" to "∂", "\\nabla" to "∇", "\\forall" to "∀",
        "\\exists" to "∃", "\\nexists" to "∄", "\\emptyset" to "∅", "\\varnothing" to "∅", "\\neg" to "¬",
        "\\lnot" to "¬", "\\prime" to "′", "\\hbar" to "ℏ", "\\ell" to "ℓ", "\\Re" to "ℜ", "\\Im" to "ℑ",
        "\\aleph" to "ℵ", "\\wp" to "℘", "\\angle" to "∠", "\\triangle" to "△", "\\degree" to "°",
        "\\vdots" to "⋮", "\\top" to "⊤", "\\bot" to "⊥", "\\checkmark" to "✓", "\\surd" to "√",
        "\\therefore" to "∴", "\\because" to "∵", "\\clubsuit" to "♣", "\\diamondsuit" to "♢",
        "\\heartsuit" to "♡", "\\spadesuit" to "♠", "\\flat" to "♭", "\\natural" to "♮", "\\sharp" to "♯",
        "\\mho" to "℧", "\\imath" to "ı", "\\jmath" to "ȷ", "\\backslash" to "\\", "\\square" to "□",
        "\\blacksquare" to "■", "\\Box" to "□", "\\diamond" to "⋄", "\\circledR" to "®")
    both("textord", "\\%" to "%", "\\$" to "$", "\\&" to "&", "\\#" to "#", "\\_" to "_", "\\S" to "§",
        "\\P" to "¶", "\\copyright" to "©", "\\textbackslash" to "\\", "\\textasciitilde" to "~",
        "\\textendash" to "–", "\\textemdash" to "—", "\\textbullet" to "•", "\\textdegree" to "°")
    // In text every printable ASCII character stands for itself; a space is a space.
    for (c in ' '..'~') {
        if (c != '\\' && c != '{' && c != '}' && c != '^' && c != '_' && c != '$' && c != '%' && c != '&' && c != '#') {
            textSymbols["$c"] = Symbol("$c", if (c == ' ') "spacing" else "textord")
        }
    }
    textSymbols["\\ "] = Symbol(" ", "spacing")
    textSymbols["~"] = Symbol("\u00A0", "spacing")
}

/** The symbol that [name] stands for in [mode], or null. */
fun symbolOf(mode: Mode, name: String): Symbol? {
    initialized
    return (if (mode == Mode.MATH) mathSymbols else textSymbols)[name]
}
