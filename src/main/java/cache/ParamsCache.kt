/*
 * Holds one brand's settings string and a map from service key to domain, and clear resets both
 * together. setCsdsDomains copies the given map, so later changes by the caller do not reach the
 * cache.
 */
package cache

/**
 * What monitoring learned about one brand: its settings and the domains of its services.
 */
class ParamsCache(val brandId: String) {

    private var settings: String? = null
    private var csdsDomains: Map<String, String> = emptyMap()

    fun setSettings(settings: String?) {
        this.settings = settings
    }

    /** The installation id the brand registered for this app. */
    fun getClientId(): String? = settings

    fun setCsdsDomains(domains: Map<String, String>) {
        csdsDomains = HashMap(domains)
    }

    /**
     * Returns null for a service with no domain, and for every service after clear.
     */
    fun getDomain(service: String): String? = csdsDomains[service]

    fun getAccDomain(): String? = getDomain(ACCDN)

    fun getIdpDomain(): String? = getDomain(IDP)

    fun getSmtDomain(): String? = getDomain(SMT)

    fun clear() {
        settings = null
        csdsDomains = emptyMap()
    }

    companion object {
        const val ACCDN = "acCdnDomain"
        const val IDP = "idp"
        const val SMT = "smt"
        /**
         * MESSAGING has no getter of its own; read it through getDomain(MESSAGING).
         */
        const val MESSAGING = "asyncMessagingEnt"
    }
}
