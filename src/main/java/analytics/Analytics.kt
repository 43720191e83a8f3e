/*
 * Declares one contract for every analytics call the app makes, so screens depend on this
 * interface rather than on a tracker. Screens and buttons come either as typed ScreenName and
 * ButtonName values or as raw strings, and several calls take extra key-value pairs or a Bundle.
 * Beyond screen and click tracking, it carries API success and failure, in-app rater outcomes,
 * exceptions, form calls to action and typed log lines.
 */
package analytics

import android.os.Bundle
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants

/**
 * App analytics: screen views, button clicks, named events and log lines.
 * [app.analytics.FirebaseAnalyticsTracker] is the implementation.
 */
interface Analytics {
    fun trackButtonClickWithValue(screenName: ScreenName, buttonName: ButtonName, value: String)

    fun trackButtonClickWithBundle(screenName: String, buttonName: String, bundle: Bundle)

    fun trackButtonClickByNameWithValue(screenName: String, buttonName: String, value: String)

    fun trackButtonClick(screenName: ScreenName, buttonName: ButtonName)

    /** A click on [action] in [screenName], reported as the button "<screen>_<action>". */
    fun trackEvent(screenName: String, action: String)

    fun trackScreen(screenName: ScreenName)

    fun trackScreen(screenName: String)

    fun trackScreen(screenName: String, screenClass: String)

    fun trackScreen(screenName: ScreenName, vararg params: Pair<String, String>)

    fun trackInAppRaterCompleted()

    fun trackInAppRaterError(errorMessage: String?)

    fun logException(e: Exception, msg: String?)

    fun trackApiFailure(url: String, exception: Exception)

    fun trackApiSuccess(url: String)

    fun noOp()

    /** The name of the event sent when the server is down. */
    fun serverErrorEvent(): String

    /**
     * params defaults to null, so Kotlin callers may pass only the event name; Java callers get no
     * default and must pass both arguments.
     */
    fun trackEvent(eventName: String, params: Bundle? = null)

    fun trackEventByName(eventName: String)

    fun log(logType: AnalyticConstants.LogType, message: String?, tag: String? = null)

    fun trackFormCta(formName: String, ctaClickText: String?)

    fun trackButton(screenName: ScreenName, buttonName: ButtonName, vararg params: Pair<String, String>)
}
