package me.quanebex.rikkahub.phoneuse

// App 信息
data class PhoneApp(
    val packageName: String,
    val label: String,
)
