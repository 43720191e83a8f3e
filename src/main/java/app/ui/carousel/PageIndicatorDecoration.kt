/*
 * Draws a centred row of page dots near the bottom of a RecyclerView and highlights the page
 * currently shown. onDrawOver computes the row's start X and baseline, then paints one inactive
 * dot per adapter item. It then paints the active dot at the first visible position, shifted by
 * how far that page has scrolled. getItemOffsets reserves room under the items for the row, and
 * both methods skip lists of exactly one item.
 */
package app.ui.carousel

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class PageIndicatorDecoration(private val activeColor: Int, private val inactiveColor: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * The sizes below scale with the system density. At density 2 a dot is 2px long, the gap is
     * 32px, the stroke is 16px and the drawing area is 64px.
     */
    private val density = Resources.getSystem().displayMetrics.density

    @Suppress("MagicNumber")
    private val areaHeight = (32 * density).toInt()

    @Suppress("MagicNumber")
    private val strokeWidth = 8f * density

    @Suppress("MagicNumber")
    private val dotLength = 1f * density

    @Suppress("MagicNumber")
    private val dotSpacing = 16f * dotLength

    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * A round cap makes each very short line render as a dot about strokeWidth wide. This single
     * Paint is recoloured before each pass.
     */
    private val indicatorPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@PageIndicatorDecoration.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private fun drawActiveIndicator(
        canvas: Canvas,
        startX: Float,
        endY: Float,
        position: Int,
        offset: Float
    ) {
        val indicatorOffset = dotLength + dotSpacing
        val activeIndicatorStartX = startX + indicatorOffset * position

        indicatorPaint.color = activeColor

        var currentStartX = activeIndicatorStartX
        var currentEndX = activeIndicatorStartX + dotLength

        // The offset moves only the start point, by up to one dotLength. For example, at density 2
        // with offset 0.5, the line from 539 to 541 becomes 540 to 541.
        if (offset != 0f) {
            currentStartX += dotLength * offset
            canvas.drawLine(currentStartX, endY, currentEndX, endY, indicatorPaint)
        } else {
            canvas.drawLine(currentStartX, endY, currentEndX, endY, indicatorPaint)
        }
    }

    private fun drawInactiveIndicators(
        canvas: Canvas,
        startX: Float,
        endY: Float,
        itemCount: Int
    ) {
        indicatorPaint.color = inactiveColor

        var indicatorStartX = startX
        val indicatorOffset = dotLength + dotSpacing

        // Dot i starts at startX + i * (dotLength + dotSpacing), the same step drawActiveIndicator
        // uses, so the active dot lands on an inactive one.
        for (i in 0 until itemCount) {
            val indicatorEndX = indicatorStartX + dotLength
            canvas.drawLine(indicatorStartX, endY, indicatorEndX, endY, indicatorPaint)
            indicatorStartX += indicatorOffset
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves 24dp below each item only for more than one item, matching the early return in
        // onDrawOver.
        if ((parent.adapter?.itemCount ?: 0) > 1) {
            outRect.bottom = (24 * density).toInt()
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // run is inline, so this return leaves onDrawOver entirely when there is one item. A
        // missing adapter counts as zero items.
        var itemCount = parent.adapter?.run {
            if (itemCount == 1) return
            itemCount
        } ?: 0

        val totalLength = dotLength * itemCount
        val spaceLength = dotSpacing * max(0, itemCount - 1)
        val indicatorTotalWidth = totalLength + spaceLength

        // Centres the row. At density 2, three items span 6 + 64 = 70px, so in a 1080px-wide list
        // the row starts at 505.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f
        val indicatorPosY = parent.height - areaHeight / 2f

        drawInactiveIndicators(canvas, indicatorStartX, indicatorPosY, itemCount)

        // Throws if the list uses any other kind of layout manager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // Adapter position of the page currently shown
        val currentPosition = layoutManager.findFirstVisibleItemPosition()
        if (currentPosition == RecyclerView.NO_POSITION) return

        // Assumes the view at the first visible position is laid out; the non-null assertion
        // throws otherwise.
        val currentViewItem = layoutManager.findViewByPosition(currentPosition)!!
        val viewItemOffset = currentViewItem.left
        val viewItemWidth = currentViewItem.width

        // Gives the fraction of the page scrolled off to the left. A view at left -540 with width
        // 1080 gives 0.5, which the accelerate-decelerate curve also maps to 0.5.
        val offset = -viewItemOffset / viewItemWidth.toFloat()
        val offsetInterpolation = interpolator.getInterpolation(offset)

        drawActiveIndicator(
            canvas,
            indicatorStartX,
            indicatorPosY,
            currentPosition,
            offsetInterpolation
        )
    }
}
