/*
 * Declares the feature gates as argument-free Boolean queries, one per feature or capability, so
 * screens and use cases ask one object instead of reading remote config, toggles and entitlements
 * separately. The interface fixes no caching and no change notification: each call returns
 * whatever the implementation computes at that moment. It has no default bodies, so every
 * implementation must answer every query.
 */
package app.permissions

/**
 * The features this user may use: each flag combines the remote config, local toggles and the
 * user's entitlements. [app.config.FeatureFlags] is the implementation.
 */
interface PermissionsProvider {
    /**
     * If the inputs behind a flag change, only a fresh call can show it; a result the caller has
     * stored keeps its old value.
     */
    fun isCardDetailsInAppEnabled(): Boolean

    fun canUseCardActivationActivity(): Boolean

    fun isDomainMigrationEnabled(): Boolean

    fun isAdditionalCardHoldersEnabled(): Boolean

    fun isInterestReliefEnabled(): Boolean

    fun isRestricted(): Boolean

    fun isAlveRioEnabled(): Boolean

    fun isBrandClosedEnabled(): Boolean

    fun isIcoCookiesEnabled(): Boolean

    fun isRemoteSummaryPageEnabled(): Boolean

    fun isObsaVexEnabled(): Boolean

    fun isNativePaymentsPciComplianceEnabled(): Boolean

    fun isSavedCardsEnabled(): Boolean

    fun isChatEnabled(): Boolean

    fun isLostOrStolenEnabled(): Boolean

    fun isAlveRioRepaymentCalculatorEnabled(): Boolean

    fun isTransactionsGraphEnabled(): Boolean

    fun isAnalyticsAllowed(): Boolean

    fun isNetworkLoggingAllowed(): Boolean

    fun isTransactionAuthorisationEnabled(): Boolean

    fun isChatGraphEnabled(): Boolean

    fun isUserSwitchingEnabled(): Boolean

    fun isAlveRioHubEnabled(): Boolean

    fun isAccountSummaryInComposeEnabled(): Boolean

    fun isCardDetailsPromoEnabled(): Boolean

    fun isBalanceTransfersEnabled(): Boolean

    fun isTrustedRetailersEnabled(): Boolean

    fun isFasterPaymentsEnabled(): Boolean

    fun isEthocaEnabled(): Boolean

    fun isCardActivationEnabled(): Boolean

    fun isViewPinEnabled(): Boolean

    fun isInstantSpendAllowed(): Boolean

    fun isPayOnlineAppRatingEnabled(): Boolean

    fun isFeatureBlocked(): Boolean

    fun isGooglePayEnabled(): Boolean

    fun isAlveRioStepsEnabled(): Boolean

    fun isUnboundAuthEnabled(): Boolean

    fun isBoundAuthEnabled(): Boolean

    fun isNativePaymentsEnabled(): Boolean

    fun isTransactionDisputeEnabled(): Boolean

    fun isRewardsEnabled(): Boolean

    fun isAlveRioScoreSimulatorEnabled(): Boolean

    fun isWalletEnabled(): Boolean

    fun isMaintenanceEnabled(): Boolean

    fun isCardNameOptionsAllowed(): Boolean

    fun isUnauthenticatedChatEnabled(): Boolean

    fun isIntegrityApiEnabled(): Boolean

    fun isGraphqlEnabled(): Boolean

    fun isCarbonCalculatorEnabled(): Boolean

    fun isAlveRioReportEnabled(): Boolean

    fun isNativeObsaVexEnabled(): Boolean

    fun isArchivedStatementsEnabled(): Boolean

    fun isDirectDebitGraphEnabled(): Boolean

    fun isWelcomePortalWalletLoadEnabled(): Boolean

    fun isAcquisitionBffEnabled(): Boolean

    /**
     * A new gate must be added here and in every implementation at the same time, because the
     * interface gives no default.
     */
    fun isMoneyTransfersEnabled(): Boolean
}
