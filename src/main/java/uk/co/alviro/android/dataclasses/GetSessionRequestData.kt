/*
 * Holds a session id, an optional idempotency key and an Android Bundle together.
 */
package uk.co.alviro.android.dataclasses

import android.os.Bundle

data class GetSessionRequestData(
    val sessionId: String,
    val idempotencyKey: String?,
    val bundle: Bundle
)
