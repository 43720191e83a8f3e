/*
 * Answers PermissionsProvider queries by combining three collaborators: per-key local toggles,
 * remote brand settings and the user's entitlements. Most checks use a nullable toggle with an
 * elvis fallback to remote config. Others skip toggles and AND a remote switch with an
 * entitlement. A few also require isGraphqlEnabled first. No result is cached, so every call reads
 * the collaborators afresh, and refreshSessionState changes what later calls see by resetting
 * entitlements and clearing toggles.
 */
package app.config

import app.permissions.Entitlements
import app.permissions.PermissionsProvider

/**
 * Resolves each feature flag: a local toggle override wins when set,
 * otherwise the remote config value is used.
 */
class FeatureFlags(
    private val remoteConfig: BrandSettings,
    private val userEntitlements: Entitlements,
    private val featureToggles: FeatureToggles,
) : PermissionsProvider {

    /**
     * Only a null from getToggle falls through to remoteConfig. A toggle set to false wins just as
     * a true one does, so a false toggle with the remote setting true gives false. The same shape
     * repeats in the toggle-backed checks below.
     */
    override fun isCardDetailsInAppEnabled() =
        featureToggles.getToggle("prod_card_details_in_app")
            ?: remoteConfig.isCardDetailsInAppEnabled()

    override fun canUseCardActivationActivity() =
        featureToggles.getToggle("prod_native_card_activation")
            ?: remoteConfig.isNativeCardActivationEnabled()

    override fun isDomainMigrationEnabled() =
        featureToggles.getToggle("prod_transactions_domain_api")
            ?: remoteConfig.isTransactionsDomainApiEnabled()

    /**
     * No toggle is consulted here, and the result is true only when both the brand-wide remote
     * switch and the user's entitlement are true.
     */
    override fun isAdditionalCardHoldersEnabled() = remoteConfig.isAdditionalCardholdersEnabled() &&
        userEntitlements.hasAdditionalCardHolders()

    override fun isInterestReliefEnabled() =
        featureToggles.getToggle("dev_interest_relief")
            ?: remoteConfig.isInterestReliefEnabled()

    override fun isRestricted() =
        featureToggles.getToggle("prod_credit_coach_graph")
            ?: remoteConfig.isAlveRioGraphEnabled()

    override fun isAlveRioEnabled() =
        featureToggles.getToggle("prod_credit_coach")
            ?: remoteConfig.isAlveRioEnabled()

    override fun isBrandClosedEnabled() =
        featureToggles.getToggle("dev_key_brand_closed")
            ?: remoteConfig.isBrandClosed()

    override fun isIcoCookiesEnabled() =
        featureToggles.getToggle("dev_KeyIcoCookies")
            ?: remoteConfig.isIcoCookiesEnabled()

    override fun isRemoteSummaryPageEnabled() =
        featureToggles.getToggle("dev_use_new_url_account_summary")
            ?: remoteConfig.isNewUrlAccountSummaryEnabled()

    override fun isObsaVexEnabled() =
        featureToggles.getToggle("prod_instalment_plans")
            ?: remoteConfig.isObsaVexEnabled()

    override fun isNativePaymentsPciComplianceEnabled() =
        featureToggles.getToggle("prod_native_payments_pci_compliance")
            ?: remoteConfig.isNativePaymentsPciComplianceEnabled()

    override fun isSavedCardsEnabled() =
        featureToggles.getToggle("prod_saved_cards")
            ?: remoteConfig.isSavedCardsEnabled()

    /**
     * Remote setting only, so no local toggle can change the chat answer; the same holds for
     * lost-or-stolen, view PIN and Google Pay below.
     */
    override fun isChatEnabled() = remoteConfig.isChatEnabled()

    override fun isLostOrStolenEnabled() = remoteConfig.isLostOrStolenEnabled()

    override fun isAlveRioRepaymentCalculatorEnabled() =
        featureToggles.getToggle("prod_credit_coach_repayment_calculator")
            ?: remoteConfig.isAlveRioRepaymentCalculatorEnabled()

    /**
     * The && short-circuits, so if GraphQL resolves false the transactions-graph toggle is never
     * read. For example, prod_graphql toggled false with prod_transactions_graph toggled true
     * yields false.
     */
    override fun isTransactionsGraphEnabled() =
        isGraphqlEnabled() && (
            featureToggles.getToggle("prod_transactions_graph")
                ?: remoteConfig.isTransactionsGraphEnabled()
            )

    override fun isAnalyticsAllowed() =
        featureToggles.getToggle("prod_logging_checkout")
            ?: remoteConfig.isLoggingCheckoutEnabled()

    override fun isNetworkLoggingAllowed() =
        featureToggles.getToggle("prod_logging_webview_url_history")
            ?: remoteConfig.isLoggingWebviewUrlHistoryEnabled()

    override fun isTransactionAuthorisationEnabled() =
        featureToggles.getToggle("dev_key_psd2_auth_spend")
            ?: remoteConfig.isPsd2AuthSpendEnabled()

    override fun isChatGraphEnabled() =
        featureToggles.getToggle("prod_chat_graph")
            ?: remoteConfig.isChatGraphEnabled()

    override fun isUserSwitchingEnabled() =
        featureToggles.getToggle("prod_supports_user_switching")
            ?: remoteConfig.isUserSwitchingEnabled()

    override fun isAlveRioHubEnabled() =
        featureToggles.getToggle("prod_credit_coach_hub")
            ?: remoteConfig.isAlveRioHubEnabled()

    override fun isAccountSummaryInComposeEnabled() =
        featureToggles.getToggle("dev_account_summary_in_compose")
            ?: remoteConfig.isAccountSummaryInComposeEnabled()

    override fun isCardDetailsPromoEnabled() =
        featureToggles.getToggle("dev_card_details_in_app_promo")
            ?: remoteConfig.isCardDetailsInAppPromoEnabled()

    override fun isBalanceTransfersEnabled() =
        featureToggles.getToggle("prod_balance_transfers")
            ?: remoteConfig.isBalanceTransfersEnabled()

    override fun isTrustedRetailersEnabled() =
        featureToggles.getToggle("dev_key_trusted_retailers")
            ?: remoteConfig.isTrustedRetailersEnabled()

    override fun isFasterPaymentsEnabled() =
        featureToggles.getToggle("dev_faster_payments")
            ?: remoteConfig.isFasterPaymentsEnabled()

    /**
     * This requires GraphQL and the transactions graph before the ethoca value is read. Because
     * isTransactionsGraphEnabled already checks isGraphqlEnabled, GraphQL is resolved twice
     * whenever the first check passes.
     */
    override fun isEthocaEnabled() =
        isGraphqlEnabled() &&
            isTransactionsGraphEnabled() &&
            (
                featureToggles.getToggle("prod_transactions_ethoca")
                    ?: remoteConfig.isTransactionsEthocaEnabled()
                )

    /**
     * True only when the remote card-activation switch and the user's card-activation entitlement
     * are both true.
     */
    override fun isCardActivationEnabled() = remoteConfig.isCardActivationEnabled() &&
        userEntitlements.hasCardActivation()

    override fun isViewPinEnabled() = remoteConfig.isViewMyPinEnabled()

    override fun isInstantSpendAllowed() =
        featureToggles.getToggle("dev_key_dwl_instant_spend")
            ?: remoteConfig.isDwlInstantSpendEnabled()

    override fun isPayOnlineAppRatingEnabled() =
        featureToggles.getToggle("prod_payonline_apprating")
            ?: remoteConfig.isPayOnlineAppRatingEnabled()

    /**
     * Returns the remote welcome-portal setting unchanged, with no toggle or entitlement involved.
     */
    override fun isFeatureBlocked() = remoteConfig.isWelcomePortalEnabled()

    /**
     * This is not a PermissionsProvider override, so callers need the concrete FeatureFlags type.
     * It requires the remote account-settings switch and the account-summary entitlement.
     */
    fun hasCardServicesAccess() = remoteConfig.isAccountSettingsEnabled() &&
        userEntitlements.hasAccountSummary()

    override fun isGooglePayEnabled() = remoteConfig.isGooglePayEnabled()

    /**
     * Three conditions must all hold: the remote balance-transfer switch, the user's entitlement,
     * and BrandSettings.isTransferRestricted() returning false. That last one is called on the
     * BrandSettings type, not on the injected remoteConfig, so the instance passed in has no
     * effect on it.
     */
    fun isAccountSummaryAllowed() = remoteConfig.isBalanceTransferEnabled() &&
        userEntitlements.hasBalanceTransfer() && !BrandSettings.isTransferRestricted()

    override fun isAlveRioStepsEnabled() =
        featureToggles.getToggle("prod_credit_coach_steps")
            ?: remoteConfig.isAlveRioStepsEnabled()

    fun isCityChicRewardsEnabled() =
        featureToggles.getToggle("prod_city_chic_rewards")
            ?: remoteConfig.isCityChicRewardsEnabled()

    override fun isUnboundAuthEnabled() =
        featureToggles.getToggle("prod_unbound_login_in_compose")
            ?: remoteConfig.isUnboundLoginInComposeEnabled()

    /**
     * Reads only the remote complaints setting; no toggle or entitlement applies.
     */
    fun isAccountLoggingAllowed() = remoteConfig.isComplaintsEnabled()

    override fun isBoundAuthEnabled() =
        featureToggles.getToggle("dev_bound_login_in_compose")
            ?: remoteConfig.isBoundLoginInComposeEnabled()

    fun hasWalletAccess() = remoteConfig.isEOffersEnabled() &&
        userEntitlements.hasEOffers()

    override fun isNativePaymentsEnabled() =
        featureToggles.getToggle("prod_native_payments")
            ?: remoteConfig.isNativePaymentsEnabled()

    fun isCheckoutAllowed() = remoteConfig.isFaqsEnabled()

    override fun isTransactionDisputeEnabled() =
        featureToggles.getToggle("prod_transaction_dispute")
            ?: remoteConfig.isTransactionDisputeEnabled()

    fun isSessionAllowed() = remoteConfig.isInboxEnabled()

    /**
     * This shares the redeem-vouchers entitlement with isSpendAccessGranted. If that entitlement
     * is false, both checks are false whatever the remote switches say.
     */
    override fun isRewardsEnabled() = remoteConfig.isMyRewardsEnabled() &&
        userEntitlements.hasRedeemVouchers()

    /**
     * Requires the remote make-payment switch together with the make-a-payment entitlement.
     */
    fun isProfileAccessGranted() = remoteConfig.isMakePaymentEnabled() &&
        userEntitlements.hasMakeAPayment()

    override fun isAlveRioScoreSimulatorEnabled() =
        featureToggles.getToggle("prod_credit_coach_score_simulator")
            ?: remoteConfig.isAlveRioScoreSimulatorEnabled()

    /**
     * Requires the remote manage-direct-debit switch together with the matching entitlement. No
     * toggle applies, unlike isNativeDirectDebitEnabled.
     */
    fun isSettingsAccessGranted() = remoteConfig.isManageDirectDebitEnabled() &&
        userEntitlements.hasManageDirectDebit()

    /**
     * Returns the remote isAlwaysOn value directly.
     */
    override fun isWalletEnabled() = remoteConfig.isAlwaysOn()

    /**
     * This follows the same three-part rule as isAccountSummaryAllowed but uses the money-transfer
     * switch and entitlement. A transfer restriction on BrandSettings turns both off together.
     */
    fun isInAppPromoAllowed() = remoteConfig.isMoneyTransferEnabled() &&
        userEntitlements.hasMoneyTransfer() && !BrandSettings.isTransferRestricted()

    /**
     * A toggle set to false keeps maintenance off even while remote config reports maintenance
     * mode, and a toggle set to true forces it on.
     */
    override fun isMaintenanceEnabled() =
        featureToggles.getToggle("prod_maintenance")
            ?: remoteConfig.isMaintenanceMode()

    fun isNativeAccountSummaryEnabled() =
        featureToggles.getToggle("dev_native_account_summary")
            ?: remoteConfig.isNativeAccountSummaryEnabled()

    override fun isCardNameOptionsAllowed() =
        featureToggles.getToggle("prod_card_name_options")
            ?: remoteConfig.isCardNameOptionsEnabled()

    fun isNativeDirectDebitEnabled() =
        featureToggles.getToggle("dev_NATIVE_DD")
            ?: remoteConfig.isNativeDirectDebitEnabled()

    override fun isUnauthenticatedChatEnabled() =
        featureToggles.getToggle("dev_key_unauthenticated_chat")
            ?: remoteConfig.isUnauthenticatedChatEnabled()

    fun isOptionalLoggingEnabled() =
        featureToggles.getToggle("dev_KeyOptionalLogging")
            ?: remoteConfig.isOptionalLoggingEnabled()

    override fun isIntegrityApiEnabled() =
        featureToggles.getToggle("prod_play_integrity")
            ?: remoteConfig.isPlayIntegrityEnabled()

    fun isPayOnlinePromoBannerEnabled() =
        featureToggles.getToggle("dev_key_pay_online_promo_banner")
            ?: remoteConfig.isPayOnlinePromoBannerEnabled()

    /**
     * This is the shared gate for isTransactionsGraphEnabled, isEthocaEnabled and
     * isArchivedStatementsEnabled. Resolving it to false turns all three off at once, whatever
     * their own toggles say.
     */
    override fun isGraphqlEnabled() =
        featureToggles.getToggle("prod_graphql")
            ?: remoteConfig.isGraphqlEnabled()

    fun isPlumMoreMenuEnabled() =
        featureToggles.getToggle("prod_plum_more_menu_ep")
            ?: remoteConfig.isPlumMoreMenuEnabled()

    override fun isCarbonCalculatorEnabled() =
        featureToggles.getToggle("prod_carbon_calculator")
            ?: remoteConfig.isCarbonCalculatorEnabled()

    /**
     * Requires the remote reward-redeem-terms switch and the redeem-vouchers entitlement.
     */
    fun isSpendAccessGranted() = remoteConfig.isRewardRedeemTermsEnabled() &&
        userEntitlements.hasRedeemVouchers()

    override fun isAlveRioReportEnabled() =
        featureToggles.getToggle("prod_credit_coach_report")
            ?: remoteConfig.isAlveRioReportEnabled()

    /**
     * Requires the remote reward-terms switch and the rewards-terms-page entitlement.
     */
    fun isDeviceAccessGranted() = remoteConfig.isRewardTermsEnabled() &&
        userEntitlements.hasRewardsTermsPage()

    override fun isNativeObsaVexEnabled() =
        featureToggles.getToggle("prod_native_instalment_plans")
            ?: remoteConfig.isNativeObsaVexEnabled()

    /**
     * Resets entitlements first and then clears toggles. Since nothing is cached here, every later
     * query reflects whatever the two collaborators report after these calls.
     */
    fun refreshSessionState() {
        userEntitlements.reset()
        featureToggles.clear()
    }

    /**
     * The GraphQL gate comes first, so the statements-archive toggle and remote value only matter
     * when GraphQL resolves true.
     */
    override fun isArchivedStatementsEnabled() = isGraphqlEnabled() && (
        featureToggles.getToggle("prod_statements_archive")
            ?: remoteConfig.isStatementsArchiveEnabled()
        )

    override fun isDirectDebitGraphEnabled() =
        featureToggles.getToggle("prod_direct_debit_graph")
            ?: remoteConfig.isDirectDebitGraphEnabled()

    override fun isWelcomePortalWalletLoadEnabled() =
        featureToggles.getToggle("dev_welcome_portal_wallet_load")
            ?: remoteConfig.isWelcomePortalWalletLoadEnabled()

    override fun isAcquisitionBffEnabled() =
        featureToggles.getToggle("dev_acquisition_bff")
            ?: remoteConfig.isAcquisitionBffEnabled()

    /**
     * This toggle-backed check is independent of isInAppPromoAllowed, which reads the remote
     * money-transfer switch and the entitlement but never any toggle.
     */
    override fun isMoneyTransfersEnabled() =
        featureToggles.getToggle("prod_money_transfers")
            ?: remoteConfig.isMoneyTransfersEnabled()
}
