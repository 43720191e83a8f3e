/*
 * Pairs a status string with an AlveRioResponseURL payload, which InitialResponse exposes as data.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class AlveRioResponseURLWrapper(
        val status: String,
        override val data: AlveRioResponseURL,
) : InitialResponse
