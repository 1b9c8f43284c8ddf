/*
 * R8 layer: what R8 hosted on io.ktor.http.URLProtocolKt (ktor's file facade, which Kotlin can't
 * name; io/ktor/http/R8Names.kt points the name here).
 *   getLifecycleScope(owner) -> androidx.lifecycle's owner.lifecycleScope
 */
package me.quanebex.r8.io.ktor.http

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object URLProtocolKt {
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
