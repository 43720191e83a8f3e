/*
 * Measures how far a tick count fills one range from lowerBound to upperBound, and names that
 * range by its lower bound.
 */
package uk.co.alviro.creditcard.credit_coach.summary

class Segment(private val lowerBound: Int, private val upperBound: Int) {

    enum class State { FULL, PARTIAL, EMPTY }

    enum class SegmentTitle {
        first,
        second,
        third,
        fourth,
        fifth
    }

    // The title is picked from the segment's lower bound.
    val title: SegmentTitle = when (lowerBound) {
        0 -> SegmentTitle.first
        550 -> SegmentTitle.second
        565 -> SegmentTitle.third
        603 -> SegmentTitle.fourth
        627 -> SegmentTitle.fifth
        else -> SegmentTitle.first
    }

    companion object

    /**
     * Example: Segment(550, 565) at 560 ticks gives 10/15 ≈ 0.67. The division runs only when
     * lowerBound < ticks < upperBound, so it never divides by zero.
     */
    fun getFillFraction(ticks: Int): Float = when {
        ticks >= upperBound -> 1f
        ticks <= lowerBound  -> 0f
        else -> (ticks - lowerBound).toFloat() / (upperBound - lowerBound).toFloat()
    }

    fun stateFor(fill: Float): State = when {
        fill == 0f -> State.EMPTY
        // Exact comparison works because getFillFraction returns exactly 0f or 1f at the bounds.
        fill == 1f -> State.FULL
        else       -> State.PARTIAL
    }
}
