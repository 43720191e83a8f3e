/*
 * Supplies request headers for web content. loadUrlData refreshes tokens, fetches auth headers for
 * a device id, merges remote-config extras and posts the url with its headers to responseLiveData,
 * or posts null on failure. onTokenRefreshRequired fetches fresh headers and publishes only the
 * Authorization value through authHeaderLiveData. An InvalidRequest during loading, or a call to
 * switchUser, locks the app session.
 */
package uk.co.alviro.creditcard.core.ui.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dispatch.Dispatchers
import uk.co.alviro.creditcard.model.AppState
import app.permissions.RemoteConfig
import analytics.Analytics
import app.webview2.WebViewEventListener
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.shared_usecases.AuthCheckUseCase
import uk.co.alviro.creditcard.shared_usecases.GetWebAuthHeadersUseCase
import uk.co.alviro.creditcard.shared_usecases.GetWebFirstStepAuthHeadersUseCase

class WebViewViewModel(private val getWebAuthHeadersUseCase: GetWebAuthHeadersUseCase, private val getWebFirstStepAuthHeadersUseCase: GetWebFirstStepAuthHeadersUseCase,
                       private val refreshTokenUseCase: AuthCheckUseCase,
                       private val appState: AppState,
                       private val dispatchers: Dispatchers,
                       private val remoteConfig: RemoteConfig,
                       private val analytics: Analytics,
                       private val logger: WebViewEventListener) : BaseViewModel() {

    val responseLiveData = MutableLiveData<Pair<String, Map<String, String>>?>()
    private val authHeaderState = MutableLiveData<String?>()
    /**
     * This is the same object as authHeaderState, exposed with the mutable type.
     */
    val authHeaderLiveData: MutableLiveData<String?> = authHeaderState

    /**
     * Errors are logged and swallowed, so header loading continues even if the refresh fails.
     */
    private suspend fun refreshTokens() {
        try {
            refreshTokenUseCase.execute(Unit)
        } catch (ex: Exception) {
            this@WebViewViewModel.logger.logError(ex)
        }
    }

    fun loadUrlData(url: String, authRequired: Boolean, deviceId: String?, useFirstStepToken: Boolean) {
        if (authRequired && deviceId != null) viewModelScope.launch {
            try {
                refreshTokens()
                val headers = if (useFirstStepToken) {
                    getWebFirstStepAuthHeadersUseCase.execute(deviceId)
                } else {
                    getWebAuthHeadersUseCase.getHeaders(deviceId)
                }.toMutableMap()
                // Remote extras are added last, so they overwrite use-case headers with the same
                // key; if both supply Authorization, the remote value is kept.
                remoteConfig.extraParams.let { remoteHeaders -> headers.putAll(remoteHeaders) }
                responseLiveData.postValue(url to headers)
            } catch (ex: Exception) {
                analytics.logException(ex, ex.message)
                responseLiveData.postValue(null)
                // Only InvalidRequest locks the session; other failures are logged and post null.
                if (ex is InvalidRequest) {
                    appState.lockSession()
                }
            }
        } else {
            // This uses setValue, not postValue, so this path must run on the main thread, and
            // observers get the value at once.
            responseLiveData.setValue(url to mutableMapOf())
        }
    }

    fun onTokenRefreshRequired(id: String?) {
        if(id != null) {
            viewModelScope.launch {
                // Failures here are only logged. A missing Authorization header posts null.
                try {
                    val headers = getWebAuthHeadersUseCase.getHeaders(id)
                    authHeaderState.setValue(headers["Authorization"])
                } catch (ex: Exception) {
                    analytics.logException(ex, ex.message)
                }
            }
        }
    }

    fun switchUser() {
        viewModelScope.launch(dispatchers.main()) {
            appState.lockSession()
        }
    }

    companion object
}
