/*
 * Holds the personal loan screen state as LiveData and moves it through INITIALISATION, LOADING,
 * SUCCESS_SCREEN, NO_VALID_OFFER or ERROR_SCREEN as the loan data is fetched. Each update copies
 * the current state, so isAqua, isPreselected and personalLoanData survive every change of
 * screenState. loadPersonalLoanData runs the use case in viewModelScope, logs the start with the
 * application identifier, then stores the result, and it sorts failures by their message text. The
 * remaining methods forward analytics events and navigation to Analytics and AppNavigator.
 */
package uk.co.alviro.creditcard.loans

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import domain.usecase.FetchProfileUseCase
import kotlinx.coroutines.launch
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator

class PersonalLoanViewModel(
    private val getPersonalLoanDataUseCase: FetchProfileUseCase,
    private val analytics: Analytics,
    private val remoteConfig: RemoteConfig,
    private val appNavigator: AppNavigator
) : BaseViewModel() {

    /**
     * isAqua is fixed at construction by a case-sensitive comparison of the brand name with
     * "Aqua".
     */
    private val mutableScreenState = MutableLiveData(
        PersonalLoanScreenState(
            isAqua = remoteConfig.getBrandName() == "Aqua"
        )
    )
    val screenState: LiveData<PersonalLoanScreenState> = mutableScreenState

    fun resetState() {
        mutableScreenState.value = mutableScreenState.value?.copy(screenState = ScreenState.INITIALISATION)
    }

    fun trackButtonClick(buttonName: String) {
        analytics.trackEvent(
            screenName = "personal_loan",
            action = buttonName
        )
    }

    fun loadPersonalLoanData() {
        viewModelScope.launch {
            try {
                // LOADING is set before the suspending call, so the screen shows loading while the
                // fetch runs.
                mutableScreenState.value = mutableScreenState.value?.copy(
                    screenState = ScreenState.LOADING
                )
                val personalLoanData = getPersonalLoanDataUseCase.invoke(Unit)
                // If this analytics call throws, the catch below sets ERROR_SCREEN even though the
                // data was already fetched.
                analytics.trackButtonClickWithBundle(
                    screenName = "personal_loan",
                    buttonName = "start",
                    bundle = bundleOf(
                        "app_identifier" to personalLoanData.applicationIdentifier,
                    )
                )
                mutableScreenState.value = mutableScreenState.value?.copy(
                    personalLoanData = personalLoanData,
                    screenState = ScreenState.SUCCESS_SCREEN
                )
            } catch (ex: Exception) {
                // Only a message containing this exact text gives NO_VALID_OFFER; for example
                // "HTTP 404: Customer does not have personal loan offer" matches, while a null
                // message or any other text gives ERROR_SCREEN.
                val state = if (ex.message?.contains("Customer does not have personal loan offer") == true) {
                    ScreenState.NO_VALID_OFFER
                } else {
                    ScreenState.ERROR_SCREEN
                }
                // Only screenState changes, so data from an earlier success stays in the state.
                mutableScreenState.value = mutableScreenState.value?.copy(screenState = state)
            }
        }
    }

    fun trackScreenView(screenName: String) = analytics.trackScreen(screenName)

    fun openAlveRio(context: Context) {
        // Opens the credit coach deeplink with both flags set to true.
        appNavigator.navigateTo(
            context,
            AppNavigator.Destination.CREDIT_COACH_DEEPLINK,
            Bundle().apply {
                putBoolean("MORE_MENU", true)
                putBoolean("KEY_CC_DEEPLINK", true)
            }
        )
    }

    fun setPreselected(preselected: Boolean) {
        viewModelScope.launch {
            // Only isPreselected changes; the update runs in viewModelScope, not directly in the
            // caller.
            mutableScreenState.value = mutableScreenState.value?.copy(isPreselected = preselected)
        }
    }
}
