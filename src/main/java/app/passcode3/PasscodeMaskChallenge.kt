/*
 * Holds the required indexes of a passcode mask and overrides equality so that two instances with
 * the same array contents compare equal.
 */
package app.passcode3

data class PasscodeMaskChallenge(
    val requiredIndexes: IntArray
) {
    // Compares the array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PasscodeMaskChallenge

        if (!requiredIndexes.contentEquals(other.requiredIndexes)) return false

        return true
    }

    /**
     * Hashes by content to stay consistent with equals, since an array's default hash follows its
     * identity.
     */
    override fun hashCode(): Int {
        return requiredIndexes.contentHashCode()
    }
}
