/*
 * The sketch: strokes drawn with the pen and texts placed through the text dialog, over a plain
 * surface, with the toolbar that picks the tool. The pen draws a stroke, the eraser takes away the
 * strokes and texts it passes over, select drags a text, and the text tool asks for a text
 * (SketchTextInput) and puts it where the canvas was tapped (its middle when the tool is picked).
 */
package me.quanebex.ui.sketch

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import com.dousha.cat.R

enum class SketchTool { Pen, Eraser, Select, Text }

class SketchStroke(val points: List<Offset>, val color: Color, val width: Float)

class SketchText(val text: String, val position: Offset)

class SketchState {
    var tool by mutableStateOf(SketchTool.Pen)
        private set
    val strokes = mutableStateListOf<SketchStroke>()
    val texts = mutableStateListOf<SketchText>()

    /** Where the text dialog's text goes, while the dialog is open. */
    var pendingText by mutableStateOf<Offset?>(null)
    var canvasCenter = Offset.Zero

    fun select(tool: SketchTool) {
        this.tool = tool
        if (tool == SketchTool.Text) pendingText = canvasCenter
    }

    fun addText(text: String) {
        pendingText?.let { texts += SketchText(text, it) }
        pendingText = null
    }

    /** Takes away every stroke and text within [radius] of [point]. */
    fun erase(point: Offset, radius: Float) {
        strokes.removeAll { stroke -> stroke.points.any { (it - point).getDistance() <= radius } }
        texts.removeAll { (it.position - point).getDistance() <= radius }
    }
}

@Composable
fun SketchEditor(state: SketchState, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxSize()) {
        SketchToolbar(state)
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) { SketchCanvas(state) }
    }
    if (state.pendingText != null) {
        SketchTextInput(onDismiss = { state.pendingText = null }, onConfirm = state::addText)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun SketchToolbar(state: SketchState) {
    Row {
        for (tool in SketchTool.entries) {
            IconToggleButton(checked = state.tool == tool, onCheckedChange = { state.select(tool) }) {
                when (tool) {
                    SketchTool.Pen -> Text(stringResource(R.string.sketch_dialog_pen))
                    SketchTool.Eraser -> (SketchToolbarLambda(0.toByte()) as Any as @Composable () -> Unit)()
                    SketchTool.Select -> (SketchToolbarLambda(2.toByte()) as Any as @Composable () -> Unit)()
                    SketchTool.Text -> (SketchToolbarLambda(3.toByte()) as Any as @Composable () -> Unit)()
                }
            }
        }
    }
}

@Composable
private fun SketchCanvas(state: SketchState) {
    val measurer = rememberTextMeasurer()
    val ink = MaterialTheme.colorScheme.onSurface
    var drawing by remember { mutableStateOf<List<Offset>>(emptyList()) }
    Canvas(
        modifier = Modifier.fillMaxSize()
            .pointerInput(state.tool) {
                if (state.tool == SketchTool.Text) detectTapGestures { state.pendingText = it }
            }
            .pointerInput(state.tool) {
                var moving: SketchText? = null
                detectDragGestures(
                    onDragStart = { start ->
                        when (state.tool) {
                            SketchTool.Pen -> drawing = listOf(start)
                            SketchTool.Eraser -> state.erase(start, 24f)
                            SketchTool.Select -> moving = state.texts.minByOrNull { (it.position - start).getDistance() }
                                ?.takeIf { (it.position - start).getDistance() <= 96f }
                            SketchTool.Text -> Unit
                        }
                    },
                    onDragEnd = {
                        if (drawing.size > 1) state.strokes += SketchStroke(drawing, ink, 6f)
                        drawing = emptyList()
                        moving = null
                    },
                    onDrag = { change, delta ->
                        change.consume()
                        when (state.tool) {
                            SketchTool.Pen -> drawing = drawing + change.position
                            SketchTool.Eraser -> state.erase(change.position, 24f)
                            SketchTool.Select -> moving?.let { text ->
                                val index = state.texts.indexOf(text)
                                moving = SketchText(text.text, text.position + delta).also { state.texts[index] = it }
                            }
                            SketchTool.Text -> Unit
                        }
                    },
                )
            }
    ) {
        state.canvasCenter = center
        for (stroke in state.strokes + listOfNotNull(drawing.takeIf { it.size > 1 }?.let { SketchStroke(it, ink, 6f) })) {
            val path = Path().apply {
                moveTo(stroke.points[0].x, stroke.points[0].y)
                for (point in stroke.points.drop(1)) lineTo(point.x, point.y)
            }
            drawPath(path, stroke.color, style = Stroke(stroke.width, cap = StrokeCap.Round))
        }
        for (text in state.texts) drawText(measurer, text.text, text.position, style = androidx.compose.ui.text.TextStyle(color = ink))
    }
}
