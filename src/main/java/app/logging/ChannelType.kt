/*
 * Has one constant only, so any exhaustive when over it has a single branch.
 */
package app.logging

/** The device channel of an authentication; the SDK always sends [APP]. */
enum class ChannelType {
    APP
}
