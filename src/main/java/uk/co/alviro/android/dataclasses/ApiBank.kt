/*
 * Holds a bank record in which every field is required except source, which may be null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBank(
        val id: String,
        val name: String,
        val logo: String,
        val popularity: Int,
        val supportedCurrencies: List<String>,
        val country: String,
        val source: String?
)
