/*
 * It returns the exception rather than throwing it, so the caller decides.
 */
package app.core2

import uk.co.alviro.auth.APIResponse

/**
 * Turns a failed API response into the app exception that describes it.
 */
interface ErrorMapper {
    fun mapException(apiResponse: APIResponse): Exception
}
