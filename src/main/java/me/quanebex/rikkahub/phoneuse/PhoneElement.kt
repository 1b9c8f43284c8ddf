package me.quanebex.rikkahub.phoneuse

// 一个可交互 UI 元素
data class PhoneElement(
    val index: Int,
    val className: String,
    val label: String,
    val resourceId: String?,
    val left: Int, val top: Int, val right: Int, val bottom: Int,
    val clickable: Boolean,
    val editable: Boolean,
    val scrollable: Boolean,
    val checked: Boolean?,
    val focused: Boolean,
)
