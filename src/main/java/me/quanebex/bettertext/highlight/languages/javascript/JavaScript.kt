/*
 * The word lists of the JavaScript grammar: keywords, literals, built-in functions and types, and
 * the language's variables.
 */
package me.quanebex.bettertext.highlight.languages.javascript

@JvmField
val JS_KEYWORDS = listOf(
    "as", "in", "of", "if", "for", "while", "finally", "var", "new", "function", "do", "return", "void", "else",
    "break", "catch", "instanceof", "with", "throw", "case", "default", "try", "switch", "continue", "typeof",
    "delete", "let", "yield", "const", "class", "debugger", "async", "await", "static", "import", "from",
    "export", "extends", "using",
)

@JvmField
val JS_LITERALS = listOf("true", "false", "null", "undefined", "NaN", "Infinity")

@JvmField
val JS_BUILT_INS = listOf(
    "setInterval", "setTimeout", "clearInterval", "clearTimeout", "require", "exports", "eval", "isFinite",
    "isNaN", "parseFloat", "parseInt", "decodeURI", "decodeURIComponent", "encodeURI", "encodeURIComponent",
    "escape", "unescape",
    "Object", "Function", "Boolean", "Symbol", "Math", "Date", "Number", "BigInt", "String", "RegExp", "Array",
    "Float32Array", "Float64Array", "Int8Array", "Uint8Array", "Uint8ClampedArray", "Int16Array", "Int32Array",
    "Uint16Array", "Uint32Array", "BigInt64Array", "BigUint64Array", "Set", "Map", "WeakSet", "WeakMap",
    "ArrayBuffer", "SharedArrayBuffer", "Atomics", "DataView", "JSON", "Promise", "Generator",
    "GeneratorFunction", "AsyncFunction", "Reflect", "Proxy", "Intl", "WebAssembly",
    "Error", "EvalError", "InternalError", "RangeError", "ReferenceError", "SyntaxError", "TypeError", "URIError",
)

@JvmField
val JS_BUILT_IN_VARIABLES = listOf(
    "arguments", "this", "super", "console", "window", "document", "localStorage", "sessionStorage", "module",
    "global",
)
