/*
 * Runs a passcode screen that asks for selected digits of a passcode, or for biometrics instead,
 * and then either signs the user in or completes a step-up check. loadPasscodeDigits fetches a
 * challenge and sets passcodeIndexes, passcodeKey and an empty passcodeValue array. The view fills
 * slots through setPasscodeDigit or updateCode, then calls submitPasscode. The flags set by
 * setBioOptionState choose between the step-up use cases and the plain sign-in ones in loading,
 * submitting and biometric sign-in, so they need to be set before loading. Outcomes reach the view
 * as Loading, Error and Success values on digitsState, biometricState and stepUpState.
 */
package uk.co.alviro.creditcard.feature_authentication.passcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appstate.AppStateContract
import app.config.FeatureToggles
import app.permissions.RemoteConfig
import app.core2.DeviceBinder2
import dispatch.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.webview2.WebViewEventListener
import app.passcode3.PasscodeChallenge
import app.passcode3.PasscodePayload
import analytics.Analytics
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.feature_authentication.usecase.AnswerPasscodeChallengeStepUpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.RefreshSessionUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInBiometricUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInPasscodeUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignOutUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnablePushNotificationsUseCase

/**
 * Extends BaseViewModel, whose inherited events signal is set to true for errors of type Unknown
 * and for failures that are not typed errors.
 */
class PasscodeViewModel(
    private val getDigitsUseCase: SignOutUseCase,
    private val signInPasscodeUseCase: SignInPasscodeUseCase,
    private val signInBiometricUseCase: SignInBiometricUseCase,
    private val incrementBioCancelCountUseCase: AppResetUseCase,
    private val resetBioStateUseCase: DisableFeaturesUseCase,
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val appState: AppStateContract,
    private val featureToggles: FeatureToggles,
    private val deviceBinder: DeviceBinder2,
    private val analytics: Analytics,
    private val getPasscodeChallengeStepUpUseCase: RefreshSessionUseCase,
    private val answerPasscodeChallengeStepUpUseCase: AnswerPasscodeChallengeStepUpUseCase,
    private val storeBoundTokenWhenBioEnabledUseCase: EnableFeaturesUseCase,
    private val enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    private val canShowBiometricPromptUseCase: BiometricLoginUseCase,
    private val dispatchers: Dispatchers,
    private val remoteConfig: RemoteConfig,
    private val logger: WebViewEventListener
) : BaseViewModel() {

    /**
     * Every load emits Loading(true), then Loading(false), then Success or Error;
     * Success.canShowBioOption is filled from the biometric feature toggle, not from the field of
     * the same name.
     */
    sealed class DigitsState {
        data class Loading(val isLoading: Boolean): DigitsState()
        data class Error(val error: NewDayException): DigitsState()
        data class Success(
            val indexes: IntArray,
            val length: Int,
            val canShowBioOption: Boolean
        ) : DigitsState()
    }

    sealed class BiometricState {
        data class Loading(val isLoading: Boolean): BiometricState()
        data class Error(val error: NewDayException): BiometricState()
        data class Success(val canShowBioDialog: Boolean): BiometricState()
    }

    sealed class StepUpState {
        data class Loading(val isLoading: Boolean): StepUpState()
        data class Error(val error: NewDayException): StepUpState()
        object StepUpSuccess: StepUpState()
    }

    /**
     * Set once in init from the biometric toggle and not refreshed afterwards, even when a lock
     * error turns the toggle off.
     */
    private val featureToggleState = MutableLiveData<Boolean>()
    val featureToggleLiveData: LiveData<Boolean> = featureToggleState

    /**
     * Both default to false and 0, so without setBioOptionState every path takes the plain sign-in
     * route.
     */
    private var canShowBioOption = false
    private var passcodeLength = 0

    val digitsState = MutableLiveData<DigitsState>()
    val biometricState = MutableLiveData<BiometricState>()
    val stepUpState = MutableLiveData<StepUpState>()
    val scaFailureSignal = MutableLiveData<Boolean>()
    val canSubmitPasscode = MutableLiveData<Boolean>()
    val biometricsEvent = SingleLiveEvent<Any?>()

    /**
     * Zero-based positions the challenge asks for; passcodeValue holds one answer slot per
     * position in the same order, and passcodeKey is sent back with the answer, all set by a
     * successful loadPasscodeDigits.
     */
    lateinit var passcodeIndexes: IntArray
    lateinit var passcodeValue: Array<Int?>
    private lateinit var passcodeKey: String

    /**
     * Snapshot taken when the view model is built; later changes to the app state do not update
     * it.
     */
    val isBioEnabledOnStart = appState.isBioEnabled()

    init {
        featureToggleState.setValue(featureToggles.isBiometricEnabled())
    }

    /**
     * Unknown is checked first and only raises events; for other typed errors a password or
     * passcode lock also turns the biometric toggle off before the error is shown, and any other
     * exception only clears loading.
     */
    private suspend fun onSignInFailed(error: Exception) {
        withContext(dispatchers.main()) {
            biometricState.setValue(BiometricState.Loading(false))
            if (error is Unknown) {
                events.setValue(true)
            } else if(error is NewDayException) {
                if(error is AccountPasswordLocked || error is AccountPasscodeLocked) {
                    featureToggles.setBiometricEnabled(false)
                }
                biometricState.setValue(BiometricState.Error(error))
            }
        }
    }

    /**
     * Records the login and calls the push use case with false before reporting; any exception
     * thrown along the way is sent to onSignInFailed, so biometricState ends in Error instead of
     * Success.
     */
    private suspend fun onSignInSuccess() {
        try {
            appState.onSuccessfulLogin()
            enablePushNotificationsUseCase.enable(false)
            withContext(dispatchers.main()) {
                biometricState.setValue(BiometricState.Loading(false))
            }
            // True only when the use case allows biometric login and the toggle is still off, so
            // the view offers to turn biometrics on at most until they are enabled.
            val canShowDialog = shouldShowBiometricPrompt()
            withContext(dispatchers.main()) {
                biometricState.setValue(BiometricState.Success(canShowDialog))
            }
        }catch (e: Exception) {
            onSignInFailed(e)
        }
    }

    /**
     * Lock errors (password, passcode or account) go to appState.onAccountLocked instead of
     * stepUpState, so the view sees only Loading(false) for them.
     */
    private suspend fun onStepUpFailed(error: Exception) {
        withContext(dispatchers.main()) {
            stepUpState.setValue(StepUpState.Loading(false))
            if (error is Unknown) {
                events.postValue(true)
            } else if(error is NewDayException) {
                if(error !is AccountPasswordLocked && error !is AccountPasscodeLocked && error !is AccountLocked) {
                    stepUpState.setValue(StepUpState.Error(error))
                } else {
                    appState.onAccountLocked()
                }
            }
        }
    }
    /**
     * Account details are refreshed before the session is marked authenticated, so StepUpSuccess
     * is emitted only after both calls have returned.
     */
    private suspend fun onStepUpSuccess() {
        try {
            getAccountDetailsUseCase.execute(true)
            appState.markAuthenticated()
            withContext(dispatchers.main()) {
                stepUpState.setValue(StepUpState.StepUpSuccess)
            }
        } catch (e: Exception) {
            // Failures here are logged and then reported through onStepUpFailed.
            logger.logError(e)
            onStepUpFailed(e)
        }
    }

    /**
     * With canShowBioOption the biometric result finishes a step-up; otherwise the device is bound
     * or validated before the normal sign-in handling, and failures go to the matching handler.
     */
    private fun signInWithBiometric(){
        viewModelScope.launch {
            try {
                biometricState.postValue(BiometricState.Loading(true))
                signInBiometricUseCase.execute(Unit)
                if (canShowBioOption) {
                    onStepUpSuccess()
                } else {
                    deviceBinder.bindOrValidateDevice()
                    onSignInSuccess()
                }
            } catch (e: Exception) {
                if(canShowBioOption) {
                    onStepUpFailed(e)
                }else {
                    onSignInFailed(e)
                }
            }
        }
    }

    private fun updateSCABiometricFailure() {
        viewModelScope.launch {
            // errorResponse is never set, so nothing is reported here
            var errorResponse: Exception? = null
            errorResponse?.let {
                when {
                    errorResponse is Unknown -> {
                        events.postValue(true)
                    }
                    errorResponse is NewDayException && errorResponse is AccountLocked -> {
                        scaFailureSignal.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Example: login allowed and toggle off gives true; toggle already on gives false whatever the
     * use case says.
     */
    private fun shouldShowBiometricPrompt(): Boolean {
        return canShowBiometricPromptUseCase.isBiometricLoginAllowed(Unit)
                && !featureToggles.isBiometricEnabled()
    }

    fun getResetPasscodeUrl(): String {
        var key = "reset_passcode_mastercard"
        // Blocks the calling thread until the card type is read; a store card selects
        // "reset_passcode", any other card type keeps the default key.
        runBlocking {
            appState.getAccountCardType().let {
                if (it == CardType.storeCard) {
                    key = "reset_passcode"
                }
            }
        }
        return remoteConfig.getUrl(key)
    }

    fun isDigitsLoaded(): Boolean {
        return digitsState.getValue() is DigitsState.Success
    }

    fun incrementBioCancelCount() {
        incrementBioCancelCountUseCase.clearAppData(Unit)
    }

    fun resetBioState() {
        resetBioStateUseCase.disableFeatures(Unit)
    }

    fun clearNavigationEvent() {
        biometricsEvent.clear()
    }

    /**
     * index is one-based while passcodeIndexes is zero-based. Example: indexes [0,3,5] and
     * setPasscodeDigit(4, "7") find 3 at order 1, so passcodeValue[1] = 7. Positions not asked for
     * are ignored, and text that is not a number stores null. This needs a loaded challenge,
     * because reading an unset lateinit throws.
     */
    fun setPasscodeDigit(index: Int, value: String?) {
        val orderIndex = passcodeIndexes.indexOf(index - 1)
        if(orderIndex >= 0) {
            passcodeValue[orderIndex] = value?.toIntOrNull()
            updateCanSubmitPasscode()
        }
    }

    /**
     * Only Success and Dismissed are handled; any other result is ignored.
     */
    fun handleResult(result: AuthResult) {
        if(result is AuthResult.Success) {
            signInWithBiometric()
        } else if (result is AuthResult.Dismissed) {
            updateSCABiometricFailure()
        }
    }



    /**
     * Takes the whole answer from the entry view: one slot per requested digit, in challenge order.
     */
    fun updateCode(code: Array<Int?>) {
        if (this::passcodeIndexes.isInitialized) {
            // copyOf pads with null or truncates to the challenge size. Example: three requested
            // digits and code [1,2] give [1,2,null]. canSubmitPasscode is not recomputed here.
            passcodeValue = code.copyOf(passcodeIndexes.size)
        }
    }

    /**
     * The answer so far, or an empty array while no digit has been entered.
     */
    fun currentPasscode(): Array<Int?> =
        if (this::passcodeValue.isInitialized && passcodeValue.any { it != null }) passcodeValue else emptyArray()

    /**
     * Does nothing before a challenge has loaded, and does not reset canSubmitPasscode.
     */
    fun clearPasscodeValue() {
        if(this::passcodeIndexes.isInitialized) {
            this.passcodeValue = arrayOfNulls(passcodeIndexes.size)
        }
    }

    fun storeBoundTokenWhenBioEnabled() {
        storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
    }

    /**
     * Read by loadPasscodeDigits, submitPasscode and signInWithBiometric to pick the step-up or
     * the sign-in route.
     */
    fun setBioOptionState(canShowBioOption: Boolean, passcodeLength: Int) {
        this.canShowBioOption = canShowBioOption
        this.passcodeLength = passcodeLength
    }

    /**
     * Sends the given answer, not passcodeValue, together with passcodeIndexes and passcodeKey, so
     * a challenge has to have loaded first.
     */
    fun submitPasscode(answer: Array<out Int?>) {
        viewModelScope.launch {
            var isSuccess = false
            var lastExceptionCaught: Exception? = null
            biometricState.postValue(BiometricState.Loading(true))
            val passcodePayload = PasscodePayload(passcodeIndexes, answer, passcodeKey)
            try {
                // The step-up answer is used only when both conditions hold; its result's success
                // flag is taken as the outcome.
                if (canShowBioOption && passcodeLength == 1002) {
                    isSuccess = answerPasscodeChallengeStepUpUseCase.execute(passcodePayload).success
                } else {
                    isSuccess = signInPasscodeUseCase.execute(passcodePayload)
                }
            }catch (e: Exception) {
                lastExceptionCaught = e
            }
            // The outcome has three cases: success continues login, false with no exception only
            // logs and clears loading, and an exception logs and goes to the failure handler for
            // the current route.
            if(isSuccess == true) {
                analytics.trackEvent(
                    if (isSuccess == true) "Passcode_Successful" else "Passcode_Unsuccessful"
                )
                if (canShowBioOption) {
                    onStepUpSuccess()
                } else {
                    deviceBinder.bindOrValidateDevice()
                    // The bound token is stored only when biometrics are already on, and this
                    // happens before onSignInSuccess records the login.
                    if(featureToggles.isBiometricEnabled()) {
                        storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
                    }
                    onSignInSuccess()
                }
            } else if (lastExceptionCaught == null) {
                analytics.trackEvent("Passcode_Unsuccessful")
                biometricState.postValue(BiometricState.Loading(false))
            }
            lastExceptionCaught?.let {
                analytics.trackEvent("Passcode_Unsuccessful")
                if (canShowBioOption) {
                    onStepUpFailed(it)
                } else {
                    onSignInFailed(it)
                }
            }
        }
    }

    fun switchUser() {
        viewModelScope.launch {
            // Runs on the IO dispatcher so appState.switchUser does not block the main thread.
            withContext(dispatchers.io()) {
                appState.switchUser()
            }
        }
    }

    fun updateCanSubmitPasscode() {
        if(this::passcodeValue.isInitialized) {
            // True only when no slot is null, that is, when every requested digit has been
            // entered.
            canSubmitPasscode.setValue(passcodeValue.contains(null).not())
        }else {
            canSubmitPasscode.setValue(false)
        }
    }

    fun loadPasscodeDigits() {
        // Fetches only when no challenge is held yet or it is empty, so repeated calls (for
        // example after rotation) keep the digits already entered.
        if (!::passcodeIndexes.isInitialized || passcodeIndexes.isEmpty()) {
            viewModelScope.launch {
                var passcode: PasscodeChallenge? = null
                var errorResponse: Exception? = null
                digitsState.postValue(DigitsState.Loading(true))
                try {
                    if (canShowBioOption && passcodeLength == 1002) {
                        passcode = getPasscodeChallengeStepUpUseCase.refreshSession(Unit)
                    } else {
                        passcode = getDigitsUseCase.signOut(Unit)
                    }
                } catch (e: Exception) {
                    errorResponse = e
                }
                passcode?.let {
                    withContext(dispatchers.main()) {
                        digitsState.setValue(DigitsState.Loading(false))
                        // Indexes, key and a fresh all-null answer array are replaced together on
                        // the main thread before Success is emitted, so observers never see a
                        // half-updated challenge.
                        passcodeIndexes = it.passcodeMask.requiredIndexes
                        passcodeKey = it.metaInfo.passcodeIndexesKey
                        passcodeValue = arrayOfNulls(passcodeIndexes.size)
                        digitsState.setValue(
                            DigitsState.Success(
                                passcodeIndexes,
                                it.metaInfo.length,
                                featureToggles.isBiometricEnabled()
                            )
                        )
                    }
                }
                errorResponse?.let {
                    withContext(dispatchers.main()) {
                        digitsState.setValue(DigitsState.Loading(false))
                        //Error cases
                        if (it is NewDayException) {
                            digitsState.setValue(DigitsState.Error(it))
                        } else {
                            events.postValue(true)
                        }
                    }
                }
            }
        }
    }
}
