/*
 * Holds one string key/value pair, with JSON handled by the Gson adapter its annotation names.
 */
package app.challenge.acs

import com.garvatro.threeds.data.acs.AcsChallengeSelectInfoJsonAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AcsChallengeSelectInfoJsonAdapter::class)
data class AcsChallengeSelectInfo(
            val key: String,
            val value: String
)
