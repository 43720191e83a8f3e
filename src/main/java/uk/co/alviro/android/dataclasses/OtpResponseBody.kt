/*
 * Holds a bound and a part-bound Session, which Moshi maps to and from JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import uk.co.alviro.auth.sessionrepository.Session

@JsonClass(generateAdapter = true)
data class OtpResponseBody(
    val boundToken: Session,
    val partBoundToken: Session
)
