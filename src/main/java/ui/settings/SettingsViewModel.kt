/*
 * Holds the seven environment configs and tracks the selected one, the last saved one, and the
 * header maps and URL the user entered. Selecting an environment changes only selectedConfig.
 * saveSelectedConfig is the step that pushes URLs to the card repository, persists everything
 * through BrandSettings, rebuilds the GraphQL session headers and makes the selection the saved
 * one. The custom environment is the only entry changed here: pushCustomConfig rewrites its fields
 * in place.
 */
package ui.settings

import app.config.BrandSettings
import app.config.DefaultConfigs
import app.graphql2.GraphQlSession
import app.model.EnvDetails
import okhttp3.Headers.Companion.toHeaders
import uk.co.alviro.creditcard.core.model.data.Env
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

/**
 * Settings view model for deployment environment selector.
 */
class SettingsViewModel(
    private val appRepository: CardRepositoryImpl,
    private val remoteConfig: BrandSettings,
    private val graphQLClientProvider: GraphQlSession
    ) : BaseViewModel() {

    /**
     * The order is fixed. The last entry must be CUSTOM for pushCustomConfig, and findConfig falls
     * back to index 1, the fetchMockDetails entry, for an Env with no match.
     */
    private val configs: List<EnvDetails>
    var selectedConfig: EnvDetails
        private set
    var savedConfig: EnvDetails
        private set
    /**
     * These start from what BrandSettings stored, and the settings screen overwrites them before
     * saving.
     */
    var mapiHeaders: Map<String, String>? = null
    var wapiHeaders: Map<String, String>? = null
    var bffUrl: String? = null

    init {
        configs = listOf(
            DefaultConfigs.fetchSitDetails(),
            DefaultConfigs.fetchMockDetails(),
            DefaultConfigs.fetchUatDetails(),
            DefaultConfigs.fetchProdDetails(),
            DefaultConfigs.fetchS1Details(),
            DefaultConfigs.fetchS2Details(),
            // last entry must always be CUSTOM
            EnvDetails(
                Env.CUSTOM,
                "https://portal-mobile.uat.example/api/",
                "v6/",
                "https://portal.uat.example/",
                "https://portal-mobile.uat.example/api/",
                "v6/",
                "https://mobile.uat.example/api/",
                "",
                "",
                "https://mobile.mock.example/graphql",
                "https://www.apply.example/apply/retrieve",
                "SANDBOX",
            )
        )
        // UAT is selected at start whatever was saved before, while savedConfig comes from
        // BrandSettings.
        selectedConfig = findConfig(Env.UAT)
        savedConfig = remoteConfig.environment
        mapiHeaders = remoteConfig.sessionData
        wapiHeaders = remoteConfig.extraParams
        bffUrl = remoteConfig.queryParams
    }

    /**
     * Returns env config details for given key (out of a list of pre-selected).
     */
    private fun findConfig(env: Env) = configs.find { it.env == env } ?: configs[1]

    /**
     * Pushes a custom env config details.
     */
    private fun pushCustomConfig(
        mobileAPIBaseURL: String,
        webBaseURL: String,
        mobileAPIVersion: String,
        acquisitionAPIBaseURL: String,
        bffUrl: String?,
        acquisitionAPIVersion: String,
        mapiHeaders: Map<String, String>?,
        wapiHeaders: Map<String, String>?,
        savedBffUrl: String?
    ) {
        // configs.last() is the CUSTOM entry, so these writes change that shared EnvDetails
        // object; selectedConfig sees the new values whenever it points at that entry.
        configs.last().mobileAPIBaseURL = mobileAPIBaseURL
        configs.last().webBaseURL = webBaseURL
        configs.last().mobileAPIVersion = mobileAPIVersion
        configs.last().acquisitionAPIBaseURL = acquisitionAPIBaseURL
        configs.last().acquisitionAPIVersion = acquisitionAPIVersion
        // A null URL is stored as an empty string.
        configs.last().bffURL = bffUrl.orEmpty()
        // Headers and the saved URL are persisted at once, whichever environment is saved.
        remoteConfig.saveSettings(mapiHeaders)
        remoteConfig.saveEntries(wapiHeaders)
        remoteConfig.saveString(savedBffUrl)
    }

    /**
     * Sets a completely custom env config.
     */
    fun setCustomConfig(
        mobileAPIBaseURL: String,
        webBaseURL: String,
        mobileAPIVersion: String,
        acquisitionAPIBaseURL: String,
        acquisitionAPIVersion: String,
        bffUrl: String,
        mapiHeaders: Map<String, String>?,
        wapiHeaders: Map<String, String>?,
        savedBffUrl: String?
    ) {
        pushCustomConfig(
            mobileAPIBaseURL = mobileAPIBaseURL,
            webBaseURL = webBaseURL,
            mobileAPIVersion = mobileAPIVersion,
            acquisitionAPIBaseURL = acquisitionAPIBaseURL,
            bffUrl = bffUrl,
            acquisitionAPIVersion = acquisitionAPIVersion,
            mapiHeaders = mapiHeaders,
            wapiHeaders = wapiHeaders,
            savedBffUrl = savedBffUrl
        )
    }

    /**
     * Copies the selected config's values to the 'Custom Environment' entry.
     */
    fun restoreCustomConfig() {
        // Copies the selected environment's URLs and versions into the custom entry, so a later
        // switch to Custom starts from them. Headers and URL come from the view model's current
        // values, not from the form. If Custom itself is selected, its fields are written back
        // unchanged.
        pushCustomConfig(
            mobileAPIBaseURL = selectedConfig.mobileAPIBaseURL,
            webBaseURL = selectedConfig.webBaseURL,
            mobileAPIVersion = selectedConfig.mobileAPIVersion,
            acquisitionAPIBaseURL = selectedConfig.acquisitionAPIBaseURL,
            bffUrl = selectedConfig.bffURL,
            acquisitionAPIVersion = selectedConfig.acquisitionAPIVersion,
            mapiHeaders = mapiHeaders,
            wapiHeaders = wapiHeaders,
            savedBffUrl = bffUrl
        )
    }

    /**
     * Returns true if the currently selected config is custom.
     */
    fun isCustomEnvironment() = (selectedConfig == findConfig(Env.CUSTOM))

    /**
     * Saves the selected config.
     */
    fun saveSelectedConfig() {
        appRepository.updateApiUrls(
            mobileApiUrl = (selectedConfig.mobileAPIBaseURL + selectedConfig.mobileAPIVersion),
            bffRestApiUrl = selectedConfig.bffUrl,
            acquisitionApiUrl = (selectedConfig.acquisitionAPIBaseURL + selectedConfig.acquisitionAPIVersion),
            headers = mapiHeaders
        )
        remoteConfig.saveEnvironmentDetails(selectedConfig)
        remoteConfig.saveSettings(mapiHeaders)
        remoteConfig.saveEntries(wapiHeaders)
        remoteConfig.saveString(bffUrl)
        // toMap copies the headers, and a null map becomes an empty one.
        val queryHeaders = (mapiHeaders?.toMap() ?: mapOf())
        // Map + keeps the right-hand value when keys repeat, so a user header named X-App-Version
        // replaces the config's version. For example, mobileAPIVersion "v6/" gives
        // X-App-Version=v6/ unless it is overridden.
        val headers = (
                mapOf("X-App-Brand" to "ExampleBrand") +
                mapOf("X-App-Platform" to "Android") +
                mapOf("X-App-Version" to selectedConfig.mobileAPIVersion) +
                queryHeaders
            )
        graphQLClientProvider.onHeadersReceived(
            selectedConfig.bffURL,
            (headers.toHeaders())
        )
        // Set last, after everything is persisted, so the environment list label shows this
        // config.
        savedConfig = selectedConfig
    }

    /**
     * Selects an environment.
     */
    fun selectEnvironment(env: Env) {
        // An Env with no matching entry falls back through findConfig to the second config, and
        // nothing is persisted until saveSelectedConfig runs.
        selectedConfig = findConfig(env)
    }
}
