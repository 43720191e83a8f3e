/*
 * Enumerates the phone choices MOBILE and LANDLINE, plus NONE for neither.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.model

enum class SelectPhoneOptions {
    MOBILE, LANDLINE, NONE
}
