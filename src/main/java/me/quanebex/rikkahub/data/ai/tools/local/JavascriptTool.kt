/*
 * The JavaScript tool's log binding, under the name of the class that quickjs-kt's function()
 * inlines: the console that the tool's script installs calls it with one line per call, and it
 * adds the line to the log, up to MAX_LOG_CHARS; past that, the line is dropped and the truncation
 * flag is set, so the tool's output ends with a truncation marker. evaluateJavascript, the
 * JavaScript tool's run (AppTools), evaluates its code through EngineInterceptor$intercept$2's kind 3.
 */
package me.quanebex.rikkahub.data.ai.tools.local

import coil3.intercept.`EngineInterceptor$intercept$2`
import com.dokar.quickjs.QuickJs
import com.dokar.quickjs.binding.FunctionBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val MAX_LOG_CHARS = 65536

/** Evaluates [code] in a fresh QuickJS engine: a JSON object of its result and its console's lines (`logs`). */
@Suppress("UNCHECKED_CAST")
suspend fun evaluateJavascript(code: String): String = withContext(Dispatchers.IO) {
    val body = `EngineInterceptor$intercept$2`(3, code, StringBuilder(), Ref.BooleanRef(), null) as suspend CoroutineScope.() -> Any?
    body() as String
}

class `JavascriptToolKt$evaluateJavascript$2$1$invokeSuspend$lambda$0$$inlined$function$1`(
    private val js: QuickJs,
    private val logs: StringBuilder,
    private val truncated: Ref.BooleanRef,
) : FunctionBinding<Any?> {
    override fun invoke(args: Array<Any?>): Any? {
        val line = args.firstOrNull()?.toString() ?: return null
        val separator = if (logs.isEmpty()) 0 else 1
        if (truncated.element || logs.length + separator + line.length > MAX_LOG_CHARS) {
            truncated.element = true
        } else {
            if (separator == 1) logs.append('\n')
            logs.append(line)
        }
        return null
    }
}
