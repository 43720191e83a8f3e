/*
 * Holds the Compose state for a call-sign email confirmation screen and updates it from UI events.
 * Email edits store the text and enable the continue button only for a well-formed address.
 * Continue runs three call-sign manager steps in sequence and then sets a navigation action, which
 * resetState clears along with the loading flag.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.callsign

import analytics.Analytics
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.util.PatternsCompat
import androidx.lifecycle.viewModelScope
import callsign.CallSignManager
import app.permissions.RemoteConfig
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import auth.StringResourceIds
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.callsign.model.CallSignEmailConfirmationState
import uk.co.alviro.creditcard.navigation.AppNavigator

class CallSignEmailConfirmationViewModel(
    private val analytics: Analytics,
    private val navigator: AppNavigator,
    private val callSignManager: CallSignManager,
    private val resourcesHelper: ResourcesHelper,
    private val remoteConfig: RemoteConfig,
) : BaseViewModel() {

    private val mutableState = mutableStateOf(CallSignEmailConfirmationState())
    val state: State<CallSignEmailConfirmationState> = mutableState

    /**
     * Clears the action so a NavigateToNextScreen that has already been handled does not stay in
     * state.
     */
    fun resetState() {
        mutableState.value = state.value.copy(isLoading = false, action = null)
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            // Loading stays true after the action is set; only resetState or showHelpText turn it
            // off.
            mutableState.value = state.value.copy(isLoading = true)
            // These suspend calls run one after another; if any throws, the navigation action is
            // never set.
            callSignManager.sendConfirmationEmail()
            callSignManager.checkCallSignAvailable()
            callSignManager.saveCallSign()
            mutableState.value = state.value.copy(action = CallSignEmailConfirmationState.Action.NavigateToNextScreen)
        }
    }

    /**
     * Records the screen view, clears loading and formats the logo's accessibility description
     * with the remote-config brand name.
     */
    fun showHelpText() {
        analytics.trackScreen("LoginPSD2CallSignEmailBB")
        mutableState.value = state.value.copy(
            isLoading = false,
            brandLogoContentDescription = resourcesHelper.getFormattedString(
                StringResourceIds.brandLogoContentDescription,
                remoteConfig.getBrandName()
            ),
        )
    }

    fun openMoreHelp(context: Context) {
        analytics.trackEvent("LoginPSD2CallSignEmailBB", "MoreHelp")
        navigator.navigateTo(context, AppNavigator.Destination.MORE_ACTIVITY)
    }

    fun onEmailChanged(email: String) {
        val ctaEnabled = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        mutableState.value = state.value.copy(email = email, ctaEnabled = ctaEnabled)
    }
}
