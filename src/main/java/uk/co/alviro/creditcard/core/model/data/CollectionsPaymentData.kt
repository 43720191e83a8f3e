/*
 * Flat payment event record whose seven fields are all optional strings, read and written by a
 * Moshi-generated adapter.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionsPaymentData(
    val eventName: String?,
    val paymentType: String?,
    val paymentSubtype: String?,
    val amount: String?,
    val collectionStatus: String?,
    val currency: String?,
    val paymentDescription: String?
)
