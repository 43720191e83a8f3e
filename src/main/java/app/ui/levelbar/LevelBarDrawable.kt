/*
 * Paints the container over the full bounds, then the track inset by a sixth of the height, then
 * the filled part across the track's left share set by the level. One RectF and one Paint are
 * reused, so each step builds on the rect and colour left by the step before it.
 */
package app.ui.levelbar

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The progress drawable of the balance bar: a rounded container, the track inside it and the used
 * part, whose width follows the drawable's level (0 to 10000, set by the ProgressBar).
 */
class LevelBarDrawable(
    private val bgColor: Int,
    private val containerColor: Int,
    private val primaryColor: Int,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val radius = bounds.height() / 2f
        rect.set(bounds)
        paint.color = containerColor
        canvas.drawRoundRect(rect, radius, radius, paint)

        val inset = bounds.height() / 6f
        rect.inset(inset, inset)
        paint.color = bgColor
        canvas.drawRoundRect(rect, radius, radius, paint)

        if (level > 0) {
            // At level 2500 a 200 px track fills its left 50 px; level 0 skips the fill entirely.
            rect.right = rect.left + rect.width() * level / MAX_LEVEL
            paint.color = primaryColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        // Returning true tells the framework that the drawable's look changed.
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val MAX_LEVEL = 10000f
    }
}
