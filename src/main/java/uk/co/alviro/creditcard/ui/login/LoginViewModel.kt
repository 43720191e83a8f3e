/*
 * Drives a login form: the two change handlers track whether the trimmed username and password are
 * non-blank and publish both flags combined as loginEnabled. login runs the security-answer use
 * case in viewModelScope and reports progress through state. On success the app state is marked as
 * needing a passcode, while failures clear loading and are routed by exception type.
 */
package uk.co.alviro.creditcard.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.passcode3.LoginParams
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication.usecase.SubmitSecurityAnswerUseCase
import uk.co.alviro.creditcard.model.AppState

class LoginViewModel(
    private val loginUseCase: SubmitSecurityAnswerUseCase,
    private val appState: AppState
) : BaseViewModel() {
    private val state = MutableLiveData<LoginState>()
    private val loginEnabled = MutableLiveData<Boolean>()

    /**
     * Both flags start false, so login stays disabled until each field has been edited to hold a
     * non-space character.
     */
    private var passwordValid = false
    private var usernameValid = false

    init {
        state.value = null
        passwordValid = false
        usernameValid = false
        // Publishes false so observers see a disabled login before any input arrives.
        updateLoginEnabled()
    }

    private fun updateLoginEnabled() {
        loginEnabled.value = usernameValid && passwordValid
    }

    fun onPasswordChanged(password: String) {
        // Whitespace-only input such as "  " counts as invalid.
        passwordValid = !password.trim().isBlank()
        updateLoginEnabled()
    }

    fun onUsernameChanged(username: String) {
        usernameValid = !username.trim().isBlank()
        updateLoginEnabled()
    }

    fun getLoginEnabled() : MutableLiveData<Boolean> {
        return loginEnabled
    }

    fun getState() : MutableLiveData<LoginState> {
        return state
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            try {
                // When several values are posted before the main thread runs, LiveData may deliver
                // only the last one, so observers can see just Idle after Loading(false).
                state.postValue(LoginState.Loading(true))
                events.postValue(false)
                loginUseCase.submitSecurityAnswer(
                    LoginParams(username.trim(), password.trim())
                )
                state.postValue(LoginState.Loading(false))
                state.postValue(LoginState.Idle())

                // Reached only if submitSecurityAnswer returns without throwing. The password is the
                // first step: the passcode screen opened above completes the sign-in.
                appState.setPasscodeRequired()
            } catch (e: Exception) {
                state.postValue(LoginState.Loading(false))

                // Unknown raises the events flag instead of posting an error state, and an
                // exception matching neither branch only clears loading.
                when(e) {
                    is Unknown -> {
                        events.postValue(true)
                    }
                    is NewDayException -> {
                        state.postValue(LoginState.Error(e))
                    }
                }

            }
        }
    }

    sealed class LoginState {
        /**
         * Posted only from the NewDayException branch of login.
         */
        data class Error(val error: NewDayException) : LoginState()
        data class Loading(val isLoading: Boolean) : LoginState()
        class Idle : LoginState()
    }
}
