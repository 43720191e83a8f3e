/*
 * Reads an API response as a Boolean by casting its data field.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse

internal object WelcomeStatusResultMapper : (APIResponse) -> Boolean {
    override fun invoke(response: APIResponse): Boolean {
        // Throws unless data holds a Boolean.
        return response.data as Boolean
    }
}
