/*
 * Three states, in ordinal order zero to two, from not enabled to activated.
 */
package uk.co.alviro.creditcard.core.utils.callsign

enum class CallSignState {
    NOT_ENABLED,
    NOT_ACTIVATED,
    ACTIVATED
}
