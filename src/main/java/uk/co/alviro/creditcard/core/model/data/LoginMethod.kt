/*
 * Enumerates the two login methods: passcode or biometric.
 */
package uk.co.alviro.creditcard.core.model.data

enum class LoginMethod {
    PASSCODE, BIOMETRIC
}
