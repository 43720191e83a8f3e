/*
 * Closed Long range stepping by 1, whose ClosedRange bounds, containment, emptiness, equality and
 * hash all read the progression's first and last.
 */
package app.math

class LongRange(
        start: Long,
        endInclusive: Long
) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {

    override val start: Long get() = first
    override val endInclusive: Long get() = last

    override fun contains(value: Long): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two ranges with first > last count as equal whatever their bounds, which is why hashCode
     * returns -1 for all of them.
     */
    override fun equals(other: Any?): Boolean =
            other is LongRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Each bound is folded to 32 bits by xor with its own upper half before combining.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        val EMPTY: LongRange = LongRange(1, 0)
    }
}
