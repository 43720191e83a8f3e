/*
 * Holds R.string ids as properties of a Kotlin object, grouped by screen. Kotlin code reads them
 * as ResourceIds.name, and Java through getters on ResourceIds.INSTANCE, except for the two
 * @JvmField entries. Property names often differ from the resource names, so trace a string by the
 * R.string name on its line.
 */
package app.resources2

import uk.co.alviro.creditcard.R

/**
 * String resources read by name (interstitials and notices).
 */
object ResourceIds {
    /**
     * All entries down to toolbarTitle point at notice_ resources.
     */
    val cardDetailsPromoBody: Int = R.string.notice_card_details_promo_body
    val cardDetailsPromoContinue: Int = R.string.notice_card_details_promo_continue
    val cardDetailsPromoHeader: Int = R.string.notice_card_details_promo_header
    val cardDetailsPromoTitle: Int = R.string.notice_card_details_promo_title
    val cardDetailsPromoViewNow: Int = R.string.notice_card_details_promo_view_now
    val dismissLinkLabel: Int = R.string.notice_dismiss_link_label
    val finishButtonLabel: Int = R.string.notice_finish_button_label
    val firstScreenMessage: Int = R.string.notice_first_screen_message
    val firstScreenTitle: Int = R.string.notice_first_screen_title
    val secondScreenTitle: Int = R.string.notice_second_screen_title
    val secondScreenMessage: Int = R.string.notice_second_screen_message
    val migrationTitle: Int = R.string.notice_migration_title
    val nextButtonLabel: Int = R.string.notice_next_button_label
    val toolbarTitle: Int = R.string.notice_toolbar_title

    // More menu and main tabs
    val tabContentDescription: Int = R.string.tab_content_description
    /**
     * These entries point at more_ resources; the last three drop that prefix from their property
     * names.
     */
    val moreTitle: Int = R.string.more_title
    val more_header_account: Int = R.string.more_header_account
    val more_header_offers: Int = R.string.more_header_offers
    val more_header_help: Int = R.string.more_header_help
    val more_header_legal: Int = R.string.more_header_legal
    val more_header_about: Int = R.string.more_header_about
    val more_version_footer: Int = R.string.more_version_footer
    val display_name_format: Int = R.string.more_display_name_format
    val subtitle_format: Int = R.string.more_subtitle_format
    val default_display_name: Int = R.string.more_default_display_name

    // Pay tab: item titles, also the titles of the web pages they open
    val setupDirectDebit: Int = R.string.pmbMoreSetupDD
    /**
     * The next four point at pmb and xfer resources and the four after them at pay_tab_ ones, so
     * moneyTransfer and MoneyTransfer, which differ only in case, are different strings.
     */
    val payOnline: Int = R.string.pmbpayOnlineTitle
    val payByCard: Int = R.string.pmbpayByCardTitle
    val moneyTransfer: Int = R.string.xferMoneyTransferTransferText
    val balanceTransfer: Int = R.string.xferZBalanceTransferTransferText
    /**
     * PayCard and SetupDD need no JvmName: their getters, getPayCard and getSetupDD, do not
     * collide with getPayByCard or getSetupDirectDebit.
     */
    val PayCard: Int = R.string.pay_tab_pay_by_card
    val SetupDD: Int = R.string.pay_tab_setup_dd
    /**
     * Without the rename, the getter of MoneyTransfer would be getMoneyTransfer, the same JVM
     * signature as the getter of moneyTransfer, and the class would not compile. Java calls
     * getMoneyTransferPageTitle instead.
     */
    @get:JvmName("getMoneyTransferPageTitle")
    val MoneyTransfer: Int = R.string.pay_tab_money_transfer
    /**
     * The same clash arises with balanceTransfer's getBalanceTransfer, so Java calls
     * getBalanceTransferPageTitle.
     */
    @get:JvmName("getBalanceTransferPageTitle")
    val BalanceTransfer: Int = R.string.pay_tab_balance_transfer

    // Servicing (Orion) screens: my card, spending cap, preferences, help and support
    val viewCardTitle: Int = R.string.orion_view_card_title
    /**
     * The viewCard entries point at orion_view_card_ resources in the same order.
     */
    val viewCardSpendingCap: Int = R.string.orion_view_card_spending_cap
    val viewCardNotifications: Int = R.string.orion_view_card_notifications
    val viewCardPaymentCalculator: Int = R.string.orion_view_card_payment_calculator
    val viewCardTrustedRetailers: Int = R.string.orion_view_card_trusted_retailers
    val viewCardCreditLimitIncrease: Int = R.string.orion_view_card_credit_limit_increase
    val viewCardAccountSettings: Int = R.string.orion_view_card_account_settings
    val viewCardHelpAndSupport: Int = R.string.orion_view_card_help_and_support
    val viewCardTips: Int = R.string.orion_view_card_tips
    val viewCardInbox: Int = R.string.orion_view_card_inbox
    /**
     * Entries with underscore names still point at orion_ resources, such as
     * label_card_expiration_date at orion_card_expiry.
     */
    val label_card_expiration_date: Int = R.string.orion_card_expiry
    val interest_rate_format: Int = R.string.orion_interest_rate_format
    val card_details_variable: Int = R.string.orion_interest_rate_variable
    val label_press_for_cvv: Int = R.string.orion_press_for_cvv
    /**
     * This string id shares its name with IdResources.loadingProgress, which is a view id. Both
     * are ints, so the compiler will not catch one passed for the other.
     */
    val loadingProgress: Int = R.string.orion_loading
    /**
     * The warning and hard cap titles read orion_spend_cap_tab_warning and
     * orion_spend_cap_tab_freeze.
     */
    val warningCapTabTitle: Int = R.string.orion_spend_cap_tab_warning
    val hardCapTabTitle: Int = R.string.orion_spend_cap_tab_freeze
    val disablingSpendCapProgress: Int = R.string.orion_spend_cap_disabling
    val capAmountFormat: Int = R.string.orion_spend_cap_amount
    val spendCapActiveText: Int = R.string.orion_spend_cap_active
    val spendCapDisableButton: Int = R.string.orion_spend_cap_disable
    val spendCapEditButton: Int = R.string.orion_spend_cap_edit
    val spendCapOptionText: Int = R.string.orion_spend_cap_option
    val spendCapSetUpButton: Int = R.string.orion_spend_cap_set_up
    val spendCapSwitchButton: Int = R.string.orion_spend_cap_switch
    /**
     * The freeze strings mirror the six spend-cap ones above, ending in active, disable, edit,
     * option, set up and switch.
     */
    val freezeActiveText: Int = R.string.orion_freeze_active
    val freezeDisableButton: Int = R.string.orion_freeze_disable
    val freezeEditButton: Int = R.string.orion_freeze_edit
    val freezeOptionText: Int = R.string.orion_freeze_option
    val freezeSetUpButton: Int = R.string.orion_freeze_set_up
    val freezeSwitchButton: Int = R.string.orion_freeze_switch
    val spendCapAdjustTitle: Int = R.string.orion_spend_cap_adjust_title
    val spendCapAdjustSubtitle: Int = R.string.orion_spend_cap_adjust_subtitle
    val spendCapAdjustConfirm: Int = R.string.orion_spend_cap_adjust_confirm
    /**
     * The spendCapFreeze entries point at orion_freeze_adjust_ resources, not at spend-cap ones.
     */
    val spendCapFreezeTitle: Int = R.string.orion_freeze_adjust_title
    val spendCapFreezeSubtitle: Int = R.string.orion_freeze_adjust_subtitle
    val spendCapFreezeConfirm: Int = R.string.orion_freeze_adjust_confirm
    val spendCapAdjustingMessage: Int = R.string.orion_spend_cap_saving
    val minimumCapLabel: Int = R.string.orion_spend_cap_minimum
    val maximumCapLabel: Int = R.string.orion_spend_cap_maximum
    @JvmField val enabledState: Int = R.string.orion_state_on
    @JvmField val disabledState: Int = R.string.orion_state_off
    /**
     * Primary, secondary and tertiary map to the struggling title, message and action resources.
     */
    val strugglingToPayPrimaryLabel: Int = R.string.orion_struggling_title
    val strugglingToPaySecondaryLabel: Int = R.string.orion_struggling_message
    val strugglingToPayTertiaryLabel: Int = R.string.orion_struggling_action
    /**
     * From here on, each help entry comes as a title resource and a subtitle resource.
     */
    val helpAndSupportTitle: Int = R.string.orion_help_title
    val helpFaqsTitle: Int = R.string.orion_help_faqs
    val helpFaqsSubtitle: Int = R.string.orion_help_faqs_subtitle
    val helpTipsTitle: Int = R.string.orion_help_tips
    val helpTipsSubtitle: Int = R.string.orion_help_tips_subtitle
    val helpChatTitle: Int = R.string.orion_help_chat
    val helpChatSubtitle: Int = R.string.orion_help_chat_subtitle
    val helpNotificationsTitle: Int = R.string.orion_help_notifications
    val helpNotificationsSubtitle: Int = R.string.orion_help_notifications_subtitle
    val helpMarketingTitle: Int = R.string.orion_help_marketing
    val helpMarketingSubtitle: Int = R.string.orion_help_marketing_subtitle
    val helpThirdPartyTitle: Int = R.string.orion_help_third_party
    val helpThirdPartySubtitle: Int = R.string.orion_help_third_party_subtitle
    val helpPasscodeTitle: Int = R.string.orion_help_passcode
    val helpPasscodeSubtitle: Int = R.string.orion_help_passcode_subtitle
}
