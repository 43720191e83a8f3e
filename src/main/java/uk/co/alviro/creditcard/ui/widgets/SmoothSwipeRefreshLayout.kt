/*
 * Lets the refresh layout intercept only drags that are not sideways. Each down event records its
 * start point and clears the flag, and a move that passes the touch slop mostly sideways sets the
 * flag and returns false until the next down, leaving the gesture to the children. Everything else
 * goes to SwipeRefreshLayout as usual.
 */
package uk.co.alviro.creditcard.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A pull-to-refresh layout that leaves sideways drags to its children (the banner carousel), so
 * swiping a banner does not start a refresh.
 */
class SmoothSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                horizontalDrag = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX)
                val dy = abs(event.y - startY)
                // Example with a slop of 8: a move of dx 20 and dy 5 is sideways and stays with
                // the children, while dx 5 is under the slop and goes to super.
                if (horizontalDrag || (dx > touchSlop && dx > dy)) {
                    horizontalDrag = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
