/*
 * R8 layer: the image viewer's model that shows a composable, which R8 renamed onto ktor's
 * URLBuilderKt (io/ktor/http/R8Names.kt points that name here for the image viewer's files).
 */
package me.quanebex.r8.io.ktor.http

import androidx.compose.runtime.Composable

class URLBuilderKt(val content: @Composable () -> Unit)
