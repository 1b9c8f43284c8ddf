/*
 * R8 layer: the kotlin.text facade on which R8 hosted library and app functions; Kotlin can't name
 * a facade, so the name is a typealias of its shim under me.quanebex.r8 (needs -Xallow-kotlin-package);
 * a function that Kotlin imports from here forwards to it.
 */
package kotlin.text

typealias CharsKt = me.quanebex.r8.kotlin.text.CharsKt

typealias UStringsKt = me.quanebex.r8.kotlin.text.UStringsKt

/** Room's column lookup, which R8 hosted here (the shim's CharsKt.getColumnIndexOrThrow). */
fun getColumnIndexOrThrow(statement: androidx.sqlite.SQLiteStatement, name: String): Int = CharsKt.getColumnIndexOrThrow(statement, name)
