/*
 * Reads the binding validation outcome as the response data cast to Boolean; any other data
 * throws.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.auth.APIResponse

object DeviceBindingValidateResult : (APIResponse) -> Boolean {
    override fun invoke(response: APIResponse): Boolean {
        return response.data as Boolean
    }

}
