/*
 * Three numbered interface options, with the default named in the companion.
 */
package app.auth.model

/** The challenge interfaces the SDK offers: native, HTML, or both. */
enum class ChannelOptions {
    OPTION_1,
    OPTION_2,
    OPTION_3;

    /**
     * DEFAULT is an alias of OPTION_3, not a fourth constant, so values() still lists three.
     */
    companion object {
        /** Both native and HTML challenges. */
        val DEFAULT = OPTION_3
    }
}
