/*
 * Holds a sign-in reply: a status string plus the Session exposed as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import uk.co.alviro.auth.sessionrepository.Session

@JsonClass(generateAdapter = true)
data class SignInResponse(
    val status: String,
    override val data: Session
) : InitialResponse
