/*
 * Declares the navigation contract the app routes through, with its implementation supplied
 * elsewhere. Callers pick an AuthState or a Destination and pass whichever Android objects that
 * route needs. Plain navigation and for-result navigation are separate entry points, and external
 * links, market links and deep links have their own methods. Most parameters beyond the context
 * and the target are nullable with null defaults, so a caller passes only what the target needs.
 */
package uk.co.alviro.creditcard.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import launcher.ActivityLauncher

interface AppNavigator {
    /**
     * Each value names the authentication step a caller has reached; navigateForAuthentication
     * maps it to a screen or flow.
     */
    enum class AuthState {
        AUTHENTICATION_REQUIRED,
        UNLOCK_ACCOUNT_REQUIRED,
        PASSCODE_REQUIRED,
        SCA_REQUIRED,
        AUTHENTICATED,
        ONBOARDING,
        ONBOARDING_RESET,
        REQUIRES_ACTIVATION_WITH_GPAY,
    }

    /**
     * Without a launcher, the states that open the passcode screen for a result do nothing.
     */
    fun navigateForAuthentication(activity: Activity, authState: AuthState, activityLauncher: ActivityLauncher?)
    /**
     * Targets for navigateTo and navigateForResult; besides activities, the values include tabs, a
     * chat fragment, web flows and FINISH, so a target is not always a new activity.
     */
    enum class Destination {
        SPLASH_ACTIVITY,
        ONBOARDING_ACTIVITY,
        TOMBSTONE_ACTIVITY,
        HOME_ACTIVITY,
        PAYMENTS_ACTIVITY,
        EVENT_LOG_ACTIVITY,
        FEATURE_TOGGLES,
        PDF_ACTIVITY ,
        INBOX_ACTIVITY,
        FASTER_PAYMENT,
        COLLECTIONS_USER_PAYMENT,
        FASTER_PAYMENT_INFO,
        FASTER_PAYMENT_CONTINUE,
        MAINTENANCE_ACTIVITY,
        PERSONAL_LOAN_ACTIVITY,
        REWARDS_SUMMARY_ACTIVITY,
        INTEREST_RELIEF_ACTIVITY,
        MIGRATION_TO_PULSE_ACTIVITY,
        CLOSURE_ACTIVITY,
        MORE_ACTIVITY,
        PASSCODE_ACTIVITY,
        LOGIN_ACTIVITY,
        LOGIN_PSD2_ACTIVITY,
        INSTALMENT_PLAN_ACTIVITY,
        UNAUTH_CHAT_FRAGMENT,
        TAB_TRANSACTIONS,
        TAB_PAY,
        TAB_CARD,
        TAB_SHOP,
        TAB_MORE,
        PASSCODE_PSD2_WEB,
        UNLOCK_ACCOUNT,
        CREDIT_COACH_INTERSTITIAL_ACTIVITY,
        CARBON_CALCULATOR_ACTIVITY,
        INTERNAL_WEBVIEW_ACTIVITY,
        OPEN_CONTACT_US,
        PASSCODE_FORGOT_WEB,
        SPEND_AUTH_ACTIVITY,
        UNLOCK_ACCOUNT_VIEW,
        PASSCODE_REGISTRATION,
        PASSCODE_URL_UNLOCK,
        PASSCODE_LOCKED,
        LOGIN_PSD2_USER_VALIDATED_UNLOCK,
        LOGIN_PSD2_USER_NOT_VALIDATED_UNLOCK,
        LOGIN_PSD2_RESET_PASSWORD,
        LOGIN_PSD2_FORGOT_STORE,
        LOGIN_PSD2_RETRIEVE_USERNAME,
        LOGIN_PSD2_RESET_PASSCODE,
        FINISH,
        LOGOUT_ACTIVITY,
        E_STATEMENT_ACTIVITY,
        DIRECT_DEBIT_ACTIVITY,
        CARD_ACTIVATION_ACTIVITY,
        MAIN_TAB_LAUNCH_FROM_LOGIN_ACTIVITY,
        CREDIT_COACH_DASHBOARD,
        WELCOME_PORTAL_ACTIVITY,
        CARD_NAME_OPTIONS_ACTIVITY,
        CREDIT_COACH_DEEPLINK
    }



    /**
     * Only context and destination are required; the activity, fragment manager and tag are there
     * for targets that are fragments or tabs rather than activities.
     */
    fun navigateTo(
        context: Context,
        destination: Destination,
        bundle: Bundle? = null,
        activity: FragmentActivity? = null,
        fragmentManager: FragmentManager? = null,
        flags: List<Int>? = null,
        tag: String? = null
    )

    /**
     * The fallback URL is nullable, so a caller may offer no alternative when the market link
     * cannot be opened.
     */
    fun openMarketLink(url: String, fallbackUrl: String?, flags: List<Int>)
    fun openExternalLink(url: String, flags: List<Int>)
    fun navigateToUrl(url: String, flags: List<Int>, context: Context)

    /**
     * The launcher defaults to null, so a caller that needs the result must pass one explicitly.
     */
    fun navigateForResult(
        activity: Activity,
        destination: Destination,
        bundle: Bundle? = null,
        launcher: ActivityLauncher? = null
    )

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun navigateToStartup(context: Context)

    /**
     * The bundle is optional and defaults to null.
     */
    fun deeplink(context: Context, url: String, bundle: Bundle? = null)
}
