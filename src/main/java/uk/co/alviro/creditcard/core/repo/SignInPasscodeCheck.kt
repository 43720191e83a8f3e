/*
 * A predicate over APIResponse that returns true for every response.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.auth.APIResponse

internal object SignInPasscodeCheck : (APIResponse) -> Boolean {
    override fun invoke(response: APIResponse): Boolean {
        return true;
    }
}
