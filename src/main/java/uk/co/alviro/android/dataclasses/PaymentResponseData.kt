/*
 * Holds a payment session's identifiers, auth status and card results, with checks derived from
 * them.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponseData(
    val sessionId: String,
    val pspSessionId: String,
    val pspSessionSecret: String?,
    val status: AuthStatus,
    val paymentReference: String?,
    val saveCardStatus: SaveCardStatus?,
    val scheme: Scheme?
) {
    fun is3DSAuthenticationRequired() =
    status == AuthStatus.ThreeDSAuthentication || status == AuthStatus.DeviceDataCollection

    /**
     * A null saveCardStatus also counts as saved, since only UNSUCCESSFUL gives false.
     */
    fun isCardSaved() = saveCardStatus != SaveCardStatus.UNSUCCESSFUL
}
