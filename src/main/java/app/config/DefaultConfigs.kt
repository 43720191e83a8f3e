/*
 * Builds every environment's EnvDetails the same way, from serverUrl plus fixed path segments, so
 * environments differ only in their Env value and their checkout setting.
 */
package app.config

import app.model.EnvDetails
import uk.co.alviro.creditcard.core.model.data.Env

/**
 * The environments the app can point at. Every environment's addresses hang off one server
 * address, read from the system property "app.server.url" (or the APP_SERVER_URL environment
 * variable), e.g. "http://127.0.0.1:8080/". Without either, the server is looked for on this
 * machine.
 *
 * Under that address: "mapi/" + "v6/" is the mobile API, "bff/" the BFF REST API, "graphql" the
 * GraphQL endpoint, "acq/" + "v1/" the acquisitions API and "web/" the web pages.
 */
object DefaultConfigs {

    const val SERVER_URL_PROPERTY = "app.server.url"

    fun serverUrl(): String {
        val url = System.getProperty(SERVER_URL_PROPERTY)
            ?: System.getenv("APP_SERVER_URL")
            ?: "http://localhost/"
        // A value without a trailing slash gains one, so that joining it with a segment such as
        // "graphql" yields a single path rather than running the two together.
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun details(env: Env, checkoutEnv: String): EnvDetails {
        // serverUrl is read on every call, so a property set later changes the environments built
        // after it.
        val server = serverUrl()
        return EnvDetails(
            env,
            server + "mapi/",
            "v6/",
            server + "web/",
            server + "acq/",
            "v1/",
            server + "bff/",
            "creditcard-app",
            "marlowhouse",
            server + "graphql",
            server + "web/apply/retrieve",
            checkoutEnv,
        )
    }

    fun fetchSitDetails() = details(Env.SIT, "Qa")

    fun fetchMockDetails() = details(Env.MOCK, "Qa")

    fun fetchUatDetails() = details(Env.UAT, "Qa")

    /**
     * Only PROD passes "Prod"; every other environment passes "Qa".
     */
    fun fetchProdDetails() = details(Env.PROD, "Prod")

    fun fetchS1Details() = details(Env.S1, "Qa")

    fun fetchS2Details() = details(Env.S2, "Qa")

    /**
     * The environment the app starts with.
     */
    fun envDetails() = fetchMockDetails()
}
