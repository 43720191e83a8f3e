/*
 * Holds the Compose state for choosing whether a one-time passcode goes to a mobile or a landline
 * number, and turns user actions into changes to that state. loadContactInfo seeds the state from
 * contact details; selectLandline, toggleLandlineOrMobile and selectOption change which option is
 * shown and chosen; confirmPhone then requests the passcode for the chosen option. Each change
 * assigns a new copy of SelectPhoneState, so observers of state see every update. The clear
 * functions reset single fields once the UI has handled them.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui

import analytics.Analytics
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.ContactDetails
import app.permissions.RemoteConfig
import resources.ResourcesHelper
import selectphone.PhoneOptionBase
import selectphone.SelectPhoneResult
import selectphone.SelectPhoneState
import auth.StringResourceIds
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.model.SelectPhoneOptions
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.RequestOTPUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator

internal class SelectPhoneViewModel(
    private val analytics: Analytics,
    private val navigator: AppNavigator,
    private val requestOTPUseCase: RequestOTPUseCase,
    private val remoteConfig: RemoteConfig,
    private val resourcesHelper: ResourcesHelper,
) : BaseViewModel() {
    /**
     * Only this class writes the state; callers get the read-only view below.
     */
    private val mutableState: MutableState<SelectPhoneState> = mutableStateOf(SelectPhoneState())
    val state: State<SelectPhoneState> = mutableState

    fun clearError() {
        mutableState.value = mutableState.value.copy(action = null)
    }

    /**
     * Showing LANDLINE while hasMobilePhone() is true switches to MOBILE and resets the choice to
     * NONE, so the user must pick again. In every other case, such as already showing MOBILE, it
     * raises the exit confirmation dialog instead.
     */
    fun toggleLandlineOrMobile() {
        // If a landline number is displayed and a mobile number is available
        if (mutableState.value.optionShown == SelectPhoneOptions.LANDLINE &&
            mutableState.value.hasMobilePhone()
        ) {
            mutableState.value = mutableState.value.copy(
                optionShown = SelectPhoneOptions.MOBILE,
                optionSelected = SelectPhoneOptions.NONE,
            )
        } else {
            mutableState.value = mutableState.value.copy(
                showExitConfirmationDialog = true,
            )
        }
    }

    fun clearLoading() {
        mutableState.value = mutableState.value.copy(error = null)
    }

    fun clearFlags() {
        mutableState.value = mutableState.value.copy(showExitConfirmationDialog = false)
    }

    fun showError() {
        mutableState.value = mutableState.value.copy(action = SelectPhoneResult.Dismissed)
    }

    fun openMoreHelp(context: Context) {
        analytics.trackEvent("LoginPSD2Auth", "MoreHelp")
        navigator.navigateTo(context, AppNavigator.Destination.MORE_ACTIVITY)
    }

    fun confirmPhone() {
        // Runs in viewModelScope, so the request is cancelled with the view model; the finally
        // block clears isLoading on success, failure or cancellation.
        viewModelScope.launch {
            try {
                mutableState.value = mutableState.value.copy(isLoading = true)
                val otpResponse = requestOTPUseCase.execute(mutableState.value.optionSelected)
                // Any option other than MOBILE uses landlinePhone. If the chosen number is null,
                // !! throws, and the catch below records the default error.
                val selectedPhone =
                    if (mutableState.value.optionSelected == SelectPhoneOptions.MOBILE) {
                        mutableState.value.mobilePhone!!
                    } else {
                        mutableState.value.landlinePhone!!
                    }
                mutableState.value = mutableState.value.copy(
                    action = SelectPhoneResult.Success(otpResponse, selectedPhone),
                )
            } catch (ex: Exception) {
                // Unknown failures go to events from BaseViewModel rather than into state; any
                // other exception sets error to a DefaultPhoneOption.
                if (ex is Unknown) {
                    events.postValue(true)
                } else {
                    mutableState.value = mutableState.value.copy(
                        error = PhoneOptionBase.DefaultPhoneOption(),
                    )
                }
            } finally {
                mutableState.value = mutableState.value.copy(isLoading = false)
            }
        }
    }

    fun selectOption(optionSelected: SelectPhoneOptions) {
        mutableState.value = mutableState.value.copy(optionSelected = optionSelected)
    }

    fun loadContactInfo(contactInfo: ContactDetails) {
        analytics.trackScreen("LoginPSD2Auth")
        // The mobile option is shown whenever a mobile number exists. For example, a null mobile
        // and a landline of 5678 shows LANDLINE with the choice reset to NONE.
        mutableState.value = mutableState.value.copy(
            optionShown = if (contactInfo.last4MobileNumber != null) {
                SelectPhoneOptions.MOBILE
            } else {
                SelectPhoneOptions.LANDLINE
            },
            mobilePhone = contactInfo.last4MobileNumber,
            landlinePhone = contactInfo.last4LandLineNumber,
            optionSelected = SelectPhoneOptions.NONE,
            brandLogoContentDescription = resourcesHelper.getFormattedString(
                StringResourceIds.brandLogoContentDescription,
                remoteConfig.getBrandName(),
            ),
        )
    }

    fun selectLandline() {
        mutableState.value = mutableState.value.copy(
            optionShown = SelectPhoneOptions.LANDLINE,
            optionSelected = SelectPhoneOptions.NONE,
        )
    }
}
