/*
 * Checks card names against a 26-character limit; isInvalid and isNew both compare length, so
 * exactly 26 characters passes and 27 fails.
 */
package validation

/**
 * Checks a name for the front of a card, which holds at most MAX_LENGTH characters, spaces
 * included.
 */
object NameValidator {
    const val MAX_LENGTH = 26

    /** True when the name does not fit on the card as it is. */
    fun isInvalid(name: String): Boolean = name.length > MAX_LENGTH

    /** True when a name built from a title and a name no longer fits, so a new one must be cut. */
    fun isNew(name: String): Boolean = isInvalid(name)
}
