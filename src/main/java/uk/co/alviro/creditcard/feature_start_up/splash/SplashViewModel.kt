/*
 * Holds the splash screen's routing decision and its start-up side effects. checkNextScreen
 * updates the auth state, asks NextScreenFromSplashUseCase for a NavigationEvent built from the
 * task-root flag and the deep link, and publishes that event through navigationLiveData for the
 * activity to act on. shouldAskConsent gates routing on the ICO cookie flag and the local store's
 * lock state, while the notification and payment calls only forward to their providers.
 */
package uk.co.alviro.creditcard.feature_start_up.splash

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appstate.AppStateContract
import kotlinx.coroutines.launch
import app.permissions.PermissionsProvider
import app.webview2.WebViewEventListener
import app.navigation2.NavigationEvent
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_start_up.usecase.NextScreenFromSplashUseCase
import uk.co.alviro.creditcard.feature_start_up.usecase.NextScreenInput

internal class SplashViewModel(
    private val appState: AppStateContract,
    private val notificationManager: NotificationManagerProvider,
    private val googlePayManager: PaymentSheetRepository,
    private val nextScreenFromSplashUseCase: NextScreenFromSplashUseCase,
    private val logger: WebViewEventListener,
    private val userPermissions: PermissionsProvider,
    private val database: LocalCardDataStore,
) : BaseViewModel() {

    /**
     * Only this view model writes events. Because LiveData keeps its last value, a re-created
     * observer receives the last event again.
     */
    private val mutableLiveData = MutableLiveData<NavigationEvent>()
    val navigationLiveData: LiveData<NavigationEvent> = mutableLiveData

    fun checkNextScreen(isTaskRoot: Boolean, deepLink: String?) {
        viewModelScope.launch {
            // The auth state is updated first, and the use case runs after it in the same
            // coroutine.
            appState.updateAuthState()
            try {
                val input = NextScreenInput(
                    isTaskRoot = isTaskRoot,
                    deepLink = deepLink
                )
                val navigationEvent = nextScreenFromSplashUseCase.execute(
                    input = input
                )
                // viewModelScope runs on the main thread, so the value is assigned directly
                // instead of posted.
                mutableLiveData.value = navigationEvent
            } catch (exception: Exception) {
                // A failed lookup is only logged and publishes no event, so the splash stays on
                // screen.
                logger.logError(exception)
            }
        }
    }

    /**
     * The cookie and analytics consent sheet is asked for once, before the first route, where the
     * brand turns it on; IcoConsentViewModel marks it answered.
     */
    fun shouldAskConsent() = userPermissions.isIcoCookiesEnabled() && !database.isLocked()

    /**
     * The Bundle is null when the activity was started without extras.
     */
    fun setupNotifications(data: Bundle?) {
        notificationManager.onNotificationDataReceived(data)
    }

    fun initGooglePay() {
        googlePayManager.startPayment()
    }
}
