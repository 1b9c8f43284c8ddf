/*
 * Maps model classes to composables and renders a model with the first registered composable whose
 * class the model is an instance of.
 */
package com.prileza.scale.image.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf

import com.prileza.scale.zoomable.zoomable.ZoomableViewState

import kotlin.reflect.KClass

class ModelProcessor(
    vararg processList: Pair<KClass<*>, @Composable (Any, ZoomableViewState) -> Unit>
) {
    /**
     * A snapshot state map, so composition that reads it is notified when entries change.
     */
    val typeMapper = mutableStateMapOf<
            KClass<*>, @Composable (Any, ZoomableViewState) -> Unit>()

    init {
        // Built-in processors first, so the supplied ones replace them for the same type
        listOf(*basicModelProcessorList.toTypedArray(), *processList).forEach {
            typeMapper[it.first] = it.second
        }
    }

    @Composable
    fun Deploy(model: Any, state: ZoomableViewState) {
        // The first entry in iteration order whose class matches wins, and a model that matches no
        // key renders nothing.
        val func = typeMapper.entries.find { it.key.isInstance(model) }?.value ?: return
        func(model, state)
    }

}
