/*
 * Carries only a success flag, decoded by a Moshi-generated adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransactionData(val isSuccessful: Boolean)
