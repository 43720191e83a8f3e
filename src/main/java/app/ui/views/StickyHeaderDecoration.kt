package app.ui.views

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Provides a sticky header effect for a RecyclerView, ensuring that when a header view is no more visible
 * at the top of the RecyclerView, it is "pushed up" by the next header view, so it will be pushed off screen
 *
 * @param isHeader The predicate to determine whether the item at a given position is a header
 */
class StickyHeaderDecoration(parent: RecyclerView, private val isHeader: (position: Int) -> Boolean) : RecyclerView.ItemDecoration() {

    init {
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Dropping the cached header makes the next draw rebind it from current adapter
                // data.
                stickyHeader = null
            }
        })

        parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                                        oldRight: Int, oldBottom: Int) {
                // The header's measurement depends on the parent's size, so any layout change
                // discards it.
                stickyHeader = null
            }
        })

        parent.addOnItemTouchListener(StickyHeaderTouchListener(parent, this))
    }

    /**
     * Cached header, keyed by adapter position and holding the bound holder. Null forces the next
     * draw to create and bind a new header.
     */
    private var stickyHeader: Pair<Int, RecyclerView.ViewHolder?>? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Nothing is drawn while the list is empty or the top child has no position.
        val topChild = parent.getChildAt(0) ?: return
        val topAdapterPosition = parent.getChildAdapterPosition(topChild)
        if (topAdapterPosition == RecyclerView.NO_POSITION) return

        val headerView = getHeaderView(topAdapterPosition, parent) ?: return

        // The child under the header's bottom edge decides whether the header is pushed up.
        val childInContact = findChildCoveringY(parent, headerView.bottom) ?: return
        val childPosition = parent.getChildAdapterPosition(childInContact)
        if (childPosition == RecyclerView.NO_POSITION) return
        // When the next header reaches the pinned one, the pinned one is shifted up so the two
        // never overlap.
        if (isHeader(childPosition)) {
            drawPinnedHeader(canvas, headerView, childInContact)
            return
        }

        drawHeaderAtTop(canvas, headerView)
    }

    private fun drawHeaderAtTop(canvas: Canvas, headerView: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        headerView.draw(canvas)
        canvas.restore()
    }

    /**
     * Returns the view that starts with a header at the top of the RecyclerView, this means that you need to scroll
     * back to a position before the header to get it
     *
     * @param position The position from which we will search for the header view
     * @param parent The RecyclerView owning the header
     * @return the header view or null if no header is found
     */
    private fun getHeaderView(position: Int, parent: RecyclerView): View? {
        parent.adapter ?: return null

        val headerPosition = findHeaderPosition(position)
        val adapter = parent.adapter ?: return null
        val layoutResId = adapter.getItemViewType(headerPosition)
        // The cached holder is reused only when both the position and layoutResId still match.
        if (stickyHeader?.first == headerPosition && (stickyHeader?.second?.itemViewType == layoutResId)) return stickyHeader?.second?.itemView

        val header = parent.adapter?.createViewHolder(parent, layoutResId)
        if (header != null) {
            (parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.bindViewHolder(header, headerPosition)
            measureAndLayout(parent, header.itemView)
            stickyHeader = headerPosition to header
        }
        return header?.itemView
    }

    /**
     * Walks back to the nearest header at or before position. Falls back to 0 if none is found.
     */
    private fun findHeaderPosition(position: Int): Int {
        var currentPosition = position
        while (!this@StickyHeaderDecoration.isHeader(currentPosition)) {
            currentPosition--
            if (currentPosition < 0) {
                return 0
            }
        }
        return currentPosition
    }

    /**
     * Finds the first view in the parent that covers a certain Y value, allowing you to know whether it
     * is a header or cell
     *
     * @param parent The parent from which we want the view
     * @param y The Y value covered by the view we want to find
     * @return The found view or null, if no view is found
     */
    private fun findChildCoveringY(parent: RecyclerView, y: Int): View? {
        // Returns the first child, in child order, whose rect spans y: top inclusive, bottom
        // exclusive.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(child, rect)
            if (rect.bottom > y && rect.top <= y) {
                return child
            }
        }
        return null
    }

    /**
     * The header holder is only bound and never added as a child, so it must be measured and laid
     * out here before draw() has a size. Width is exact to the parent, height is unconstrained,
     * and padding is removed via getChildMeasureSpec.
     */
    private fun measureAndLayout(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun drawPinnedHeader(canvas: Canvas, headerView: View, nextHeaderView: View) {
        canvas.save()
        // Example: next header top 40, header height 100 gives y = -60, so the header's bottom
        // meets the next header.
        canvas.translate(0f, (nextHeaderView.top - headerView.height).toFloat())
        headerView.draw(canvas)
        canvas.restore()
    }

    private class StickyHeaderTouchListener(private val recyclerView: RecyclerView,
                                            private val decoration: StickyHeaderDecoration
    ) : RecyclerView.SimpleOnItemTouchListener() {

        override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
            recyclerView.getChildAt(0) ?: return false
            val topChildAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
            if (topChildAdapterPosition == RecyclerView.NO_POSITION) return false
            val currentHeader = decoration.getHeaderView(topChildAdapterPosition, recyclerView) ?: return false
            val childInContact = decoration.findChildCoveringY(recyclerView, currentHeader.bottom)
            // The touch band runs down to the next header's top when it is in contact, otherwise
            // to the drawn header's bottom.
            val heightTolerance = childInContact?.let {
                if (decoration.isHeader(recyclerView.getChildAdapterPosition(childInContact))) {
                    it.top
                } else {
                    currentHeader.bottom
                }
            } ?: run {
                currentHeader.bottom
            }

            val touchY = motionEvent.y

            // Only ACTION_UP inside the band is intercepted, so the row beneath never gets the
            // release. Other actions pass through.
            if (touchY < heightTolerance) {
                return motionEvent.actionMasked == MotionEvent.ACTION_UP
            }

            return false
        }
    }
}
