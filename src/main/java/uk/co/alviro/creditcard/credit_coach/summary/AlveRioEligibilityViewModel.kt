/*
 * Tracks the AlveRio eligibility state and publishes it to the screen as LiveData. On creation the
 * view model sets Unknown and starts one fetch, and the consent fetch and interstitial check then
 * pick the next state. setStateIdle can replace that state later. Every update copies the current
 * AlveRioScreenState, so only alveRioEligibilityState changes and the other fields are kept.
 */
package uk.co.alviro.creditcard.credit_coach.summary

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState.AlveRioEligibilityState
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.FetchAlveRioUseCase
import app.webview2.WebViewEventListener

class AlveRioEligibilityViewModel(
    private val getAlveRioConsentUseCase: FetchAlveRioUseCase,
    private val analytics: Analytics,
    private val logger: WebViewEventListener,
    private val canShowAlveRioInterstitialUseCase: CanShowAlveRioInterstitialUseCase,
    private val resourcesHelper: ResourcesHelper
) : BaseViewModel() {

    private val screenState = MutableLiveData(
        AlveRioScreenState()
    )

    init {
        // Unknown (the spinner) is set before the fetch starts, so observers never see the initial state without
        // a consentState while the request runs.
        screenState.value = currentScreenState().copy(
            alveRioEligibilityState = AlveRioEligibilityState.Unknown
        )
        checkAlveRioEligibility()
    }

    private fun currentScreenState(): AlveRioScreenState {
        // screenState starts with a non-null value and is only ever set to copies, so value cannot
        // be null here.
        return screenState.value!!
    }

    fun checkAlveRioEligibility(){
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared, and
        // LiveData is set on the main thread.
        viewModelScope.launch {
            try {
                val consent = getAlveRioConsentUseCase.fetchAlveRio(true)
                val userSawInterstitial = canShowAlveRioInterstitialUseCase.execute(false)

                // Precedence: a true interstitial result gives Pending whatever the consent;
                // otherwise denied consent gives Error, and anything else gives Loading.
                screenState.value = currentScreenState().copy(
                    alveRioEligibilityState = if(userSawInterstitial) AlveRioEligibilityState.Pending
                                    else if(consent.isConsentDenied()) AlveRioEligibilityState.Error
                                    else AlveRioEligibilityState.Loading
                )
            }catch (e: Exception){
                // An exception from either call is logged and ends in Eligible, so the screen
                // still leaves Unknown.
                logger.logError(e)
                screenState.value = currentScreenState().copy(
                    alveRioEligibilityState = AlveRioEligibilityState.Eligible
                )
            }
        }
    }

    fun getScreenState(): LiveData<AlveRioScreenState> {
        return screenState
    }

    fun setStateIdle(){
        screenState.value = currentScreenState().copy(
            alveRioEligibilityState = AlveRioEligibilityState.Ineligible,
        )
    }
}
