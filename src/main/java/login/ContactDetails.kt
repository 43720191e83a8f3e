/*
 * Holds the last four digits of a user's mobile and landline numbers, either of which may be
 * absent.
 */
package login

data class ContactDetails(
    val last4MobileNumber: String?,
    val last4LandLineNumber: String?,
)
