/*
 * Drives an interest relief flow: it fetches the offer status and performs the opt-in through two
 * use cases. It publishes loading, status, opt-in result and error into one InterestReliefState,
 * which observers see as read-only LiveData. Both async calls run in viewModelScope and update
 * state by copying the current value, so each update keeps the fields it does not name.
 * Navigation, web view opening and screen tracking pass straight to the injected navigator, remote
 * config and analytics.
 */
package uk.co.alviro.creditcard.interest_relief

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.permissions.RemoteConfig
import domain.GetInterestReliefStatusUseCase
import domain.InterestReliefOptInUseCase
import kotlinx.coroutines.launch
import resources.R
import state.InterestReliefState
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.interest_relief.model.InterestReliefStatus
import uk.co.alviro.creditcard.navigation.AppNavigator

class InterestReliefViewModel(
    private val getInterestReliefStatusUseCase: GetInterestReliefStatusUseCase,
    private val interestReliefOptInUseCase: InterestReliefOptInUseCase,
    private val navigator: AppNavigator,
    private val database: LocalCardDataStore,
    private val remoteConfig: RemoteConfig,
    private val analytics: Analytics
) : BaseViewModel() {

    // Backing property to avoid state updates from other classes
    private val mutableState = MutableLiveData(InterestReliefState())

    val state: LiveData<InterestReliefState> = mutableState

    fun checkInterestReliefOfferStatus() {
        viewModelScope.launch {
            try {
                // Clears any earlier error before loading, so an error from a previous call is not
                // shown alongside the new request.
                mutableState.value = mutableState.value?.copy(isLoading = true, error = null)
                val status = getInterestReliefStatusUseCase.invoke(Unit)

                // An UNKNOWN status counts as a failure, so it ends up in the catch block with
                // error set instead of being stored as a normal result.
                if (status == InterestReliefStatus.UNKNOWN)
                    throw Unknown("No valid status received")

                mutableState.value = mutableState.value?.copy(status = status, isLoading = false)
            } catch (e: Exception) {
                // On any exception the status is forced to UNKNOWN, the same value resetStatus
                // uses, and the exception is kept in error for observers.
                mutableState.value =
                    mutableState.value?.copy(
                        status = InterestReliefStatus.UNKNOWN,
                        isLoading = false,
                        error = e
                    )
            }
        }
    }

    /**
     * Puts status back to UNKNOWN and clears error without touching isLoading or optedIn; a status
     * check still in flight is not cancelled and can overwrite this when it completes.
     */
    fun resetStatus() {
        mutableState.value =
            mutableState.value?.copy(status = InterestReliefStatus.UNKNOWN, error = null)
    }


    /**
     * Clears recent local card data and finishes the current activity, then starts the home
     * activity and applies the enter and exit animations to that transition.
     */
    fun navigateHome(activity: BaseHiltActivity) {
        database.clearRecent()
        activity.finish()
        navigator.navigateTo(
            context = activity,
            destination = AppNavigator.Destination.HOME_ACTIVITY
        )
        activity.overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    /**
     * The url argument is resolved through remoteConfig.getUrl before navigation, and the web view
     * is told through the bundle that it requires authentication.
     */
    fun openWebView(url: String, title: String, context: Context) {
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundle = bundleOf(
                "url" to remoteConfig.getUrl(url),
                "title" to title,
                "EXTRA_REQUIRES_AUTH" to true
            )
        )
    }

    fun trackScreen(screenName: String) {
        analytics.trackScreen(screenName)
    }

    fun optIn() {
        viewModelScope.launch {
            try {
                // Unlike checkInterestReliefOfferStatus, this does not clear error, so an earlier
                // error remains in state while loading and after a successful opt-in.
                mutableState.value = mutableState.value?.copy(isLoading = true)
                val optedIn = interestReliefOptInUseCase.invoke(Unit)
                // A false result from the use case is recorded as an error as well, so observers
                // see false results and thrown failures the same way: optedIn false with error
                // set.
                mutableState.value = if (optedIn) {
                    mutableState.value?.copy(isLoading = false, optedIn = true)
                } else {
                    mutableState.value?.copy(
                        isLoading = false,
                        error = IllegalStateException("Unable to Opt in"),
                        optedIn = false
                    )
                }
            } catch (exception: Exception) {
                mutableState.value =
                    mutableState.value?.copy(
                        isLoading = false,
                        error = exception,
                        optedIn = false
                    )

            }
        }
    }
}
