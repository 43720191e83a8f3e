/*
 * Supplies the FAQ's brand name and sends the screen and back tracking, both under the same screen
 * name.
 */
package uk.co.alviro.creditcard.carbon_calculator.ui

import analytics.Analytics
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

/**
 * Backs the carbon calculator FAQ: the brand named in its first answer, and the screen and back
 * tracking.
 */
class CarbonCalculatorViewModel(
    private val remoteConfig: RemoteConfig,
    private val analytics: Analytics,
) : BaseViewModel() {

    /**
     * The brand name is not cached; each read asks remote config for the current value.
     */
    val brandName: String
        get() = remoteConfig.getBrandName()

    fun onScreenShown() {
        analytics.trackScreen(SCREEN_NAME)
    }

    fun onBackClick() {
        // The back tap is tracked as an event under the screen name with the action Back.
        analytics.trackEvent(SCREEN_NAME, "Back")
    }

    private companion object {
        const val SCREEN_NAME = "CarbonCalculatorFAQ"
    }
}
