package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.EligibilityEnquiryResponse

/**
 * Moshi generates ApplicationEligibilityJsonAdapter for this class; data is required.
 */
@JsonClass(generateAdapter = true)
data class ApplicationEligibility(val data: EligibilityEnquiryResponse)
