/*
 * Pairs a non-null status string with a ThreatMetrixResponse payload, exposed as data through
 * AcquisitionApi.DataHolder.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionApi

@JsonClass(generateAdapter = true)
data class ThreatMetrixResponseWrapper(
        val status: String,
        override val data: ThreatMetrixResponse
) : AcquisitionApi.DataHolder
