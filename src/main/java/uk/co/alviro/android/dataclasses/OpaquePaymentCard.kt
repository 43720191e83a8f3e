/*
 * Pairs an opc string and last four digits with contact details.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OpaquePaymentCard(
    val opc: String,
    val lastFourDigits: String,
    val userAddress: OPCContactDetails,
)
