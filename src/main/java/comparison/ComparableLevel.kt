package comparison

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class ComparableLevel : Comparable<ComparableLevel> {
    abstract fun level(): DeprecationLevelValue
    abstract fun isStable(): Boolean

    // On equal levels, an unstable entry sorts after a stable one.
    open fun compareLevel(other: ComparableLevel): Int {
        val diff = level().compareTo(other.level())
        // A stable entry compared with an unstable one at the same level returns -1; the
        // unstable side reports 1.
        return if (diff == 0 && !isStable() && other.isStable()) 1
        else if (diff == 0 && isStable() && !other.isStable()) -1
        else diff
    }

    override fun compareTo(other: ComparableLevel): Int {
        return compareLevel(other)
    }
}
