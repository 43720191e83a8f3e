package app.auth.challenge

/** What the challenge screen sends on: a user action ([Outcome]) or a page event ([Event]). */
sealed class OutcomeBase

/** A cardholder action on a challenge, turned into a CReq. */
sealed class Outcome : OutcomeBase() {
    /** The challenge is cancelled. */
    object Approved : Outcome()

    /** A new code is asked for. */
    object Declined : Outcome()

    /** The first CReq, sent before anything is shown. */
    object Pending : Outcome()

    /** The entry of a native text or selection challenge, and the whitelisting choice. */
    data class Failure(val token: String?, val formInput: Boolean?) : Outcome()

    /** The form data an HTML challenge posted. */
    data class Message2(val token: String) : Outcome()

    /** The cardholder continues an out-of-band challenge. */
    data class Flagged(val formInput: Boolean?) : Outcome()
}

/** An event of the challenge page. */
sealed class Event : OutcomeBase() {
    /** The page went to an address that does not belong to the challenge. */
    data class Redirect(val scheme: String?, val host: String?, val query: String?) : Event()
}
