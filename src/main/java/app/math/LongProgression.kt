/*
 * Base Iterable of Long values from a start toward an inclusive end by a fixed step, with first
 * and last fixed at construction and handed to LongProgressionIterator.
 */
package app.math

import progression.ProgressionUtil

abstract class LongProgression(
        start: Long,
        endInclusive: Long,
        val step: Long
) : Iterable<Long> {
    /**
     * Declared before first and last, so the step is checked before lastElement runs, since Kotlin
     * runs initializers in declaration order.
     */
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    val first: Long = start

    /**
     * The last element in the progression.
     */
    val last: Long = ProgressionUtil.lastElement(start, endInclusive, step)

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    companion object
}
