/*
 * Pairs a username with its contact details, which UnboundLoginState exposes through
 * contactDetails.
 */
package login

data class UserDetails(
    val username: String,
    val contact: ContactDetails,
)
