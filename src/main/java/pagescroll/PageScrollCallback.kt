/*
 * Single-method listener for page scrolling; implementers receive the page position plus a
 * fractional offset and a pixel offset.
 */
package pagescroll

/**
 * Receives the page scroll events that pager.PageScrollForwarder passes on.
 */
interface PageScrollCallback {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
}
