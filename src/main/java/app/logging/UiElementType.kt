/*
 * Plain constants with no properties; any mapping to wire values belongs to the caller.
 */
package app.logging

/** The native UI elements the SDK supports, as sent in `sdk_ui_elements`. */
enum class UiElementType {
    TEXT,
    SINGLE_SELECT,
    MULTI_SELECT,
    OOB,
    HTML_OTHER
}
