/*
 * Lists alert categories; Moshi reads and writes each one by its @Json name, so STATEMENT_ALERTS
 * travels as "Statement".
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

enum class MarketingPreferenceRequestEventType {
    @Json(name ="SpendTransaction")
    SPEND_TRANSACTION_ALERTS,
    @Json(name ="SpendCap")
    SPEND_CAP_ALERTS,
    @Json(name ="Statement")
    STATEMENT_ALERTS,
    @Json(name ="PaymentDue")
    PAYMENT_DUE_ALERTS,
    @Json(name ="MissedPayment")
    MISSED_PAYMENTS_ALERTS,
    @Json(name ="OverLimit")
    OVERLIMIT_ALERT
    ;
}
