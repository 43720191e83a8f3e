/*
 * Holds the rewards screen's state in LiveData and turns user actions into state changes or
 * navigation. loadPoints sets the state to LOADING, fetches rewards through the use case, and then
 * replaces the state with either a success snapshot or a connection-failure snapshot. handleAction
 * only stores a pending URL navigation in the state. openInternalWebView takes such a pending
 * navigation, builds the web view bundle and passes it to the navigator.
 */
package uk.co.alviro.creditcard.rewards.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.permissions.RemoteConfig
import rewards.RewardsUseCase
import rewards.points.calculatePointsValue
import rewards.res.RequestCodes
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.navigation.AppNavigator.Destination
import uk.co.alviro.creditcard.rewards.composables.Action
import uk.co.alviro.creditcard.rewards.composables.ErrorState
import uk.co.alviro.creditcard.rewards.composables.PendingNavigation
import uk.co.alviro.creditcard.rewards.composables.RewardsScreenState
import uk.co.alviro.creditcard.rewards.composables.ScreenState

@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val navigator: AppNavigator,
    private val getRewardsUseCase: RewardsUseCase,
    private var remoteConfigProvider: RemoteConfig
) : BaseViewModel() {

    /**
     * The state starts as a default RewardsScreenState so the copy() calls below have a value to
     * work on. If the state is ever set to null, every copy-based update also yields null.
     */
    private val mutableState: MutableLiveData<RewardsScreenState?> =
        MutableLiveData(RewardsScreenState())
    val uiState: LiveData<RewardsScreenState?>
        get() = mutableState

    fun navigateHome(activity: BaseHiltActivity) {
        activity.finish()
        navigator.navigateTo(
            context = activity,
            destination = Destination.HOME_ACTIVITY
        )
    }

    fun loadPoints() {
        viewModelScope.launch {
            // copy keeps the previous points and any pending navigation while the loader is shown.
            mutableState.value = mutableState.value?.copy(screenState = ScreenState.LOADING)
            try {
                val accountFullDetails = getRewardsUseCase.fetchRewards(Unit)

                // This builds a new state instead of a copy, so pendingNavigation and errorState
                // return to their defaults. pointsValue is derived from the total points, not from
                // the cycle-to-date figure.
                mutableState.value = RewardsScreenState(
                    screenState = ScreenState.SUCCESS_SCREEN,
                    totalCashBackPoints = accountFullDetails.totalCashBackPoints,
                    cycleToDatePoints = accountFullDetails.cycleToDatePoints,
                    pointsValue = accountFullDetails.totalCashBackPoints.calculatePointsValue()
                )

            } catch (e: Exception) {
                // Any exception from the fetch is shown as a connection failure, and the points
                // loaded earlier are cleared.
                mutableState.value = RewardsScreenState(
                    screenState = ScreenState.ERROR_SCREEN,
                    errorState = ErrorState.CONNECTION_FAILURE
                )
            }
        }
    }

    fun handleAction(action: Action) {
        // Each branch pairs a remote-config key with a request code. The navigation is only
        // recorded here and is not performed.
        mutableState.value = when (action) {
            Action.HOW_TO_CONVERT_POINTS -> mutableState.value?.copy(
                pendingNavigation = PendingNavigation.NavigateToUrl(
                    url = remoteConfigProvider.getUrl("how_to_convert_points"),
                    requestCode = RequestCodes.CONVERT_POINTS
                )
            )

            Action.YOUR_DIGITAL_VOUCHER -> mutableState.value?.copy(
                pendingNavigation = PendingNavigation.NavigateToUrl(
                    url = remoteConfigProvider.getUrl("your_digital_vouchers"),
                    requestCode = RequestCodes.DIGITAL_VOUCHERS
                )
            )

            Action.HOW_TO_EARN_POINTS -> mutableState.value?.copy(
                pendingNavigation = PendingNavigation.NavigateToUrl(
                    url = remoteConfigProvider.getUrl("how_to_earn_points"),
                    requestCode = RequestCodes.EARN_POINTS
                )
            )
        }
    }

    fun openInternalWebView(
        url: PendingNavigation.NavigateToUrl,
        activity: BaseHiltActivity
    ) {
        // The request code is passed to getString, so it must be a valid string resource id. The
        // resulting string becomes the page title.
        val params = bundleOf(
            "url" to url.url,
            "title" to activity.getString(url.requestCode),
            "EXTRA_REQUIRES_AUTH" to true
        )
        navigator.navigateTo(
            context = activity,
            destination = Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundle = params
        )
    }
}
