/*
 * Declares the build- and brand-specific values the UI reads, as properties and getters with no
 * defaults, so every implementation must supply each of them.
 */
package app.ui.views

import uk.co.alviro.creditcard.core.model.data.Env

/**
 * What the build and brand configure: app and brand names, ids for chat and Google Pay, the
 * monitoring switches and the environment the app runs against.
 */
interface BuildConfigInfoProvider {
    val isProduction: Boolean

    val env: Env

    fun appName(): String

    fun applicationId(): String

    fun getBrandName(): String

    val appVersion: String

    fun getBuildFlavor(): String

    fun getBaseUrl(): String

    fun getDefaultCardName(): String

    /** The tab the app starts on. */
    fun startDestination(): String

    fun getAppId(): String

    fun getEvdeDexAccountId(): String

    fun getChatAuthClientId(): String

    fun getChatAuthRedirectUri(): String

    fun engagementEntryPoint(): String

    fun sectionName(): String

    fun getGooglePayMerchantName(): String

    /**
     * This and isMonitoringSuppressed are separate switches; the interface does not say which one
     * wins when both are true.
     */
    fun isMonitoringEnabled(): Boolean

    fun isMonitoringSuppressed(): Boolean
}
