/*
 * Serves two kinds of data from one object: fixed brand strings such as URLs, names, host and
 * query parameters, and per-feature remote Boolean values. Only applyServerFlags and
 * resetToDefaults take input and return nothing. They are therefore the only members through which
 * this interface lets a caller change what the feature queries report, and every other member only
 * reads.
 */
package app.permissions

import app.model.EnvDetails
import app.model.FeatureConfiguration
import uk.co.alviro.creditcard.chat.ChatConfig

/**
 * Brand settings and remote feature flags: web URLs by key, the environment, and each feature's
 * remote on/off value. [app.config.BrandSettings] is the implementation.
 */
interface RemoteConfig {
    fun isAlwaysOn(): Boolean

    fun applyServerFlags(flags: FeatureConfiguration)

    fun resetToDefaults()

    fun getAccountSummaryUrl(): String

    fun getAccountSettingsUrl(): String

    fun getFaqsUrl(): String

    fun getCreditScoreFaqUrl(): String

    val extraParams: Map<String, String>

    fun environmentName(): String

    /**
     * environment gives the whole EnvDetails, while environmentName() returns a String only.
     */
    val environment: EnvDetails

    fun getLoginUrl(): String

    fun getBaseUrl(): String

    fun getBrandName(): String

    fun getWebsiteUrl(): String

    fun getBuildingCreditUrl(): String

    fun getPrivacyPolicyUrl(): String

    /**
     * The interface fixes no result for an unknown key beyond requiring a non-null String.
     */
    fun getUrl(key: String): String

    fun getRegistrationUrl(): String

    fun getDisputeUrl(): String

    fun creditHubUrl(): String

    fun chatConfig(): ChatConfig

    val brandKey: String

    val host: String

    /**
     * Unlike host and brandKey, this may be null, so code that builds a URL from these three must
     * handle its absence.
     */
    val queryParams: String?

    fun isAccountSummaryInComposeEnabled(): Boolean

    fun isAcquisitionBffEnabled(): Boolean

    fun isBalanceTransfersEnabled(): Boolean

    fun isCardDetailsInAppPromoEnabled(): Boolean

    fun isMaintenanceMode(): Boolean

    fun isMoneyTransfersEnabled(): Boolean

    fun isPlumMoreMenuEnabled(): Boolean

    fun isPayOnlineAppRatingEnabled(): Boolean

    fun isInterestReliefEnabled(): Boolean

    fun isAlveRioHubEnabled(): Boolean

    fun isAlveRioScoreSimulatorEnabled(): Boolean

    fun isAlveRioReportEnabled(): Boolean

    fun isAlveRioRepaymentCalculatorEnabled(): Boolean

    fun isAlveRioStepsEnabled(): Boolean

    fun isCarbonCalculatorEnabled(): Boolean

    fun isCityChicRewardsEnabled(): Boolean

    fun isCardDetailsInAppEnabled(): Boolean

    fun isTransactionsDomainApiEnabled(): Boolean

    fun isNativePaymentsEnabled(): Boolean

    fun isStatementsArchiveEnabled(): Boolean

    fun isNativePaymentsPciComplianceEnabled(): Boolean

    fun isObsaVexEnabled(): Boolean

    fun isCardNameOptionsEnabled(): Boolean

    fun isNativeObsaVexEnabled(): Boolean

    fun isWelcomePortalWalletLoadEnabled(): Boolean

    fun isLoggingCheckoutEnabled(): Boolean

    fun isPlayIntegrityEnabled(): Boolean

    fun isTransactionDisputeEnabled(): Boolean

    fun isUnboundLoginInComposeEnabled(): Boolean

    fun isBoundLoginInComposeEnabled(): Boolean

    fun isUserSwitchingEnabled(): Boolean
}
