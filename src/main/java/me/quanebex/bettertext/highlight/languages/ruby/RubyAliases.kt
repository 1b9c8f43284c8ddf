/*
 * The Ruby file's merged mode configurations under the name that the Kotlin files use for them.
 */
package me.quanebex.bettertext.highlight.languages.ruby

typealias RubyKtExternalSyntheticLambda0 = `RubyKt$$ExternalSyntheticLambda0`
