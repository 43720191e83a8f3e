package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.auth.APIResponse

/**
 * Treats any login response as a successful login.
 */
object LoginSuccess : (APIResponse) -> Boolean {
    override fun invoke(it: APIResponse): Boolean {
        // The response's data is not read, so its content never changes the result.
        return true
    }
}
