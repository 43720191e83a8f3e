package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.auth.APIResponse

/**
 * Reports passcode device creation as successful for every response, without reading its contents.
 */
object CreateDeviceForPasscodeSuccess : (APIResponse) -> Boolean {
    override fun invoke(it: APIResponse): Boolean {
        return true
    }
}
