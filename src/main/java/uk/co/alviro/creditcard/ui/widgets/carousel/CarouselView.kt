/*
 * Horizontal paging carousel built on RecyclerView, with a page indicator decoration. Indicator
 * colours are read once from XML at construction. bindAdapter must then be called to install the
 * adapter, the peeking layout manager, the decoration and a pager snap helper. Each time scrolling
 * settles, a scroll listener reports whether the carousel rests past the first item and whether
 * the fully visible position changed.
 */
package uk.co.alviro.creditcard.ui.widgets.carousel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.carousel.PageIndicatorDecoration

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val activeColor: Int
    private val inactiveColor: Int
    private var lastPosition = NO_POSITION
    private var onItemScrolledListener: OnItemScrolledListener? = null

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CarouselView, 0, 0)
        var activeIndicatorColor = context.getColor(R.color.secondary)
        var inactiveIndicatorColor = Color.parseColor("#33808080")

        // Any failure while reading the attributes keeps the defaults, and the array is recycled
        // either way.
        try {
            activeIndicatorColor =
                array.getColor(R.styleable.CarouselView_activeColor, activeIndicatorColor)
            inactiveIndicatorColor =
                array.getColor(R.styleable.CarouselView_inactiveColor, inactiveIndicatorColor)
        } catch (e: Exception) {
            // Fall back to the default colours
        } finally {
            array.recycle()
        }

        activeColor = activeIndicatorColor
        inactiveColor = inactiveIndicatorColor

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    // The cast relies on bindAdapter having set the peeking linear manager. If no
                    // item is fully visible this is NO_POSITION, which still counts as a change.
                    val position =
                        (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // Fires on every settle away from the first item, not only when the position
                    // changes.
                    if (position > 0) {
                        onItemScrolledListener?.onScrollIdle()
                    }
                    if (position != lastPosition) {
                        lastPosition = position
                        onItemScrolledListener?.onPositionChanged(position)
                    }
                }
            }
        })
    }

    fun bindAdapter(adapterToBind: RecyclerView.Adapter<*>) {
        adapter = adapterToBind
        // Built after the adapter is set, so the item count can choose the peek fraction.
        layoutManager =
            CarouselPeekingLinearLayoutManager(
                context,
                numOfItems = adapter?.itemCount,
                reverseLayout = false
            )
        // Keeps repeated binds from stacking several indicator decorations.
        if (itemDecorationCount == 0) {
            addItemDecoration(PageIndicatorDecoration(activeColor, inactiveColor))
        }
        // A PagerSnapHelper refuses to attach while a fling listener is set, so the previous
        // helper's listener is cleared before each bind.
        onFlingListener = null
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this)
    }

    fun smoothScrollAfterDelay(duration: Int = 500, delay: Long = 0) {
        adapter?.let {
            if (it.itemCount > 1) {
                postDelayed({
                    // Scrolls by 40% of the width measured when the delayed block runs, for
                    // example 400px on a 1000px view; nothing is posted with one item or fewer.
                    smoothScrollBy(
                        measuredWidth.times(.4).toInt(),
                        0,
                        AccelerateInterpolator(),
                        duration
                    )
                }, delay)
            }
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setOnItemScrolledListener(onItemScrolledListener: OnItemScrolledListener) {
        this.onItemScrolledListener = onItemScrolledListener
    }

    interface OnItemScrolledListener {
        fun onScrollIdle()
        fun onPositionChanged(position: Int)
    }
}
