/*
 * Pulls the uniqueId out of a bind-device response whose data must be a BindDeviceResponseData, or
 * the cast throws.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.BindDeviceResponseData
import uk.co.alviro.auth.APIResponse

object BindDeviceUniqueIdMapper : (APIResponse) -> String {
    override fun invoke(bindDeviceInfo: APIResponse): String {
        return (bindDeviceInfo.data as BindDeviceResponseData).uniqueId
    }
}
