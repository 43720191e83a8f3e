/*
 * Relays ViewPager scroll progress to an optional callback, passing position, offset fraction and
 * pixel offset unchanged after the base listener runs; other page events keep the base behaviour.
 */
package pager

import androidx.viewpager.widget.ViewPager
import pagescroll.PageScrollCallback

class PageScrollForwarder(
    private val listener: PageScrollCallback?
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // With a null listener, scroll events are dropped.
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    companion object
}
