/*
 * Drives the successful-logout screen. Showing it records one analytics event. Pressing the login
 * button first locks the app session and then records a separate event.
 */
package app.logout

import analytics.Analytics
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

class LogoutScreenPresenter(
    private val appState: AppState,
    private val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Login CTA clicked
     */
    fun onLoginClicked() {
        appState.lockSession()
        analytics.trackEvent("successful_logout_screen_logincta")
    }

    /**
     * Successful Logout Screen shown
     */
    fun onScreenShown() {
        analytics.trackEvent("successful_logout_screen")
    }
}
