/*
 * The fonts that laid-out formulas name, loaded once from the app's font resources, and glyph
 * metrics measured with them.
 */
package me.quanebex.bettertext.latex.render

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.dousha.cat.R
import java.util.concurrent.ConcurrentHashMap
import me.quanebex.bettertext.latex.layout.GlyphMetrics

class MathTypefaces(private val context: Context) {
    private val typefaces = ConcurrentHashMap<String, Typeface>()

    /** The typeface of [font]; an unknown name gets the regular one. */
    operator fun get(font: String): Typeface = typefaces.getOrPut(font) {
        context.resources.getFont(FONTS[font] ?: R.font.katex_main_regular)
    }

    /** Measures glyphs with these typefaces. */
    val metrics: GlyphMetrics = object : GlyphMetrics {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = SIZE }
        private val bounds = Rect()
        private val cache = ConcurrentHashMap<String, FloatArray>()

        override fun measure(text: String, font: String): FloatArray = cache.getOrPut("$font\u0000$text") {
            synchronized(paint) {
                paint.typeface = get(font)
                paint.getTextBounds(text, 0, text.length, bounds)
                floatArrayOf(paint.measureText(text) / SIZE, -bounds.top / SIZE, bounds.bottom / SIZE)
            }
        }
    }

    companion object {
        private const val SIZE = 100f

        private val FONTS = mapOf(
            "Main-Regular" to R.font.katex_main_regular,
            "Main-Bold" to R.font.katex_main_bold,
            "Math-Italic" to R.font.katex_math_italic,
            "AMS-Regular" to R.font.katex_ams_regular,
            "SansSerif-Regular" to R.font.katex_sansserif_regular,
            "Typewriter-Regular" to R.font.katex_typewriter_regular,
        )

        @Volatile
        private var shared: MathTypefaces? = null

        /** One set per process: the fonts are loaded once. */
        fun of(context: Context): MathTypefaces =
            shared ?: synchronized(this) { shared ?: MathTypefaces(context.applicationContext).also { shared = it } }
    }
}
