/*
 * Holds one SetUpDirectDebitData, read and written under the key setUpDirectDebitData.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetUpDirectDebitRequest(
        val setUpDirectDebitData: SetUpDirectDebitData
)
