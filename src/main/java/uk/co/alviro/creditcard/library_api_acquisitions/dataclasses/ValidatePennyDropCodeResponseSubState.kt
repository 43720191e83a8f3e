package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class ValidatePennyDropCodeResponseSubState {
    @Json(name = "failureRetry")
    FAILURE_RETRY,
    @Json(name = "failureRetryRestart")
    FAILURE_RETRY_RESTART,
    @Json(name = "failureDecline")
    FAILURE_DECLINE,
    /**
     * An empty string parses as EMPTY, while a null or absent subState gives null.
     */
    @Json(name = "")
    EMPTY
}
