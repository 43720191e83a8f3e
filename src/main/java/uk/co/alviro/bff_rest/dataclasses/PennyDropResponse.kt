/*
 * Penny-drop response holding the state, authId, journeyId and remainingPasscodes, all required
 * and non-null.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PennyDropResponse(val state: PennyDropState,
                             val authId: String,
                             val journeyId: String,
                             val remainingPasscodes: String
)
