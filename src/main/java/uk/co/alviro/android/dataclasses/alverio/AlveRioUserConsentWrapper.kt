/*
 * Pairs a required status string with the consent payload, which fills the data property that
 * InitialResponse declares.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class AlveRioUserConsentWrapper(
    val status: String,
    override val data: AlveRioUserConsentResponse,
) : InitialResponse
