/*
 * The macro definitions in force, with TeX's grouping: a group remembers what each name meant
 * before a local definition changed it and puts that back when it ends. Global definitions reach
 * past every open group. Names not defined by the formula fall back to the built-in macros.
 */
package me.quanebex.bettertext.latex.parse

class Namespace(private val builtins: Map<String, MacroDefinition>, globals: Map<String, MacroDefinition> = emptyMap()) {
    private val current = HashMap(globals)
    /** One map per open group: the definitions that its end restores (null: none was there). */
    val stack = ArrayList<MutableMap<String, MacroDefinition?>>()

    fun beginGroup() {
        stack.add(HashMap())
    }

    fun endGroup() {
        val undefs = stack.removeAt(stack.size - 1)
        for ((name, definition) in undefs) {
            if (definition == null) current.remove(name) else current[name] = definition
        }
    }

    fun endGroups() {
        while (stack.isNotEmpty()) endGroup()
    }

    fun has(name: String): Boolean = name in current || name in builtins

    operator fun get(name: String): MacroDefinition? = if (name in current) current[name] else builtins[name]

    /** Defines [name]; a null [expansion] removes the definition. */
    fun set(expansion: MacroDefinition?, name: String, global: Boolean = false) {
        if (global) {
            stack.forEach { it.remove(name) }
            stack.lastOrNull()?.put(name, expansion)
        } else {
            val top = stack.lastOrNull()
            if (top != null && name !in top) top[name] = current[name]
        }
        if (expansion == null) current.remove(name) else current[name] = expansion
    }
}
