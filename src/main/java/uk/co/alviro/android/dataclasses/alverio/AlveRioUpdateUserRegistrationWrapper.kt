/*
 * Pairs a status string with an untyped data payload, and supplies the data member that
 * InitialResponse declares.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class AlveRioUpdateUserRegistrationWrapper(
  val status: String,
  override val data: Any
) : InitialResponse
