package app.auth.challenge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The arguments of one authentication, handed to the challenge screen: the session secret
 * ([token]), the session id ([nonce]), the card scheme ([signature]) and the SDK transaction id
 * ([payload]).
 */
@Parcelize
data class Session2(
    val token: String,
    val nonce: String,
    val signature: String,
    val payload: String,
) : Parcelable
