/*
 * Wraps one single-argument function and adapts the argument before or after calling it, so one
 * class can serve many callback shapes. Each invoke casts p1 to the type its branch expects; a
 * mismatched argument throws ClassCastException. Most branches call the wrapped function for its
 * side effect and return Unit. Branches 0, 3, 5, 7 and 9 return a computed value instead.
 */
package dynamiccolor

import androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.ink.authoring.InProgressShapesView
import androidx.ink.authoring.compose.InProgressShapesFinishedStrokesListener
import io.ktor.http.CookieLambda
import io.ktor.server.plugins.compression.CompressionEncoderBuilder
import java.io.File
import me.quanebex.ai.provider.Model
import me.quanebex.ai.registry.ModelRegistry
import me.quanebex.rikkahub.service.ChatServiceLambda
import me.quanebex.rikkahub.ui.pages.extensions.workspace.JumpHostForm
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceSshEditorPageLambda
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceSshEditorState
import me.quanebex.search.SearchServiceOptions
import me.quanebex.workspace.ssh.SshAuthType

// Several unrelated lambdas merged into one class; classId selects which one runs.
class DynamicColorLambda(
    private val function: Function1<Any?, Any?>,
    private val classId: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The branch is fixed at construction, so every call on one instance takes the same path.
        when (classId) {
            // The wrapped function picks a background color. Its tone is returned, or 50.0 when
            // there is none, which matches DynamicColor's default tone.
            0 -> {
                val scheme = p1 as DynamicScheme
                val dynamicColor = function(scheme) as DynamicColor?
                return if (dynamicColor != null) dynamicColor.getTone(scheme) else 50.0
            }
            1 -> {
                val prefetchInfo = p1 as LazyListPrefetchResultScopeImpl
                function(prefetchInfo.mainAxisSize)
                return Unit
            }
            2 -> {
                val result = p1 as LazyGridPrefetchResultScopeImpl
                // Takes the largest main-axis size, starting from Int.MIN_VALUE as a marker. For
                // sizes [3, 7, 5] the result is 7. An empty list leaves the marker in place, so
                // the callback is skipped.
                val total = result.mainAxisSizes.fold(Int.MIN_VALUE) { acc: Int, value: Int -> maxOf(acc, value) }
                if (total != Int.MIN_VALUE) {
                    function(total)
                }
                return Unit
            }
            3 -> {
                val currentValue = p1 as SwipeToDismissBoxValue
                @Suppress("UNCHECKED_CAST")
                return SwipeToDismissBoxState(currentValue, function as (SwipeToDismissBoxValue) -> Boolean)
            }
            4 -> {
                val view = p1 as InProgressShapesView
                // Clearing first leaves exactly one finished-strokes listener, even when this runs
                // more than once on the same view.
                view.finishedStrokesListeners.clear()
                val listener =
                    InProgressShapesFinishedStrokesListener(function, view)
                view.finishedStrokesListeners.add(listener)
                // The mask path is reset to null each time the listener is installed.
                view.setMaskPath(null)
                return Unit
            }
            5 -> {
                val file = p1 as File
                // The wrapped function gets the file's path string, and its result must be a
                // Boolean or the cast throws.
                return function(file.path) as Boolean
            }
            6 -> {
                val encoderBuilder = p1 as CompressionEncoderBuilder
                // Priority is set to 0.9 before the wrapped function runs, so the function can
                // still change it.
                encoderBuilder.priority = 0.9
                function(encoderBuilder)
                return Unit
            }
            7 -> {
                val matchResult = p1 as MatchResult
                // Reads the first capture group of the regex match as the variable name. The
                // pattern therefore needs at least one group.
                val variableName = matchResult.groupValues[1]
                // A null replacement is turned into an IllegalStateException naming the variable
                // in braces, instead of passing null on.
                val replacementValue = function(variableName) as String?
                return replacementValue ?: error("Unknown variable {{$variableName}}")
            }
            8 -> {
                function(p1 as String)
                return Unit
            }
            9 -> {
                val currentState = p1 as WorkspaceSshEditorState
                // Only jumpHost is replaced, with the wrapped function's result. All other editor
                // fields carry over through copy.
                return currentState.copy(jumpHost = function(currentState.jumpHost) as JumpHostForm)
            }
            10 -> {
                function(CookieLambda(4, (p1 as Boolean)))
                return Unit
            }
            11 -> {
                function(WorkspaceSshEditorPageLambda((p1 as SshAuthType), 1))
                return Unit
            }
            12 -> {
                function(ChatServiceLambda((p1 as String), 17))
                return Unit
            }
            13 -> {
                function(ChatServiceLambda((p1 as String), 15))
                return Unit
            }
            14 -> {
                function(ChatServiceLambda((p1 as String), 20))
                return Unit
            }
            15 -> {
                function(ChatServiceLambda((p1 as String), 23))
                return Unit
            }
            16 -> {
                function(ChatServiceLambda((p1 as String), 24))
                return Unit
            }
            17 -> {
                function(ChatServiceLambda((p1 as String), 22))
                return Unit
            }
            18 -> {
                // An empty string is passed on as null. Any non-empty string, including blanks, is
                // passed unchanged.
                function((p1 as String).takeUnless { it.isEmpty() })
                return Unit
            }
            19 -> {
                val currentModel = p1 as Model
                // Only the display name changes: leading and trailing whitespace is trimmed, and
                // the other fields are kept.
                function(currentModel.copy(displayName = currentModel.displayName.trim()))
                return Unit
            }
            20 -> {
                val currentModel = p1 as Model
                // Input modalities, output modalities and abilities are each replaced by a
                // ModelRegistry lookup on the model's modelId, whatever values the model had
                // before.
                function(
                    currentModel.copy(
                        inputModalities = ModelRegistry.MODEL_INPUT_MODALITIES.getData(currentModel.modelId),
                        outputModalities =
                            ModelRegistry.MODEL_OUTPUT_MODALITIES.getData(currentModel.modelId),
                        abilities = ModelRegistry.MODEL_ABILITIES.getData(currentModel.modelId),
                    ),
                )
                return Unit
            }
            21 -> {
                function(p1 as Model)
                return Unit
            }
            22 -> {
                val currentModel = p1 as Model
                function(currentModel.copy(displayName = currentModel.displayName.trim()))
                return Unit
            }
            23 -> {
                function(p1 as SearchServiceOptions.TavilyOptions)
                return Unit
            }
            24 -> {
                function(p1 as SearchServiceOptions.FirecrawlOptions)
                return Unit
            }
            25 -> {
                function(p1 as SearchServiceOptions.JinaOptions)
                return Unit
            }
            26 -> {
                function(p1 as SearchServiceOptions.BochaOptions)
                return Unit
            }
            27 -> {
                function(p1 as SearchServiceOptions.GrokOptions)
                return Unit
            }
            28 -> {
                function(p1 as SearchServiceOptions.TinyfishOptions)
                return Unit
            }
            else -> {
                // Every classId not matched above ends here, so such an instance always expects
                // SerperOptions.
                function(p1 as SearchServiceOptions.SerperOptions)
                return Unit
            }
        }
    }
}
