/*
 * Builds a fixed table that pairs each deep-link path string with a main tab and, optionally, a
 * section on that tab. A null section means the path opens the tab itself. The table is created
 * once when the class initializes and is reached through the INSTANCE singleton's getRoutes.
 * Entries are grouped by area of the app. The tab does not always match the path prefix:
 * my-card/my-rewards and payments-and-transfers/payment-due-date both go to KEY_TAB_MORE.
 */
package uk.co.alviro.creditcard.deeplink;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import uk.co.alviro.creditcard.core.ui.main_tab.MainTab;
import uk.co.alviro.creditcard.model.data.SectionItem;
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section;

public final class DeeplinkRoutes {

    /**
     * Forty entries. Within an area, the specific paths come first and the bare area path with a
     * null section follows them. For example, payments-and-transfers comes after
     * payments-and-transfers/money-transfer. The empty path with KEY_TAB_MAIN is last. The final
     * group's paths begin with a slash and one ends in a #cashback fragment, unlike the rest, so
     * the stored strings are not in one uniform form.
     */
    private static final List<Triple<MainTab, SectionItem.Companion.Section, String>> routes = CollectionsKt.mutableListOf(
            new Triple<>(MainTab.KEY_TAB_TRANSACTIONS, null, "transactions-and-statements"),

            new Triple<>(MainTab.KEY_TAB_MORE, Section.CHANGE_BILLING_DATE, "payments-and-transfers/payment-due-date"),

            new Triple<>(MainTab.KEY_TAB_PAY, Section.MAKE_A_PAYMENT, "payments-and-transfers/make-a-payment"),
            new Triple<>(MainTab.KEY_TAB_PAY, Section.SET_UP_DD, "payments-and-transfers/direct-debit"),
            new Triple<>(MainTab.KEY_TAB_PAY, Section.BALANCE_TRANSFER, "payments-and-transfers/balance-transfer"),
            new Triple<>(MainTab.KEY_TAB_PAY, Section.MONEY_TRANSFER, "payments-and-transfers/money-transfer"),
            new Triple<>(MainTab.KEY_TAB_PAY, null, "payments-and-transfers"),

            new Triple<>(MainTab.KEY_TAB_MORE, Section.MY_REWARDS, "my-card/my-rewards"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.ADD_TO_GOOGLE_PAY, "my-card/add-to-google-pay"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.CREDIT_LIMIT_INCREASE, "my-card/credit-limit-increases"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.CARD_ACTIVATION, "my-card/card-activation"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.LOST_OR_STOLEN, "my-card/lost-and-stolen"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.ADDITIONAL_CARD_HOLDERS, "my-card/additional-cardholders"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.VIEW_MY_PIN, "my-card/pin-reminder"),
            new Triple<>(MainTab.KEY_TAB_CARD, Section.CARD_NAME_OPTIONS, "my-card/name-options-on-card"),

            new Triple<>(MainTab.KEY_TAB_CARD, null, "my-card"),

            new Triple<>(MainTab.KEY_TAB_MORE, Section.CONTACT_US, "help/help-and-support"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.FAQS, "help/faqs"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.COMPLAINTS, "help/complaints"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.FRAUD_PREVENTION, "help/fraud-prevention"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.ACCOUNT_SETTINGS, "messages-and-settings/account-settings"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.INBOX, "messages-and-settings/inbox"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.E_OFFERS, "offers"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.ABOUT_US, "legal"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.PRIVACY_NOTICE, "privacy-policy"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.COOKIE_POLICY, "cookies"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.ACCESSIBILITY_POLICY, "accessibility"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.REDEEM_REWARDS_TERMS, "reward-terms"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.TERMS, "terms-and-conditions"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.INCOME_AND_EXPENDITURE, "income-and-expenditure"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.PAYMENT_HOLIDAY, "payment-holiday"),
            new Triple<>(MainTab.KEY_TAB_MORE, Section.TRUSTED_RETAILERS, "messages-and-settings/trusted-retailers"),

            new Triple<>(MainTab.KEY_TAB_MORE, null, "help"),
            new Triple<>(MainTab.KEY_TAB_MAIN, Section.PARTIAL_SETTLEMENT, "/partial-settlement"),
            new Triple<>(MainTab.KEY_TAB_MAIN, Section.BIP_ACCOUNT_SUMMARY, "/bip/account-summary"),
            new Triple<>(MainTab.KEY_TAB_MAIN, Section.BIP_SPENDING_CAPS, "/bip/spending-caps"),
            new Triple<>(MainTab.KEY_TAB_MAIN, Section.BIP_TIPS, "/bip/tips"),
            new Triple<>(MainTab.KEY_TAB_MAIN, Section.BIP_CREDIT_LIMIT_INCREASES, "/bip/credit-limit-increases"),
            new Triple<>(MainTab.KEY_TAB_MAIN, Section.CURRENT_CASHBACK, "/pulse/account-summary#cashback"),


            new Triple<>(MainTab.KEY_TAB_MAIN, null, "")
    );
    public static final int routeCount = 8;
    /**
     * The one shared instance; the private constructor below stops other code from creating more.
     */
    public static final DeeplinkRoutes INSTANCE = new DeeplinkRoutes();

    private DeeplinkRoutes() {
    }

    /**
     * Returns the stored list itself, a mutable list from mutableListOf, not a copy. A caller that
     * adds or removes entries changes the routes that every other caller sees.
     */
    public final List<Triple<MainTab, SectionItem.Companion.Section, String>> getRoutes() {
        return routes;
    }
}
