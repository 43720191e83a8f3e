/*
 * Enumerates seven Env values; the enum carries no data or behaviour.
 */
package uk.co.alviro.creditcard.core.model.data

enum class Env {
    SIT,
    UAT,
    PROD,
    CUSTOM,
    MOCK,
    S1,
    S2
}
