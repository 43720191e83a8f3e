/*
 * Backs the passcode entry screen: it keeps an EnterPasscodeState in Compose state, which the
 * screen reads through uiState, and turns taps into analytics events followed by navigation or a
 * user switch. initialise should run first, because it sets the enabled fields, the passcode
 * length and the logo description. After that, onInputChanged updates the value and the CTA flag
 * on each keystroke. Every event uses the same screen name that initialise logs as the screen
 * view.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import auth.StringResourceIds
import app.passcode2.EnterPasscodeState
import kotlinx.coroutines.launch
import app.permissions.RemoteConfig
import resources.ResourcesHelper
import appstate.AppStateContract
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.utils.PairsToBundle
import uk.co.alviro.creditcard.navigation.AppNavigator

class EnterPasscodeViewModel(
    private val analytics: Analytics,
    private val navigator: AppNavigator,
    private val appState: AppStateContract,
    private val remoteConfig: RemoteConfig,
    private val resourcesHelper: ResourcesHelper,
    private val bundler: PairsToBundle,
) : BaseViewModel() {

    /**
     * This is the single source of UI state. Each change replaces the whole value with a copy, so
     * Compose sees a new object and recomposes.
     */
    private val _uiState: MutableState<EnterPasscodeState> = mutableStateOf(
        EnterPasscodeState(),
    )
    /**
     * This is a read-only view of the same state object, so only this class can write to it.
     */
    val uiState: State<EnterPasscodeState>
        get() = _uiState

    fun onForgotPasscodeClicked(context: Context) {
        analytics.trackEvent(
            screenName = "LoginPSD2Passcode",
            action = "Forgot",
        )

        // The web screen gets the reset URL from remote config, a localized title, and the
        // chat-state flag set to true.
        val bundle = bundler.toBundle(
            pairs = listOf(
                "url" to remoteConfig.getUrl(key = "reset_passcode_mastercard"),
                "title" to resourcesHelper.getString(StringResourceIds.resetPasscodeTitle),
                "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true,
            ),
        )
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.PASSCODE_PSD2_WEB,
            bundle = bundle,
        )
    }

    fun onHelpClicked(context: Context) {
        analytics.trackEvent(
            screenName = "LoginPSD2Passcode",
            action = "MoreHelp",
        )
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.MORE_ACTIVITY,
        )
    }

    /**
     * The caller decides whether the CTA is enabled. No check on the value or its length happens
     * here.
     */
    fun onInputChanged(value: String, ctaEnabled: Boolean) {
        val currentState = _uiState.value
        _uiState.value = currentState.copy(
            passcodeValue = value,
            isCTAEnabled = ctaEnabled,
        )
    }

    fun initialise(requiredIndexes: IntArray, originalPasscodeLength: Int) {
        analytics.trackScreen("LoginPSD2Passcode")
        // Any earlier input is cleared and the CTA is disabled. toSet drops repeated indexes and
        // keeps the first-seen order, so [2, 5, 2] becomes [2, 5].
        _uiState.value = _uiState.value.copy(
            passcodeValue = "",
            isCTAEnabled = false,
            passcodeLength = originalPasscodeLength,
            enabledFieldsArray = requiredIndexes.toSet().toTypedArray(),
            brandLogoContentDescription = resourcesHelper.getFormattedString(
                StringResourceIds.brandLogoContentDescription,
                remoteConfig.getBrandName(),
            ),
        )
    }

    fun onSwitchUserClicked() {
        analytics.trackEvent(
            screenName = "LoginPSD2Passcode",
            action = "Switch",
        )
        // The event is sent first, synchronously. switchUser then runs in viewModelScope, so it is
        // cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            appState.switchUser()
        }
    }
}
