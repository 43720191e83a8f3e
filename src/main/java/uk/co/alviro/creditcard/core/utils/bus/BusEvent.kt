/*
 * Enumerates six event kinds; each constant carries only its name and ordinal.
 */
package uk.co.alviro.creditcard.core.utils.bus

enum class BusEvent {
    TOMBSTONE,
    SERVER_ISSUE,
    AUTH_STATE_CHANGE,
    TOOLBAR_TITLE_CHANGE,
    TOOLBAR_BACK_ENABLE,
    UNAUTHORISED
}
