/*
 * Turns the app's analytics calls into Firebase events. Each tracking method that builds a Bundle
 * hands it to the private logEvent, which sends it to Firebase when an instance is present and
 * then always writes an INFO line through log, which forwards to LogRouter. Button-style calls
 * share the event name "Button_Clicked", with a Button_Name made of two parts joined by an
 * underscore, and screen calls share "screen_view" keyed by "screen_name". logException and log
 * only forward to LogRouter and send nothing to Firebase.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.Analytics
import analytics.ButtonName
import analytics.ScreenName
import com.google.firebase.analytics.FirebaseAnalytics
import uk.co.alviro.creditcard.core.InternalServerError
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants

/**
 * A null FirebaseAnalytics is allowed: events are then only written to the log.
 */
class FirebaseAnalyticsTracker(private val analytics: FirebaseAnalytics?) : Analytics {
    override fun trackButtonClickWithValue(screenName: ScreenName, buttonName: ButtonName, value: String) {
        // Button_Name joins the two names with an underscore, so screen "home" and button "pay"
        // give "home_pay"; the extra value goes under "Value".
        logEvent("Button_Clicked", bundleOf("Button_Name" to screenName.str() + "_" + buttonName.str(), "Value" to value))
    }

    override fun trackButtonClickWithBundle(screenName: String, buttonName: String, bundle: Bundle) {
        // The caller's Bundle is changed in place, and any Button_Name it already held is
        // overwritten.
        bundle.putString("Button_Name", "${screenName}_$buttonName")
        logEvent("Button_Clicked", bundle)
    }

    override fun trackButtonClickByNameWithValue(screenName: String, buttonName: String, value: String) {
        logEvent("Button_Clicked", bundleOf("Button_Name" to "${screenName}_$buttonName", "Value" to value))
    }

    override fun trackButtonClick(
        screenName: ScreenName,
        buttonName: ButtonName
    ) {
        logEvent(
            "Button_Clicked",
            bundleOf(
                "Button_Name" to "${screenName.str()}_${buttonName.str()}"
            )
        )
    }

    /**
     * Reuses the button-click event, with the action taking the button's place in Button_Name.
     */
    override fun trackEvent(screenName: String, action: String) {
        logEvent(
            "Button_Clicked",
            bundleOf(
                "Button_Name" to "${screenName}_$action"
            )
        )
    }

    override fun trackScreen(screenName: ScreenName) {
        logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to screenName.str()
            )
        )
    }

    override fun trackScreen(screenName: String) {
        logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to screenName
            )
        )
    }

    override fun trackScreen(screenName: String, screenClass: String) {
        logEvent(
            "screen_view",
            bundleOf("screen_name" to screenName, "screen_class" to screenClass)
        )
    }

    override fun trackScreen(
        screenName: ScreenName,
        vararg params: Pair<String, String>
    ) {
        // The extra pairs are put after screen_name, so a pair keyed "screen_name" replaces the
        // screen's own name.
        logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to screenName.str(),
                *params
            )
        )
    }

    override fun trackInAppRaterCompleted() {
        // All three parameters are fixed, so every completed rating request logs an identical
        // event.
        logEvent("select_content",
            bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to "DID_ASK_FOR_APP_RATING",
                FirebaseAnalytics.Param.ITEM_NAME to "DID_ASK_FOR_APP_RATING",
                FirebaseAnalytics.Param.CONTENT_TYPE to "AppRating"
            )
        )
    }

    override fun trackInAppRaterError(errorMessage: String?) {
        // A null message is still put under "value", as a null string.
        logEvent("InAppRatingFailure", bundleOf("value" to errorMessage))
    }

    override fun logException(e: Exception, msg: String?) {
        LogRouter.logException(e, msg)
    }

    override fun trackApiFailure(url: String, exception: Exception) {
        // Response always holds the URL and exception class, so "/accounts" with
        // InternalServerError gives "/accounts_InternalServerError".
        val params = Bundle().apply {
            putString("Response", "${url}_${exception.javaClass.simpleName}")
            // For any other exception type this leaves the apply block early, so only Response is
            // sent.
            if (exception !is InternalServerError && exception !is Unknown) return@apply
            // The message is read only if the exception is also a NewDayException; otherwise
            // Reason is stored as null.
            val reason = when (exception) {
                is InternalServerError -> (exception as? NewDayException)?.msg
                is Unknown -> (exception as? NewDayException)?.msg
                else -> null
            }
            putString("Reason", reason)
        }
        logEvent("Server_Response_Fail", params)
    }

    override fun trackApiSuccess(url: String) {
        logEvent("Server_Response_Success", bundleOf("Url" to url))
    }

    override fun noOp() {
        // Do nothing
    }

    /**
     * Only returns the event name; nothing is logged here.
     */
    override fun serverErrorEvent(): String = "server_down"

    override fun trackEvent(
        eventName: String,
        params: Bundle?
    ) {
        // logEvent needs a non-null Bundle, so a missing one becomes an empty Bundle.
        logEvent(
            eventName,
            params ?: Bundle()
        )
    }
    override fun trackEventByName(eventName: String) {
        trackEvent(eventName)
    }
    override fun log(
        logType: AnalyticConstants.LogType,
        message: String?,
        tag: String?
    ) {
        LogRouter.log(logType, message, tag)
    }

    override fun trackFormCta(formName: String, ctaClickText: String?) {
        // cta_click_text may be null and is then stored as a null string.
        logEvent(
            "form_cta",
            bundleOf("form_name" to formName, "cta_click_text" to ctaClickText)
        )
    }

    override fun trackButton(
        screenName: ScreenName,
        buttonName: ButtonName,
        vararg params: Pair<String, String>
    ) {
        // Button_Name goes first in the list, so a caller pair with the same key replaces it.
        val buttonNameParam = "${screenName.str()}_${buttonName.str()}"
        logEvent(
            "Button_Clicked",
            bundleOf(
                *listOf("Button_Name" to buttonNameParam, *params).map { (key, value) -> key to value }.toTypedArray()
            )
        )
    }

    private fun logEvent(name: String, params: Bundle) {
        // The log line is written whether or not Firebase received the event, and it includes the
        // Bundle's text form.
        analytics?.logEvent(name, params)
        log(AnalyticConstants.LogType.INFO, "MI Event: $name, $params")
    }
}
