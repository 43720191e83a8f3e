/*
 * Takes a payload that is already serialised text and returns a result with no body.
 */
package app.logging.api

import app.logging.NetworkResult

/** Sends a batch of monitoring logs. */
interface LoggingApi {
    suspend fun sendLoggingData(payload: String): NetworkResult<Unit>
}
