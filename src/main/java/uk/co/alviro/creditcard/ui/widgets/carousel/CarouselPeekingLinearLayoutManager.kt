/*
 * Linear layout manager that makes each carousel item narrower than the list, so the next item
 * peeks in from the edge. Each of the three layout-params factories routes through applyPeekWidth,
 * which sets the item width from the manager's current width when the orientation is horizontal.
 */
package uk.co.alviro.creditcard.ui.widgets.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class CarouselPeekingLinearLayoutManager(
    context: Context,
    orientation: Int = HORIZONTAL,
    numOfItems: Int?,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * A single item nearly fills the list. Otherwise, a 1000px list gives 900px items and leaves
     * 100px for the neighbour; a null count also uses 0.9.
     */
    private val peekFraction: Float = if (numOfItems == 1) .98f else .9f

    private val viewWidth: Int get() = width

    private fun RecyclerView.LayoutParams.applyPeekWidth() = apply {
        if (orientation == HORIZONTAL) width = (peekFraction * viewWidth).toInt()
    }

    override fun generateDefaultLayoutParams() =  super.generateDefaultLayoutParams().applyPeekWidth()
    override fun generateLayoutParams(c: Context, attrs: AttributeSet) =
        super.generateLayoutParams(c, attrs).applyPeekWidth()
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) =
        super.generateLayoutParams(lp).applyPeekWidth()
}
