/*
 * Supplies one brand's feature toggles, web addresses and environment values, and writes
 * diagnostic data under the external Documents folder. Toggles live in a single map shared by all
 * instances. Construction copies in the defaults and then applies the overrides for the
 * constructor's brand name. applyServerFlags later overwrites only entries whose names are already
 * known. Addresses are host + lowercased brand + a path from urlPaths + optional query parameters,
 * while some brand checks in the companion read BrandName.INSTANCE instead of the constructor
 * argument.
 */
package app.config

import android.content.Context
import android.os.Environment
import app.model.EnvDetails
import app.model.FeatureConfiguration
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.chat.ChatConfig
import uk.co.alviro.creditcard.app.BrandName
import uk.co.alviro.creditcard.core.utils.camelCaseToCamelSpaced
import java.io.File
import java.util.Locale

/**
 * The brandName argument drives applyBrandOverrides, brandKey and getLoginUrl, and is compared
 * with exact case in applyBrandOverrides; isBrandMatch never sees it.
 */
class BrandSettings(context: Context, private val brandName: String) : RemoteConfig {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before documentsDir is set
     * up; brandName, being a constructor property, is already available, which applyBrandOverrides
     * needs.
     */
    init {
        resetToDefaults()
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and any exception it
     * throws is caught, so in both cases documentsDir stays null for the life of the instance.
     */
    private val documentsDir: File? = run {
        try {
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absoluteFile
        } catch (_: Exception) {
            null
        }
    }.also { dir ->
        if (dir != null) {
            // Every construction passes the folder to clearDir and then prepareDir, in that order;
            // a null folder skips both calls.
            NullDiagnostics.clearDir(dir)
            NullDiagnostics.prepareDir(dir)
        }
    }

    /**
     * Each save method becomes a silent no-op when documentsDir is null; otherwise its argument,
     * null included, is handed to NullDiagnostics unchanged.
     */
    fun saveSettings(settings: Map<String, Any>?) {
        documentsDir?.let { NullDiagnostics.writeMetadata(it, settings) }
    }

    fun saveEntries(entries: Map<String, Any>?) {
        documentsDir?.let { NullDiagnostics.writeExtras(it, entries) }
    }

    fun saveString(data: String?) {
        documentsDir?.let { NullDiagnostics.writeNote(it, data) }
    }

    fun saveEnvironmentDetails(env: EnvDetails) {
        documentsDir?.let { NullDiagnostics.writeEnvironment(it, env) }
    }

    /**
     * Reads through NullDiagnostics without checking documentsDir, so it still answers when
     * nothing could be saved.
     */
    fun getSavedMetadata() = NullDiagnostics.getMetadata()

    override fun isAlwaysOn(): Boolean = true

    /**
     * Only names already in featureToggles are updated, so an unknown server flag is ignored and
     * never added. When a name repeats in the list, the last entry wins. The map is shared, so the
     * change shows in every instance, and resetToDefaults discards it.
     */
    override fun applyServerFlags(flags: FeatureConfiguration) {
        flags.features.forEach { toggle ->
            if (featureToggles.containsKey(toggle.name)) {
                featureToggles[toggle.name] = toggle.enabled
            }
        }
    }

    /**
     * putAll restores every default, including keys that an earlier brand's overrides changed,
     * since every override key is also a default key. The overrides run afterwards so they win;
     * for "Tui", dev_faster_payments goes false, then true.
     */
    override fun resetToDefaults() {
        featureToggles.putAll(defaultToggles)
        applyBrandOverrides()
    }

    // The new account summary route is used when its feature flag is on, the standard one otherwise.
    override fun getAccountSummaryUrl(): String =
        if (isNewUrlAccountSummaryEnabled()) "account_summary_new" else "account_summary"

    override fun getAccountSettingsUrl(): String = getUrl("account_settings")

    override fun getFaqsUrl(): String = getUrl("faqs")

    override fun getCreditScoreFaqUrl(): String = getUrl("credit_score_faq")

    /**
     * extraParams and environment are fetched from NullDiagnostics on every read; nothing is
     * cached in this class.
     */
    override val extraParams: Map<String, String> get() = NullDiagnostics.getExtras()

    /**
     * Calls getEnvironment afresh each time and returns only its checkoutEnv.
     */
    override fun environmentName(): String = NullDiagnostics.getEnvironment().checkoutEnv

    override val environment: EnvDetails get() = NullDiagnostics.getEnvironment()

    /**
     * The MAPI headers saved from the settings screen by [saveSettings].
     */
    @Suppress("UNCHECKED_CAST")
    val sessionData: Map<String, String>? get() = getSavedMetadata() as Map<String, String>?

    override fun getLoginUrl(): String {
        // Example: brandName "Aqua" gives slug "aqua" and path
        // "/login?ReturnUrl=%2Faqua%2Ftransactions-and-statements", appended to host + "aqua"; the
        // encoded slashes keep the return path a single query value.
        val brandSlug = brandName.lowercase(Locale.UK)
        val returnUrl = "%2F$brandSlug%2Ftransactions-and-statements"
        val path = "/login?ReturnUrl=$returnUrl"
        return getBaseUrl() + path
    }

    /**
     * Nothing is inserted between host and brandKey, so any separator has to come from the end of
     * the host value; getUrl builds the same prefix.
     */
    override fun getBaseUrl(): String = host + brandKey

    override fun getBrandName(): String = brandName.camelCaseToCamelSpaced()

    override fun getWebsiteUrl(): String = "https://www.card-home.example/"

    /**
     * Only a brand matching "aqua", in any case, gets a page; every other brand gets an empty
     * string.
     */
    override fun getBuildingCreditUrl(): String = when {
        isBrandMatch("aqua") -> "https://www.card-alpha.example/building-credit"
        else -> ""
    }

    /**
     * Checks run top to bottom and the first match wins, comparing BrandName.INSTANCE without
     * case. A brand outside these five falls back to the privacy_policy path built by getUrl.
     */
    override fun getPrivacyPolicyUrl(): String {
        return when {
            isBrandMatch("aqua") -> "https://www.card-alpha.example/privacy-policy"
            isBrandMatch("marbles") -> "https://www.card-beta.example/privacy-notice/"
            isBrandMatch("opus") -> "https://www.card-gamma.example/privacy"
            isBrandMatch("fluid") -> "https://card-delta.example/privacy-policy"
            isBrandMatch("bip") -> "https://www.card-epsilon.example/privacy"
            else -> getUrl("privacy_policy")
        }
    }

    /**
     * The external page where a new customer of a brand without in-app registration applies.
     */
    override fun getRegistrationUrl(): String = environment.onBoardingDocsUrl

    override fun getDisputeUrl(): String = getUrl("dispute")

    override fun creditHubUrl(): String = getUrl("credit_hub")

    /**
     * The chat account and brand ids and the install id come from the environment; the chat
     * platform's domain lookup answers under the server address.
     */
    override fun chatConfig(): ChatConfig = environment.let { env ->
        ChatConfig(env.chatBrandId, env.chatBrandId, env.chatAppId, DefaultConfigs.serverUrl() + "chat/")
    }

    /**
     * Example: brand "Aqua", key "faqs", queryParams "?x=1". The path "/help/faqs?mobile=true"
     * already holds "?", so the parameters become "&x=1", giving host +
     * "aqua/help/faqs?mobile=true&x=1".
     */
    override fun getUrl(key: String): String {
        val stringBuilder = StringBuilder()
        // An unknown key makes urlPaths[key] null, and StringBuilder appends that as the text
        // "null".
        stringBuilder.append(host)
            .append(brandKey)
            .append(urlPaths[key])

        // Copying the property into a local reads the getter once, so NullDiagnostics is asked a
        // single time and the null check can smart-cast the value.
        val queryParams = queryParams
        if (queryParams != null) {
            var paramsToAppend = queryParams
            // A path without "?", such as credit_score_faq's "/help/faqs/credit-limit-score", gets
            // the parameters exactly as returned. removePrefix strips at most one leading "?" and
            // leaves a value without one unchanged.
            if (urlPaths[key]?.contains("?") == true) {
                paramsToAppend = "&" + queryParams.removePrefix("?")
            }
            stringBuilder.append(paramsToAppend)
        }
        return stringBuilder.toString()
    }

    /**
     * Everything here is shared by all instances: the toggle map, the path table, and brand checks
     * that read BrandName.INSTANCE rather than any instance's brandName.
     */
    companion object BrandChecks {

        /**
         * Baseline value for each flag. Its key set is the only set applyServerFlags can change,
         * because featureToggles receives just these keys, and brand overrides touch only these
         * same keys. A flag missing here reads false through isActive and cannot be switched on by
         * the server.
         */
        private val defaultToggles = hashMapOf(
            "dev_card_activation" to true,
            "dev_card_details_in_app_promo" to false,
            "dev_change_billing_date" to true,
            "dev_chat" to true,
            "dev_chat_visibility" to false,
            "dev_complaints" to true,
            "dev_e_offers" to true,
            "dev_faqs" to true,
            "dev_faster_payments" to false,
            "dev_inbox" to true,
            "dev_KeyOptionalLogging" to false,
            "dev_KeyIcoCookies" to false,
            "dev_key_brand_closed" to false,
            "dev_key_dwl_instant_spend" to false,
            "dev_key_pay_online_promo_banner" to true,
            "dev_key_psd2_auth_spend" to true,
            "dev_key_trusted_retailers" to true,
            "dev_key_unauthenticated_chat" to false,
            "dev_manage_direct_debit" to true,
            "dev_make_payment" to true,
            "dev_my_rewards" to true,
            "dev_NATIVE_DD" to false,
            "dev_native_account_summary" to true,
            "dev_cli_more_menu" to false,
            "dev_reward_redeem_terms" to true,
            "dev_reward_terms" to true,
            "dev_account_settings" to true,
            "dev_additional_cardholders" to true,
            "dev_lost_or_stolen" to true,
            "dev_money_transfer" to true,
            "dev_balance_transfer" to true,
            "dev_PSD2_login" to true,
            "dev_view_my_pin" to true,
            "dev_use_new_url_account_summary" to false,
            "dev_account_summary_in_compose" to false,
            "dev_welcome_portal_wallet_load" to false,
            "dev_welcome_portal" to true,
            "dev_welcome_portal_graph" to false,
            "dev_is_callsign_enabled" to false,

            "prod_city_chic_rewards" to false,
            "prod_credit_coach" to false,
            "prod_credit_coach_graph" to false,
            "prod_credit_coach_hub" to false,
            "prod_credit_coach_score_simulator" to false,
            "prod_credit_coach_report" to false,
            "prod_credit_coach_repayment_calculator" to false,
            "prod_credit_coach_steps" to false,
            "prod_carbon_calculator" to false,
            "prod_google_pay" to true,
            "prod_maintenance" to false,
            "prod_native_card_activation" to false,
            "prod_native_payments" to false,
            "prod_instalment_plans" to false,
            "prod_logging_webview_url_history" to false,
            "prod_graphql" to false,
            "prod_transactions_graph" to false,
            "prod_transactions_ethoca" to false,
            "prod_transactions_domain_api" to false,
            "prod_statements_archive" to false,
            "prod_native_payments_pci_compliance" to false,
            "dev_bip_collections" to false,
            "dev_interest_relief" to false,
            "dev_acquisition_bff" to false,
            "prod_chat_graph" to false,
            "prod_payonline_apprating" to false,
            "prod_logging_checkout" to false,
            "prod_play_integrity" to false,
            "prod_saved_cards" to false,
            "prod_native_instalment_plans" to false,
            "dev_navgraph_compose_txn_stmnt" to false,
            "prod_unbound_login_in_compose" to false,
            "prod_transaction_dispute" to false,
            "prod_card_name_options" to false,
            "prod_card_details_in_app" to false,
            "prod_money_transfers" to false,
            "prod_balance_transfers" to false,
            "prod_supports_shop_categorisation" to false,
            "dev_transactionsv3" to false,
            "prod_supports_user_switching" to true,
            "prod_plum_more_menu_ep" to false,
            "dev_bound_login_in_compose" to false,
            "dev_account_summary_bff" to false
        )

        /**
         * Starts empty and is filled by resetToDefaults on first construction. A single map serves
         * every instance, so constructing for a second brand replaces the first brand's values.
         */
        private val featureToggles = hashMapOf<String, Boolean>()

        /**
         * Paths keyed by the names getUrl accepts, each starting with "/" to follow brandKey. The
         * values are evaluated once, when the companion initializes, so rewards_terms and
         * reset_passcode_mastercard keep whatever BrandName.INSTANCE was at that moment.
         */
        private val urlPaths = hashMapOf(
            "account_settings" to "/messages-and-settings/account-settings?mobile=mobile-navlinks&version=3&mobile=true&sca=true",
            "accessibility_policy" to "/accessibility?mobile=true",
            "additional_card_holders" to "/my-card/additional-cardholders?mobile=true",
            "account_summary" to "/account-summary?mobile=mobile-navlinks&mobile=true",
            "account_summary_new" to "/account-summary?mobile=mobile-navlinks&tailored=true&sca=true",
            "balance_transfer" to "/payments-and-transfers/balance-transfer?mobile=mobile-navlinks&mobile=true&tmx=true&sca=true",
            "card_activation" to "/my-card/card-activation?mobile=true&sca=true",
            "contact_us_logged_in" to "/help/help-and-support?mobile=mobile-navlinks&version=4&mobile=true",
            "contact_us" to "/help/help-and-support?mobile=mobile-navlinks&mobile=true",
            "cookie_policy" to "/cookies?mobile=true",
            "complaints" to "/help/complaints?mobile=true",
            "change_billing_date" to "/payments-and-transfers/payment-due-date?mobile=true",
            "credit_limit_increase" to "/my-card/credit-limit-increases?mobile=mobile-navlinks&version=3&mobile=true",
            "credit_score_faq" to "/help/faqs/credit-limit-score",
            "e_offers" to "/offers?mobile=true",
            "faqs" to "/help/faqs?mobile=true",
            "financial_help" to "/credit-health-check/free-and-independent-financial-help?mobile=true",
            "help" to "/help/help-and-support?mobile=true",
            "legal" to "/legal?mobile=true",
            "lost_or_stolen" to "/my-card/lost-and-stolen?mobile=true",
            "make_a_payment" to "/payments-and-transfers/make-a-payment?mobile=mobile-navlinks&mobile=true",
            "partial_settlement" to "/partial-settlement?mobile=true",
            "money_transfer" to "/payments-and-transfers/money-transfer?mobile=mobile-navlinks&mobile=true&tmx=true&sca=true",
            "my_rewards" to "/my-card/my-rewards?mobile=mobile-navlinks&mobile=true",
            "privacy_policy" to "/privacy-policy?mobile=true",
            "rewards_terms" to getRewardsTermsUrl,
            "reset_passcode" to "/recovery/reset-passcode?mobile=true",
            "reset_passcode_mastercard" to resetPasscodeUrl,
            "retrieve_username" to "/recovery/retrieve-username?mobile=true",
            "reset_password" to "/recovery/reset-password?mobile=true",
            "register" to "/register?mobile=true",
            "terms_and_conditions" to "/terms-and-conditions?mobile=true",
            "unlock_account" to "/unlock-account?mobile=true",
            "view_my_pin" to "/my-card/pin-reminder?mobile=true&sca=true",
            "currency_calculator" to "/help/currency-exchange",
            "dispute" to "/dispute?mobile=true",
            "credit_hub" to "/credit-hub?mobile=true",
            "direct_debit" to "/payments-and-transfers/direct-debit?mobile=mobile-navlinks&mobile=true",
            "payment_plans" to "/transactions-and-statements?mobile=mobile-navlinks&mobile=true#payment-plans",
            "trusted_retailers" to "/messages-and-settings/trusted-retailers?mobile=true&sca=true",
            "income-and-expenditure" to "/income-and-expenditure?mobile=true",
            "fraud_prevention" to "/help/fraud-prevention?mobile=true",
            "how_to_convert_points" to "/my-card/my-rewards?mobile=true#convert-your-points",
            "your_digital_vouchers" to "/my-card/my-rewards?mobile=true#view-vouchers",
            "how_to_earn_points" to "/my-card/my-rewards?mobile=true#earning-points"
        )

        /**
         * Read only while urlPaths is being built; a brand matching "bip" gets the embedded
         * variant.
         */
        private val resetPasscodeUrl
            get() = if (isBrandMatch("bip")) {
                "/reset-passcode/embedded?mobile=true"
            } else "/reset-passcode?mobile=true"

        /**
         * Department-store brands are checked first, then "johnlewis"; every other brand gets
         * "/reward-terms". Like resetPasscodeUrl, it is read only when urlPaths is built.
         */
        private val getRewardsTermsUrl: String
            get() {
                return if (isDepartmentStoreBrand) {
                    "/rewards-terms-conditions?mobile=true"
                } else if (isBrandMatch("johnlewis")) {
                    "/rewards-terms?mobile=true"
                } else {
                    "/reward-terms?mobile=true"
                }
            }

        /**
         * Compares BrandName.INSTANCE.name ignoring case, so "AQUA" and "aqua" both match; the
         * parameter is the name under test.
         */
        private fun isBrandMatch(brandName: String): Boolean = BrandName.INSTANCE.name.equals(brandName, ignoreCase = true)

        /**
         * The list has one element, so this is true only for a brand matching "NewPay" in any
         * case.
         */
        fun isTransferRestricted(): Boolean = listOf("NewPay").any { isBrandMatch(it) }

        /**
         * True for exactly five brands; it also chooses the rewards-terms path stored in urlPaths.
         */
        val isDepartmentStoreBrand: Boolean
            get() {
                return isBrandMatch("burton") ||
                        isBrandMatch("debenhams") ||
                        isBrandMatch("dorothyperkins") ||
                        isBrandMatch("evans") ||
                        isBrandMatch("wallis")
            }

        /**
         * Returns the same HashMap object rather than a copy, so entries put through it are seen
         * by getUrl.
         */
        val urlPathsMap
            get() = urlPaths
    }

    /**
     * This is per instance, unlike the toggles.
     */
    private var accountSummaryToggled = false

    /**
     * Matches the constructor's brandName exactly, case included, so "dorothyperkins" would hit no
     * branch. An unmatched name keeps every default, and every key set here already exists in
     * defaultToggles.
     */
    private fun applyBrandOverrides() {
        when (brandName) {
            "Argos" -> {
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_native_payments"] = false
            }

            "Evans" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["dev_faster_payments"] = true
            }

            "Debenhams" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_key_unauthenticated_chat"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_native_payments"] = false
            }

            "Wallis" -> {
                // Wallis is the only branch that turns prod_native_payments on; the default and
                // every other branch leave it off.
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["prod_native_payments"] = true
                // Turning on prod_transactions_graph alone does not make
                // isTransactionsGraphEnabled true, since that also needs prod_graphql, which only
                // the "Bop" branch sets.
                featureToggles["prod_transactions_graph"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_saved_cards"] = true
            }

            "Burton" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_transactions_graph"] = true
                featureToggles["prod_saved_cards"] = true
            }

            "DorothyPerkins" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["prod_transactions_graph"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["prod_saved_cards"] = true
            }

            "JohnLewis" -> {
                featureToggles["dev_key_unauthenticated_chat"] = true
                featureToggles["dev_key_dwl_instant_spend"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["prod_saved_cards"] = false
            }

            "Tui" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_faster_payments"] = true
            }

            "Fluid" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["dev_key_unauthenticated_chat"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["prod_credit_coach"] = true
                featureToggles["prod_credit_coach_graph"] = true
            }

            "Pulse" -> {
                featureToggles["prod_native_payments"] = false
                featureToggles["dev_faster_payments"] = true
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_key_unauthenticated_chat"] = true
                // Pulse and NewPay are the branches that switch prod_google_pay off from its
                // default of on.
                featureToggles["prod_google_pay"] = false
            }

            "Aqua" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_key_unauthenticated_chat"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_credit_coach"] = true
                featureToggles["prod_credit_coach_score_simulator"] = true
                featureToggles["prod_credit_coach_hub"] = true
                featureToggles["prod_credit_coach_report"] = true
                featureToggles["prod_credit_coach_repayment_calculator"] = true
            }

            "NewPay" -> {
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["dev_cli_more_menu"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["prod_google_pay"] = false
                // These two defaults are on; NewPay turns both off, and "placeholderbrandlaw"
                // turns off the first as well.
                featureToggles["dev_key_psd2_auth_spend"] = false
                featureToggles["dev_key_trusted_retailers"] = false
                // NewPay is the only branch that turns the instalment toggles on, so
                // isObsaVexEnabled and isNativeObsaVexEnabled start true for it alone.
                featureToggles["prod_instalment_plans"] = true
                featureToggles["prod_native_instalment_plans"] = true
            }

            "Opus" -> {
                featureToggles["dev_chat_visibility"] = true
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["prod_native_payments"] = false
                featureToggles["dev_key_unauthenticated_chat"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["prod_credit_coach"] = true
                featureToggles["prod_credit_coach_graph"] = true
            }

            "Marbles" -> {
                featureToggles["dev_chat_visibility"] = true
                featureToggles["dev_use_new_url_account_summary"] = true
                featureToggles["dev_faster_payments"] = true
                featureToggles["dev_key_unauthenticated_chat"] = true
                featureToggles["prod_credit_coach"] = true
                featureToggles["prod_credit_coach_graph"] = true
            }

            "Bop" -> {
                // prod_graphql gates isTransactionsGraphEnabled and, through it,
                // isTransactionsDomainApiEnabled.
                featureToggles["prod_graphql"] = true
            }

            "Bip" -> {
                featureToggles["prod_native_payments"] = false
                featureToggles["dev_faster_payments"] = true
                // Bip is the only branch that switches the native account summary off.
                featureToggles["dev_native_account_summary"] = false
                featureToggles["dev_KeyIcoCookies"] = true
                featureToggles["dev_key_pay_online_promo_banner"] = false
            }

            "placeholderbrandlaw" -> {
                // This branch is reached only when the constructor receives this exact lowercase
                // string.
                featureToggles["dev_key_psd2_auth_spend"] = false
            }
        }
    }

    /**
     * A fixed locale keeps the result the same whatever the device locale; "DorothyPerkins"
     * becomes "dorothyperkins", the path segment placed after host.
     */
    override val brandKey
        get() = brandName.lowercase(Locale.UK)

    override val host: String
        get() {
            // Fetched anew on every read, so getUrl and getBaseUrl use the environment current at
            // call time.
            return NullDiagnostics.getEnvironment().webBaseURL
        }

    override val queryParams: String?
        get() {
            // When this is null, getUrl appends no parameters at all.
            return NullDiagnostics.getNothing()
        }

    /**
     * Each of these getters reads one flag through isActive, so a name absent from featureToggles
     * reads as false.
     */
    override fun isAccountSummaryInComposeEnabled() = isActive("dev_account_summary_in_compose")
    override fun isAcquisitionBffEnabled() = isActive("dev_acquisition_bff")
    fun isAdditionalCardholdersEnabled() = isActive("dev_additional_cardholders")
    fun isAccountSettingsEnabled() = isActive("dev_account_settings")
    fun isBalanceTransferEnabled() = isActive("dev_balance_transfer")
    override fun isBalanceTransfersEnabled() = isActive("prod_balance_transfers")
    fun isCardActivationEnabled() = isActive("dev_card_activation")
    override fun isCardDetailsInAppPromoEnabled() = isActive("dev_card_details_in_app_promo")
    fun isChatEnabled() = isActive("dev_chat")
    fun isComplaintsEnabled() = isActive("dev_complaints")
    fun isDirectDebitGraphEnabled() = isActive("prod_direct_debit_graph")
    fun isDwlInstantSpendEnabled() = isActive("dev_key_dwl_instant_spend")
    fun isEOffersEnabled() = isActive("dev_e_offers")
    fun isFaqsEnabled() = isActive("dev_faqs")
    fun isFasterPaymentsEnabled() = isActive("dev_faster_payments")
    fun isInboxEnabled() = isActive("dev_inbox")
    fun isLostOrStolenEnabled() = isActive("dev_lost_or_stolen")
    override fun isMaintenanceMode() = isActive("prod_maintenance")
    fun isMakePaymentEnabled() = isActive("dev_make_payment")
    fun isManageDirectDebitEnabled() = isActive("dev_manage_direct_debit")
    fun isMoneyTransferEnabled() = isActive("dev_money_transfer")
    override fun isMoneyTransfersEnabled() = isActive("prod_money_transfers")
    fun isMyRewardsEnabled() = isActive("dev_my_rewards")
    fun isNativeAccountSummaryEnabled() = isActive("dev_native_account_summary")
    fun isNativeCardActivationEnabled() = isActive("prod_native_card_activation")
    fun isPayOnlinePromoBannerEnabled() = isActive("dev_key_pay_online_promo_banner")
    override fun isPlumMoreMenuEnabled() = isActive("prod_plum_more_menu_ep")
    fun isPsd2AuthSpendEnabled() = isActive("dev_key_psd2_auth_spend")
    fun isNativeDirectDebitEnabled() = isActive("dev_NATIVE_DD")
    fun isViewMyPinEnabled() = isActive("dev_view_my_pin")
    override fun isPayOnlineAppRatingEnabled() = isActive("prod_payonline_apprating")
    override fun isInterestReliefEnabled() = isActive("dev_interest_relief")

    fun isAlveRioEnabled() = isActive("prod_credit_coach")
    fun isAlveRioGraphEnabled() = isActive("prod_credit_coach_graph")
    override fun isAlveRioHubEnabled() = isActive("prod_credit_coach_hub")
    override fun isAlveRioScoreSimulatorEnabled() = isActive("prod_credit_coach_score_simulator")
    override fun isAlveRioReportEnabled() = isActive("prod_credit_coach_report")
    override fun isAlveRioRepaymentCalculatorEnabled() = isActive("prod_credit_coach_repayment_calculator")
    override fun isAlveRioStepsEnabled() = isActive("prod_credit_coach_steps")
    override fun isCarbonCalculatorEnabled() = isActive("prod_carbon_calculator")
    override fun isCityChicRewardsEnabled() = isActive("prod_city_chic_rewards")

    override fun isCardDetailsInAppEnabled() = isActive("prod_card_details_in_app")
    fun isSavedCardsEnabled() = isActive("prod_saved_cards")

    fun isNewUrlAccountSummaryEnabled() = isActive("dev_use_new_url_account_summary")
    fun isTrustedRetailersEnabled() = isActive("dev_key_trusted_retailers")
    fun isUnauthenticatedChatEnabled() = isActive("dev_key_unauthenticated_chat")
    fun isGooglePayEnabled() = isActive("prod_google_pay")
    fun isRewardRedeemTermsEnabled() = isActive("dev_reward_redeem_terms")
    fun isRewardTermsEnabled() = isActive("dev_reward_terms")
    fun isGraphqlEnabled() = isActive("prod_graphql")
    /**
     * Example: prod_transactions_graph on with prod_graphql off gives false.
     */
    fun isTransactionsGraphEnabled() = isGraphqlEnabled() && isActive("prod_transactions_graph")
    fun isTransactionsEthocaEnabled() = isActive("prod_transactions_ethoca")
    /**
     * True only when prod_graphql, prod_transactions_graph and prod_transactions_domain_api are
     * all on.
     */
    override fun isTransactionsDomainApiEnabled() = isTransactionsGraphEnabled() && isActive("prod_transactions_domain_api")
    override fun isNativePaymentsEnabled() = isActive("prod_native_payments")
    override fun isStatementsArchiveEnabled() = isActive("prod_statements_archive")
    override fun isNativePaymentsPciComplianceEnabled() = isActive("prod_native_payments_pci_compliance")
    override fun isObsaVexEnabled() = isActive("prod_instalment_plans")

    override fun isCardNameOptionsEnabled() = isActive("prod_card_name_options")

    override fun isNativeObsaVexEnabled() = isActive("prod_native_instalment_plans")
    fun isWelcomePortalEnabled() = isActive("dev_welcome_portal")
    override fun isWelcomePortalWalletLoadEnabled() = isActive("dev_welcome_portal_wallet_load")
    fun isChatGraphEnabled() = isActive("prod_chat_graph")
    override fun isLoggingCheckoutEnabled() = isActive("prod_logging_checkout")
    override fun isPlayIntegrityEnabled() = isActive("prod_play_integrity")
    fun isLoggingWebviewUrlHistoryEnabled() = isActive("prod_logging_webview_url_history")
    override fun isTransactionDisputeEnabled() = isActive("prod_transaction_dispute")
    override fun isUnboundLoginInComposeEnabled() = isActive("prod_unbound_login_in_compose")
    override fun isBoundLoginInComposeEnabled() = isActive("dev_bound_login_in_compose")

    // User switching stays on when the flag is missing.
    override fun isUserSwitchingEnabled() = featureToggles["prod_supports_user_switching"] ?: true
    fun isOptionalLoggingEnabled() = isActive("dev_KeyOptionalLogging")

    fun isBrandClosed() = isActive("dev_key_brand_closed")

    fun isIcoCookiesEnabled() = isActive("dev_KeyIcoCookies")

    /**
     * A missing key reads as false here, unlike isUserSwitchingEnabled, whose fallback is true.
     */
    private fun isActive(key: String) = featureToggles[key] ?: false
}
