package me.quanebex.rikkahub.phoneuse

import java.util.ArrayList
import java.util.LinkedHashSet

// 屏幕场景快照
data class PhoneScreen(
    val packageName: String?,
    val appLabel: String?,
    val packages: LinkedHashSet<String>,
    val width: Int, val height: Int,
    val keyboardVisible: Boolean,
    val elements: ArrayList<PhoneElement>,
    val truncated: Boolean,
)
