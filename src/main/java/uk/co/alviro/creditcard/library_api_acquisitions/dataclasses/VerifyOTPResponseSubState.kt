package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class VerifyOTPResponseSubState {
    @Json(name = "failureRetry") FAILURE_RETRY,
    @Json(name = "failureRetryRestart") FAILURE_RETRY_RESTART,
    @Json(name = "failureDecline") FAILURE_DECLINE,
    @Json(name = "")EMPTY
}
