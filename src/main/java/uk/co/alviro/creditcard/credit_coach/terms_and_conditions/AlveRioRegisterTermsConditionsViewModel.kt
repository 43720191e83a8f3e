/*
 * Drives the terms-and-conditions screen by keeping one AlveRioScreenState in LiveData and
 * replacing it with a modified copy on every action. At construction it starts two coroutines, one
 * loading the account number and one loading the user's consent. Each coroutine writes its result
 * into whatever state is current when it finishes. Accepting or declining first shows LOADING_TCS,
 * then calls a registration use case with the account number held in the state. The state then
 * moves to EXIT_TCS on success, or back to TERMS_AND_CONDITIONS_SCREEN with an error message on
 * failure.
 */
package uk.co.alviro.creditcard.credit_coach.terms_and_conditions

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.passcode3.InterestSource
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import app.webview2.WebViewEventListener
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationRequestData
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.usecase.FetchAlveRioUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioPageUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.UpdateAlveRioRegistrationUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase

class AlveRioRegisterTermsConditionsViewModel(
    private val getAlveRioConsentUseCase: FetchAlveRioUseCase,
    private val updateUserRegistrationUseCase: UpdateAlveRioRegistrationUseCase,
    private val registerUserForAlveRioUseCase: GetAlveRioPageUseCase,
    private val userPermissions: PermissionsProvider,
    private val analytics: Analytics,
    private val logger: WebViewEventListener,
    private val resourcesHelper: ResourcesHelper,
    private val getAccountFullDetailsUseCase: AccountFetchUseCase,
    brandConfig: InterestSource,
    private val remoteConfig: RemoteConfig,
) : BaseViewModel() {
    /**
     * The state is seeded here with the brand label, so its value is non-null from the start; the
     * !! in getCurrentScreenState depends on this.
     */
    private val screenState = MutableLiveData(
        AlveRioScreenState(
            brandName = brandConfig.label
        )
    )

    /**
     * The two loads run as separate coroutines and may finish in either order. Each reads the
     * current state only after its await, so neither overwrites the field the other set.
     */
    init {
        loadAccountNumber()
        loadUserConsent()
    }

    private fun getCurrentScreenState() = screenState.value!!
    fun loadAccountNumber() {
        viewModelScope.launch {
            try {
                // On failure the error is only logged. accountNumber keeps its previous value and
                // no error is shown, so later accept or decline calls send that previous value.
                val accountDetails = getAccountFullDetailsUseCase.execute(false)
                screenState.value = getCurrentScreenState().copy(
                    accountNumber = accountDetails.getAccountNumber()
                )
            } catch (exception: Exception) {
                logger.logError(exception)
            }
        }
    }

    /**
     * Connection exceptions get the connection message; every other exception gets the generic
     * one.
     */
    fun getErrorMessage(exception: Exception) = resourcesHelper.getString(
        if (exception is Connection) {
            AlveRioStrings.CONNECTION_ERROR_MESSAGE
        } else {
            AlveRioStrings.GENERIC_ERROR_MESSAGE
        }
    )

    fun getScreenState(): LiveData<AlveRioScreenState> = screenState

    fun loadUserConsent() {
        viewModelScope.launch {
            // The screen view is tracked on every call, including reloads, before the fetch
            // starts.
            analytics.trackScreen("CCTerms")
            try {
                // Both success and failure move tCsState to TERMS_AND_CONDITIONS_SCREEN, so the
                // screen leaves the loading state either way. Only failure sets the error flag and
                // text.
                val consent = getAlveRioConsentUseCase.fetchAlveRio(true)
                screenState.value = getCurrentScreenState().copy(
                    isUserRegistered = consent.isConsentGranted(),
                    tCsState = AlveRioScreenState.TCsState.TERMS_AND_CONDITIONS_SCREEN
                )
            } catch (exception: Exception) {
                logger.logError(exception)
                screenState.value = getCurrentScreenState().copy(
                    shouldShowTCsError = true,
                    errorScreenText = getErrorMessage(exception),
                    tCsState = AlveRioScreenState.TCsState.TERMS_AND_CONDITIONS_SCREEN
                )
            }
        }
    }

    fun exitTermsAndConditions() {
        screenState.value = getCurrentScreenState().copy(
            tCsState = AlveRioScreenState.TCsState.EXIT_TCS,
            hasUserExitedTCs = true
        )
    }

    /**
     * Sets loading and the two links shown on the screen. With setUpInitialState true, it reruns
     * both loads, and the consent load later moves the state out of LOADING_TCS. Without the flag,
     * the state stays in LOADING_TCS until another action changes it.
     */
    fun reloadTermsAndConditions(setUpInitialState: Boolean = false) {
        screenState.value = getCurrentScreenState().copy(
            tCsState = AlveRioScreenState.TCsState.LOADING_TCS,
            tCsLinks = listOf(
                remoteConfig.getUrl("terms_and_conditions"),
                "https://www.transunion.co.uk/legal/privacy-centre"
            ),
        )

        if (setUpInitialState) {
            loadAccountNumber()
            loadUserConsent()
        }
    }

    /**
     * Only the flag is cleared; errorScreenText keeps the last message.
     */
    fun dismissError() {
        screenState.value = getCurrentScreenState().copy(
            shouldShowTCsError = false
        )
    }

    /**
     * The URL is stored in the state so the policy page can display it.
     */
    fun showPolicy(policyUrl: String) {
        screenState.value = getCurrentScreenState().copy(
            tCsState = AlveRioScreenState.TCsState.POLICY_PAGE,
            selectedUrl = policyUrl
        )
    }

    fun acceptTermsAndConditions() {
        analytics.trackEvent("CCTerms", "Accept")
        screenState.value = getCurrentScreenState().copy(
            tCsState = AlveRioScreenState.TCsState.LOADING_TCS,
        )

        viewModelScope.launch {
            try {
                // Users that already have permission update their registration, others get registered
                val isRegistered = if (userPermissions.isAlveRioEnabled()) {
                    updateUserRegistrationUseCase.updateAlveRioRegistration(
                        AlveRioUpdateUserRegistrationRequestData(
                            true,
                            getCurrentScreenState().accountNumber
                        )
                    )
                } else {
                    registerUserForAlveRioUseCase.getAlveRioPage(
                        getCurrentScreenState().accountNumber
                    )
                }

                // The state is read again after the call returns, so changes made while waiting,
                // such as a late account number, are kept.
                screenState.value = getCurrentScreenState().copy(
                    tCsState = AlveRioScreenState.TCsState.EXIT_TCS,
                    isUserRegistered = isRegistered
                )
            } catch (exception: Exception) {
                logger.logError(exception)
                // A failure forces isUserRegistered to false, even if the earlier consent load had
                // set it true.
                screenState.value = getCurrentScreenState().copy(
                    tCsState = AlveRioScreenState.TCsState.TERMS_AND_CONDITIONS_SCREEN,
                    isUserRegistered = false,
                    shouldShowTCsError = true,
                    errorScreenText = getErrorMessage(exception),
                )
            }
        }
    }

    fun declineTermsAndConditions() {
        analytics.trackEvent("CCTerms", "Decline")
        screenState.value = getCurrentScreenState().copy(
            tCsState = AlveRioScreenState.TCsState.LOADING_TCS,
        )

        viewModelScope.launch {
            try {
                // Decline always uses the update use case with false, whatever the user's
                // permission.
                updateUserRegistrationUseCase.updateAlveRioRegistration(
                    AlveRioUpdateUserRegistrationRequestData(
                        false,
                        getCurrentScreenState().accountNumber
                    )
                )

                // hasUserDeclinedTCs separates this exit from exitTermsAndConditions, which sets
                // hasUserExitedTCs instead.
                screenState.value = getCurrentScreenState().copy(
                    tCsState = AlveRioScreenState.TCsState.EXIT_TCS,
                    isUserRegistered = false,
                    hasUserDeclinedTCs = true
                )
            } catch (exception: Exception) {
                logger.logError(exception)
                screenState.value = getCurrentScreenState().copy(
                    tCsState = AlveRioScreenState.TCsState.TERMS_AND_CONDITIONS_SCREEN,
                    isUserRegistered = false,
                    shouldShowTCsError = true,
                    errorScreenText = getErrorMessage(exception),
                )
            }
        }
    }

}
