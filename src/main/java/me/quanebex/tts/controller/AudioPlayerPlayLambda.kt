/*
 * R8's merged lambda `AudioPlayerPlayLambda` with the kinds that the built files use: 7 and 8, the
 * key and the content type of a lazy list's item at an index, [of] applied to [items]' element there
 * (LogPageLambda0's log list).
 */
package me.quanebex.tts.controller

class AudioPlayerPlayLambda(private val of: (Any?) -> Any?, private val items: List<*>, private val kind: Byte) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = of(items[index])
}
