/*
 * Lists three choices: native only, HTML only, or both.
 */
package app.logging

/** The challenge interfaces the SDK supports, as sent in `sdk_interface_type`. */
enum class InterfaceType {
    NATIVE,
    HTML,
    BOTH
}
