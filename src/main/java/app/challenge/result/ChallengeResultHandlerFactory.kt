/*
 * Each call returns a new handler bound to the ACS URL given.
 */
package app.challenge.result

/** Makes the handler of the answer of one 3DS1 ACS. */
class ChallengeResultHandlerFactory {
    fun create(acsUrl: String): ChallengeResultHandler = ChallengeResultHandler(acsUrl)
}
