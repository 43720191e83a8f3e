/*
 * Lists the web pages a fragment can open through switchToWebView. That call uses title as the
 * screen title and url as the relative path joined to the remote-config base URL. Fixed pages are
 * objects. Classes that take a title let the caller set the text, while PayByCardLink keeps a
 * fixed title and builds its path from an amount.
 */
package uk.co.alviro.creditcard.core.ui.base

sealed class WebLink(val title: String, val url: String) {

    /**
     * Direct Debit webview
     */
    object DirectDebitLink : WebLink(
        "Manage Direct Debit",
        "/payments-and-transfers/direct-debit?mobile=true"
    )

    /**
     * ThirdPartyPermissionsLink, PasscodeLink, AccountDetailsLink and AccountSettingsLink use this
     * same path.
     */
    object MarketingPreferencesLink : WebLink(
        "Marketing preferences",
        "/messages-and-settings/account-settings?mobile=true&version=3",
    )

    object ThirdPartyPermissionsLink : WebLink(
        "Third party permissions",
        "/messages-and-settings/account-settings?mobile=true&version=3",
    )

    object PasscodeLink: WebLink(
        "Passcode changes",
        "/messages-and-settings/account-settings?mobile=true&version=3",
    )

    /**
     * Everything after # is a URL fragment, not a query parameter.
     */
    class AlertsLink(title: String) : WebLink(
        title,
        "/messages-and-settings/account-settings?mobile=mobile-navlinks&version=3&mobile=true&sca=true#alerts-and-notifications"
    )

    class BalanceTransferLink(title: String) : WebLink(
        title,
        "/payments-and-transfers/balance-transfer?mobile=true"
    )

    class CreditLimitPreferencesLink(title: String) : WebLink(
        title,
        "/messages-and-settings/account-settings?mobile=true&version=3#credit-limit-preferences"
    )

    class TrustedRetailersLink(title: String) : WebLink(
        title,
        "/messages-and-settings/trusted-retailers?mobile=true&sca=true",
    )

    /**
     * The amount string is placed after amount= exactly as given, with no encoding; for example,
     * 25.00 gives ...&amount=25.00.
     */
    class PayByCardLink(amount: String) : WebLink(
        "Pay by card",
        "/payments-and-transfers/make-a-payment?mobile=mobile-navlinks&mobile=true&amount=$amount"
    )

    class MoneyTransferLink(title: String) : WebLink(
        title,
        "/payments-and-transfers/money-transfer?mobile=true"
    )

    object AccountDetailsLink : WebLink(
        "Account details",
        "/messages-and-settings/account-settings?mobile=true&version=3"
    )

    object AccountSettingsLink : WebLink(
        "Account details",
        "/messages-and-settings/account-settings?mobile=true&version=3"
    )

    class CreditLimitIncreaseLink(title: String) : WebLink(
        title,
        "/my-card/credit-limit-increases"
    )
}
