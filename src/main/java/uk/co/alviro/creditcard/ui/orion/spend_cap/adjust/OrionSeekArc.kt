/*
 * Draws a SeekArc with its own 21dp round-capped track and fill over a fixed 340-degree sweep.
 * setCapSetToFill stores the fill length in capProgress. onDraw then paints the full track, then
 * the fill on top of it, and finally lets SeekArc draw over both.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.triggertrap.seekarc.SeekArc
import app.resources2.ColorIds

class OrionSeekArc(
    context: Context?,
    attrs: AttributeSet?,
) : SeekArc(context, attrs) {
    private val trackPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private var capProgress: Float = 0f

    init {
        initPaints()
    }

    private fun initPaints() {
        // These set the base SeekArc's own arc geometry, which onDraw reads back through arcRect.
        startAngle = 10
        sweepAngle = 340
        rotation = 0.0f
        setTouchInSide(false)
        val trackWidth = 21.0f

        // Track paint
        trackPaint.apply {
            color = ContextCompat.getColor(context, ColorIds.arcTrack)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dpToPx(trackWidth)
        }

        // Progress paint
        progressPaint.apply {
            color = ContextCompat.getColor(context, ColorIds.arcProgress)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dpToPx(trackWidth)
        }
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics,
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Draw background track
        val trackRect = this.arcRect!!
        // On a canvas, 0 degrees points to three o'clock and angles run clockwise, so -80 starts
        // 10 degrees clockwise of twelve o'clock and the 340 sweep leaves a 20-degree gap at the
        // top.
        canvas.drawArc(trackRect, -80f, 340f, false, trackPaint)

        // Draw filled part of the arc
        val progressRect = this.arcRect!!
        canvas.drawArc(progressRect, -80f, capProgress, false, progressPaint)
        // Called last, so anything the base class draws lands above these two arcs.
        super.onDraw(canvas)
    }

    fun setCapSetToFill(progress: Int) {
        // Turns 0–100 into degrees of the 340 sweep: 50 gives 170 and 100 gives 340. Values
        // outside that range are not clamped, and the change shows on the view's next draw.
        capProgress = progress * 3.4f
    }

    companion object
}
