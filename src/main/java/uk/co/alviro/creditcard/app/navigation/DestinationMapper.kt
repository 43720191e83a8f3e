/*
 * Sorts every navigation destination into one of four target kinds, so callers can choose how to
 * open a destination by its kind. The when has no else branch, so it must name every Destination.
 * A new Destination fails to compile until it is placed in one of the groups below.
 */
package uk.co.alviro.creditcard.app.navigation

import uk.co.alviro.creditcard.app.navigation.NavigationTarget.ActivityTarget
import uk.co.alviro.creditcard.app.navigation.NavigationTarget.ContinueTarget
import uk.co.alviro.creditcard.app.navigation.NavigationTarget.TabTarget
import uk.co.alviro.creditcard.app.navigation.NavigationTarget.WebTarget
import uk.co.alviro.creditcard.navigation.AppNavigator.Destination

@Suppress("ComplexMethod")
fun Destination.toTarget(): NavigationTarget = when (this) {
    // Web group: for example, UNLOCK_ACCOUNT.toTarget() returns WebTarget.
    // INTERNAL_WEBVIEW_ACTIVITY belongs here, not in the activity group, despite its name.
    Destination.OPEN_CONTACT_US,
    Destination.PASSCODE_PSD2_WEB,
    Destination.UNLOCK_ACCOUNT,
    Destination.UNLOCK_ACCOUNT_VIEW,
    Destination.PASSCODE_REGISTRATION,
    Destination.PASSCODE_URL_UNLOCK,
    Destination.PASSCODE_LOCKED,
    Destination.LOGIN_PSD2_USER_VALIDATED_UNLOCK,
    Destination.LOGIN_PSD2_USER_NOT_VALIDATED_UNLOCK,
    Destination.LOGIN_PSD2_RESET_PASSWORD,
    Destination.LOGIN_PSD2_FORGOT_STORE,
    Destination.LOGIN_PSD2_RETRIEVE_USERNAME,
    Destination.LOGIN_PSD2_RESET_PASSCODE,
    Destination.INTERNAL_WEBVIEW_ACTIVITY,
    Destination.PASSCODE_FORGOT_WEB,
    Destination.COLLECTIONS_USER_PAYMENT -> WebTarget

    // Activity group, which also holds FINISH, LOGOUT_ACTIVITY and the deeplink destination
    // CREDIT_COACH_DEEPLINK.
    Destination.SPLASH_ACTIVITY,
    Destination.ONBOARDING_ACTIVITY,
    Destination.TOMBSTONE_ACTIVITY,
    Destination.HOME_ACTIVITY,
    Destination.PAYMENTS_ACTIVITY,
    Destination.EVENT_LOG_ACTIVITY,
    Destination.FEATURE_TOGGLES,
    Destination.PDF_ACTIVITY,
    Destination.FASTER_PAYMENT,
    Destination.MAINTENANCE_ACTIVITY,
    Destination.INBOX_ACTIVITY,
    Destination.MIGRATION_TO_PULSE_ACTIVITY,
    Destination.PERSONAL_LOAN_ACTIVITY,
    Destination.INTEREST_RELIEF_ACTIVITY,
    Destination.CLOSURE_ACTIVITY,
    Destination.MORE_ACTIVITY,
    Destination.PASSCODE_ACTIVITY,
    Destination.REWARDS_SUMMARY_ACTIVITY,
    Destination.LOGIN_ACTIVITY,
    Destination.LOGIN_PSD2_ACTIVITY,
    Destination.SPEND_AUTH_ACTIVITY,
    Destination.FINISH,
    Destination.LOGOUT_ACTIVITY,
    Destination.E_STATEMENT_ACTIVITY,
    Destination.DIRECT_DEBIT_ACTIVITY,
    Destination.CARD_ACTIVATION_ACTIVITY,
    Destination.MAIN_TAB_LAUNCH_FROM_LOGIN_ACTIVITY,
    Destination.CREDIT_COACH_DASHBOARD,
    Destination.WELCOME_PORTAL_ACTIVITY,
    Destination.CARD_NAME_OPTIONS_ACTIVITY,
    Destination.CREDIT_COACH_INTERSTITIAL_ACTIVITY,
    Destination.CREDIT_COACH_DEEPLINK,
    Destination.CARBON_CALCULATOR_ACTIVITY,
    Destination.INSTALMENT_PLAN_ACTIVITY -> ActivityTarget

    // The only continue destination; FASTER_PAYMENT maps to ActivityTarget and FASTER_PAYMENT_INFO
    // maps to TabTarget.
    Destination.FASTER_PAYMENT_CONTINUE -> ContinueTarget

    // Tab group, which includes FASTER_PAYMENT_INFO and UNAUTH_CHAT_FRAGMENT besides the five TAB_
    // destinations.
    Destination.TAB_TRANSACTIONS,
    Destination.TAB_PAY,
    Destination.TAB_CARD,
    Destination.TAB_SHOP,
    Destination.TAB_MORE,
    Destination.FASTER_PAYMENT_INFO,
    Destination.UNAUTH_CHAT_FRAGMENT -> TabTarget
}
