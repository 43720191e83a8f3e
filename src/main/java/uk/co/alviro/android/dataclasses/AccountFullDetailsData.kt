/*
 * Holds account details read from JSON. isInCollections is read from the key
 * isInCollectionsBilling, and only paymentDueDate may be null or absent.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountFullDetailsData (
        val blockCode1: String,
        val blockCode2: String,
        val pD36: PD36Data,
        val hasPromoPlan: Boolean,
        val hasBnpl: Boolean,
        @Json(name = "isInCollectionsBilling") val isInCollections: Boolean,
        val accountNumber: String,
        val hasDirectDebit: Boolean,
        val paymentDueDate: String?
)
