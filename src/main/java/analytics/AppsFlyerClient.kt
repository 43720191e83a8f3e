package analytics

/**
 * The install-attribution client the onboarding tracker reports through.
 */
interface AppsFlyerClient {
    /** Sends the onboarding events held so far. */
    fun flush()
}
