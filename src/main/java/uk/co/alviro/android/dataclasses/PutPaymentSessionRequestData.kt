/*
 * Groups the session request, the payment request and an Android Bundle together.
 */
package uk.co.alviro.android.dataclasses

import android.os.Bundle

data class PutPaymentSessionRequestData(
    val getSessionRequestData: GetSessionRequestData,
    val postPaymentRequestData: PostPaymentRequestData,
    val bundle: Bundle
)
