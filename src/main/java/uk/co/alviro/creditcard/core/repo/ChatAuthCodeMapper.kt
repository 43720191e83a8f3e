/*
 * Returns the code from a response whose data is ChatAuthCodeData; other or null data makes the
 * cast throw.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.ChatAuthCodeData
import uk.co.alviro.auth.APIResponse

object ChatAuthCodeMapper : (APIResponse) -> String {
    override fun invoke(response: APIResponse): String {
        return (response.data as ChatAuthCodeData).code
    }
}
