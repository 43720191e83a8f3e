/*
 * A single-slot cache: it holds one service and the address it was built for.
 */
package app.transaction

import app.challenge.ChallengeService

/** Keeps the challenge service of the ACS a transaction talks to, built once per ACS address. */
class TransactionStore {
    var acsUrl: String? = null
        private set
    var service: ChallengeService? = null
        private set

    /**
     * Example: get("a") builds a service, a second get("a") reuses it, and get("b") builds anew
     * and drops the "a" service.
     */
    fun get(acsUrl: String, create: () -> ChallengeService): ChallengeService =
        service?.takeIf { this.acsUrl == acsUrl } ?: create().also {
            this.acsUrl = acsUrl
            service = it
        }

    fun clear() {
        acsUrl = null
        service = null
    }
}
