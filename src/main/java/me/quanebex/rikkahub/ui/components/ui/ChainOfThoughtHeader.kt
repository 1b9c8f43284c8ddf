/*
 * Wraps chain-of-thought steps in a Card, which is transparent by default. The expanded flag lives
 * in remembered state and starts collapsed. The function works out which steps are visible and
 * hands everything to ChainOfThoughtContent, which draws the toggle and the steps and flips that
 * same state.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import me.quanebex.rikkahub.data.datastore.ChainOfThoughtStyle

/**
 * 思维链容器组件
 *
 * @param modifier 修饰符
 * @param style 外观样式
 * @param collapsible 折叠 / 展开模式
 * @param header 折叠状态的摘要 / 标题
 * @param content 思维链主体内容
 */
@Composable
fun <T> ChainOfThought(
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.elevatedCardColors(
        containerColor = Color.Transparent
    ),
    items: List<T>,
    visibleCount: Int,
    collapsible: Boolean,
    style: ChainOfThoughtStyle = ChainOfThoughtStyle.TEXT,
    header: @Composable (() -> Unit)?,
    content: @Composable ChainOfThoughtScope.(T) -> Unit
) {
    val expandedState = remember { mutableStateOf(false) }
    val expandable = items.size > visibleCount
    // While collapsed only the last steps stay visible
    val visibleItems = if (collapsible && !expandedState.value) items.takeLast(visibleCount) else items
    val body: @Composable () -> Unit = {
        ChainOfThoughtContent(
            header,
            collapsible,
            items,
            visibleCount,
            style,
            expandable,
            visibleItems,
            expandedState,
            content,
        )()
    }

    Card(modifier = modifier, colors = colors) {
        body()
    }
}
