package uk.co.alviro.creditcard.feature_authentication.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import chat.ChatSessionController
import chat.ChatSessionController.ChatSessionState
import app.core2.DeviceBinder2
import app.passcode3.PasscodePayload
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.FeatureToggles
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import dispatch.Dispatchers
import appstate.AppStateContract
import uk.co.alviro.android.dataclasses.PasscodeOtpInput
import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.OTPIncomplete
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.core.utils.toIntegerArray
import uk.co.alviro.creditcard.feature_authentication.usecase.CheckAccountUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.ResendOtpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SendOtpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInPasscodeOtpUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignInPasscodeUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SignOutUseCase
import uk.co.alviro.creditcard.feature_authentication.usecase.SubmitSecurityAnswerUseCase
import uk.co.alviro.creditcard.shared_usecases.AppResetUseCase
import uk.co.alviro.creditcard.shared_usecases.BiometricLoginUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnablePushNotificationsUseCase
import play.integrity.IntegrityHelper
import play.integrity.SafetyNetHelper
import yq.RetryTimer
import java.util.Locale

class LoginPSD2ViewModel(
    private val appState: AppStateContract,
    private val loginUseCase: SubmitSecurityAnswerUseCase,
    private val verifyUsernameUseCase: CheckAccountUseCase,
    private val getDigitsUseCase: SignOutUseCase,
    private val signInPasscodeUseCase: SignInPasscodeUseCase,
    private val signInPasscodeOtpUseCase: SignInPasscodeOtpUseCase,
    private val incrementBioCancelCountUseCase: AppResetUseCase,
    private val storeBoundTokenWhenBioEnabledUseCase: EnableFeaturesUseCase,
    private val requestOTPUseCase: SendOtpUseCase,
    private val deviceBinder: DeviceBinder2,
    private val reSendOTPUseCase: ResendOtpUseCase,
    private val acquisitionActivityProvider: ActivityNavigator,
    private val usersPermissions: PermissionsProvider,
    private val analytics: Analytics,
    private val chatProvider: ChatSessionController,
    private val enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    private val dispatchers: Dispatchers,
    private val remoteConfig: RemoteConfig,
    private val canShowBiometricPromptUseCase: BiometricLoginUseCase,
    private val featureToggles: FeatureToggles,
    private val integrityHelper: IntegrityHelper,
    private val safetyNetHelper: SafetyNetHelper,
) : BaseViewModel() {

    /**
     * This is the fixed OTP code length. It sizes passcodeDigits and is checked by
     * validatePasscode.
     */
    object PasscodeConfig {
        val passcodeLength = 6
    }

    sealed class PageState {
        data class Login(val fromBack: Boolean = false) : PageState()
        data class Choose(val fromBack: Boolean = false) : PageState()

        class PasscodeStep : PageState()
        class PasswordState : PageState()
        class OtpState : PageState()
        class WarningState : PageState()
    }

    sealed class NumberType {
        class MobileNumber : NumberType()
        class LandlineNumber : NumberType()
        class InvalidNumber : NumberType()
        class DefaultNumber : NumberType()
        class NoNumber : NumberType()
    }

    sealed class LoginResult {
        data class Loading(val isLoading: Boolean) : LoginResult()
        data class Success(val canShowBioDialog: Boolean) : LoginResult()
        data class Error(val error: NewDayException) : LoginResult()
    }

    sealed class OtpRequestState {
        data class Loading(val isLoading: Boolean) : OtpRequestState()
        class Idle : OtpRequestState()
        data class Error(val error: NewDayException) : OtpRequestState()
    }

    sealed class PasscodeState {
        data class Success(val indexes: IntArray, val length: Int) : PasscodeState()
        data class Loading(val isLoading: Boolean) : PasscodeState()
        data class Error(val error: NewDayException) : PasscodeState()
    }

    sealed class WarningType {
        class WrongPasscodeWarning : WarningType()
        class OtpLimitWarning : WarningType()
        class UpdateWarning : WarningType()
        class LockedWarning : WarningType()
        class NoWarning : WarningType()
        class NoPhoneWarning : WarningType()
    }

    sealed class UiEvent {
        object Dismiss : UiEvent()
    }

    data class UrlToOpen(val url: String, val shouldOpenExternalBrowser: Boolean)

    enum class DialogType { CallDialer }

    data class ChatButtonVisibility(
        val isVisible: Boolean,
        val hasUnreadMessages: Boolean
    )

    /**
     * This holds the server-provided length for the store card passcode, and is 0 until fetched.
     * It is separate from PasscodeConfig.passcodeLength.
     */
    private var passcodeLength = 0
    private var previousPage: PageState? = null

    var showInlineError = false
    var firstAttempt = true
        private set
    private val retryTimer = RetryTimer()
    var canShowHelp = true
    var showChatHelp = true
    var passcodeSessionId: String? = null
    /**
     * One slot per OTP digit; null means not entered yet.
     */
    var passcodeDigits = arrayOfNulls<Int?>(PasscodeConfig.passcodeLength)
    lateinit var passcodeIndexes: IntArray
    lateinit var passcodeValue: Array<Int?>
    lateinit var passcodeKey: String

    var password = ""

    var isStoreCardUser = false
        private set

    val pageState = MutableLiveData<PageState>()
    val inputError = MutableLiveData<Boolean>()
    val passcodeInput = MutableLiveData<PasscodeState>()
    val processing = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<LoginResult>()
    val warningType = MutableLiveData<WarningType>()
    val numberType = MutableLiveData<NumberType?>()
    val numberTypeInvalid = MutableLiveData<Boolean>()
    val passcodeComplete = MutableLiveData<Boolean>()
    val usernameValid = MutableLiveData(false)
    val passcodeValid = MutableLiveData(false)
    val showBioPrompt = MutableLiveData<Boolean>()
    val remainingAttempts = MutableLiveData<Int>()
    var emailAddress: String = ""
    val passcodeRequired = MutableLiveData<Boolean>()


    var username: String = ""
    var phoneNumber: String = ""
    var cardType = CardType.mastercard
    var phoneType: PhoneType? = null

    val dialogType = MutableLiveData<DialogType>()
    val urlToOpen = SingleLiveEvent<UrlToOpen>()
    val showBiometricSetup = SingleLiveEvent<Boolean>()
    val passcodeError = SingleLiveEvent<Unit>()
    val passwordSubmitting = MutableLiveData<Boolean>()
    val passwordInput = MutableLiveData<String>()

    val chatButtonVisibility: LiveData<ChatButtonVisibility> =
        chatProvider.stateLiveData.map { toChatButtonVisibility(it) }

    val uiEvent = MutableLiveData<UiEvent>()

    init {
        pageState.value = PageState.Login()
        cardType = CardType.mastercard
        phoneType = null
        warningType.value = WarningType.NoWarning()
        numberType.value = NumberType.LandlineNumber()
        // This starts at 5 until the server reports a count through InvalidRequest.
        remainingAttempts.value = 5
        passcodeRequired.value = false
        isStoreCardUser = appState.isBrandEnabled()
    }

    private fun buildPasscodeOtpInput(): PasscodeOtpInput? {
        val payload = PasscodePayload(passcodeIndexes, passcodeValue, passcodeKey)
        // Six entered digits such as 1,2,3,4,5,6 become "123456".
        val digits = passcodeDigits.joinToString("")

        val deviceInfo = deviceBinder.deviceInfo
        // If no "description" entry exists, the device is described as "unknown".
        val description = deviceInfo.find { it.key == "description" }?.value
        val deviceDescription = description ?: "unknown"

        // With no session id, no input is built and the caller sends nothing.
        return passcodeSessionId?.let {
            PasscodeOtpInput(
                passcodeDigits = payload.toPasscodeDigits(),
                indexKey = payload.indexKey,
                passcodeSessionId = it,
                input = digits,
                deviceInfo = deviceInfo,
                deviceDescription = deviceDescription
            )
        }
    }

    /**
     * The steps run in order, and any exception stops the rest: login state, push registration,
     * device binding, integrity check, then the biometric decision. Loading(false) is set before
     * the outcome. A NewDayException becomes an Error result; anything else only raises the
     * generic events flag.
     */
    @Suppress("SwallowedException")
    private suspend fun onSuccessfulLogin() = withContext(dispatchers.io()) {
        try {
            appState.onSuccessfulLogin()
            enablePushNotificationsUseCase.execute(false)
            deviceBinder.bindDevice()
            runIntegrityCheck()
            val canShowBioDialog = shouldShowBiometricPrompt()
            loginResult.value = LoginResult.Success(canShowBioDialog)
        } catch (e: Exception) {
            loginResult.value = LoginResult.Loading(false)
            when (e) {
                is NewDayException -> loginResult.value = LoginResult.Error(e)
                else -> events.postValue(true)
            }
        }
    }

    private fun hasWrongPasscodeWarning(): Boolean {
        return warningType.value is WarningType.WrongPasscodeWarning
    }

    private fun continueMastercardFlow() {
        // After a wrong-passcode warning, or for a store card user, the Choose page is skipped and
        // an OTP is requested again with the current phoneType.
        if (hasWrongPasscodeWarning() || isStoreCardUser) {
            submitOTPDeliveryOption()
        } else {
            showChoosePage()
        }
    }

    private fun processPasscodeInputForStorecardUser() {
        val passcodeStorePayload = PasscodePayload(passcodeIndexes, passcodeValue, passcodeKey)
        viewModelScope.launch {
            withContext(dispatchers.io()) {
                verifyStorecardPasscode(passcodeStorePayload)
            }
        }
    }

    private suspend fun verifyStorecardPasscode(payload: PasscodePayload) {
        try {
            signInPasscodeUseCase.execute(payload)
            onSuccessfulLogin()
        } catch (e: NewDayException) {
            loginResult.postValue(LoginResult.Error(e))
        }
    }

    private fun resendOTPCode() {
        viewModelScope.launch {
            withContext(dispatchers.io()) {
                resendOtpRequest()
            }
        }
    }

    private suspend fun resendOtpRequest() {
        try {
            reSendOTPUseCase.execute(phoneType)
            // This is set only after the resend succeeds, so a failed resend can be retried.
            firstAttempt = false
        } catch (e: NewDayException) {
            loginResult.postValue(LoginResult.Error(e))
        }
    }

    private fun getPasscodeDigitForStoreCard() {
        viewModelScope.launch {
            withContext(dispatchers.io()) {
                fetchPasscodeDigitsForStoreCard()
            }
        }
    }

    private suspend fun fetchPasscodeDigitsForStoreCard() {
        try {
            val digits = getDigitsUseCase.execute(username)
            passcodeIndexes = digits.indexes
            passcodeKey = digits.key
            // On failure the previous indexes, key and length are kept, and only passcodeInput
            // reports the error.
            passcodeLength = digits.length
        } catch (e: NewDayException) {
            passcodeInput.postValue(PasscodeState.Error(e))
        }
    }

    private fun showChoosePage() {
        navigateToPage(PageState.Choose())
    }

    private suspend fun runIntegrityCheck() {
        if (usersPermissions.isIntegrityApiEnabled()) {
            integrityHelper.verify()
        } else {
            safetyNetHelper.doSNCheck()
        }
    }

    private fun handleRemainingAttempts(error: NewDayException) {
        if (error is InvalidRequest) {
            // Only InvalidRequest can carry a count, and a null count leaves the shown value (5 at
            // start) unchanged.
            error.remainingAttempts?.let { remainingAttempts.value = it.toInt() }
        }
    }

    private fun shouldShowBiometricPrompt(): Boolean {
        // The prompt is allowed only when biometric login is permitted and the feature toggle is
        // off.
        return canShowBiometricPromptUseCase.isBiometricLoginAllowed(Unit) && !featureToggles.isBiometricEnabled()
    }

    fun navigateToPage(page: PageState) {
        // The page being left is remembered for advanceToLoginPage. A Choose page is stored with
        // fromBack = true so that it is recognised and shown as a back navigation.
        previousPage = pageState.value
        if (previousPage is PageState.Choose) {
            previousPage = (previousPage as PageState.Choose).copy(fromBack = true)
        }
        pageState.value = page
    }

    fun logoutOrion() {
        viewModelScope.launch {
            acquisitionActivityProvider.awaitResult()
        }
    }

    fun toChatButtonVisibility(chatState: ChatSessionState) = with(
        chatProvider.reduceState(
            chatState
        )
    ) {
        // The button is visible only when reduceState returns a state and the user has
        // permissions. A null state counts as no unread messages.
        ChatButtonVisibility(
            isVisible = this != null && usersPermissions.isUnauthenticatedChatEnabled(),
            hasUnreadMessages = this?.hasUnreadMessages == true
        )
    }

    fun incrementBioCancelCount() {
        incrementBioCancelCountUseCase.clearAppData(Unit)
    }

    fun submitOtp() {
        if (!validatePasscode()) {
            loginResult.value = LoginResult.Error(OTPIncomplete())
            return
        }
        submitOTPCodeForMastercard()
    }

    fun setPasscodeDigit(i: Int, value: String?) {
        // i is 1-based: i = 1 writes passcodeDigits[0]. A value outside 1..size throws, and text
        // that is not a number stores null, which marks that slot as empty.
        passcodeDigits[i - 1] = value?.toIntOrNull()
        validatePasscode()
    }

    fun setPasscodeValueByIndex(i: Int, value: String?) {
        // i is a 1-based digit position that is looked up among the requested 0-based indexes.
        // With passcodeIndexes [0, 3, 5], i = 4 finds index 1 and writes passcodeValue[1].
        // Positions that were not requested are ignored. Both lateinit arrays must be set before
        // this is called.
        val index = passcodeIndexes.indexOf(i - 1)
        if (index >= 0) {
            passcodeValue[index] = value?.toIntOrNull()
            updatePasscodeComplete()
        }
    }

    fun updatePasscodeComplete() {
        // The result is true when no requested slot is empty, which includes the case of an empty
        // array.
        passcodeComplete.value = !passcodeValue.any { it == null }
    }

    fun updateUsernameValidity(username: String) {
        usernameValid.value = username.isNotEmpty()
    }

    fun updateCardTypeFromError(error: NewDayException) {
        // A passcode-locked error moves the flow to store card, and an account-locked error moves
        // it to mastercard. Any other error keeps the current card type.
        cardType = when (error) {
            is AccountPasscodeLocked -> CardType.storeCard
            is AccountLocked -> CardType.mastercard
            else -> cardType
        }
    }

    fun continueLoginFlow() = when (cardType) {
        CardType.mastercard -> {
            continueMastercardFlow()
        }
        CardType.storeCard -> {
            processPasscodeInputForStorecardUser()
        }
        else -> {
            // no-op
        }
    }

    fun maybeShowBiometricSetup() {
        retryTimer.reset()
        if (retryTimer.isExpired() && usersPermissions.isUnauthenticatedChatEnabled() && chatProvider.isChatActive()) {
            showBiometricSetup.value = true
        }
    }

    fun resendOrShowWarning() {
        // The first call resends the code. Once a resend has succeeded, firstAttempt is false and
        // later calls show OtpLimitWarning and hide the bio prompt instead. If the resend fails,
        // firstAttempt stays true.
        if (!firstAttempt) {
            showWarning(WarningType.OtpLimitWarning())
            setShowBioPrompt(false)
        } else {
            resendOTPCode()
        }
    }

    fun advanceLoginStep() {
        // isStoreCardUser comes from appState at construction and takes priority over cardType. A
        // cardType other than mastercard or storeCard changes nothing.
        when {
            isStoreCardUser -> {
                pageState.value = PageState.Login()
                usernameValid.value = true
            }
            isStoreCard() -> pageState.value = PageState.PasswordState()
            isMastercard() -> {
                pageState.value = PageState.PasscodeStep()
                resetPasscodeValues()
                updatePasscodeComplete()
            }
        }
    }

    fun updateNumberType() {
        val phoneType = when {
            // Chat help plus help gives Mobile, help alone gives Landline, and neither gives
            // Invalid.
            canShowHelp && showChatHelp -> NumberType.MobileNumber()
            canShowHelp -> NumberType.LandlineNumber()
            else -> NumberType.InvalidNumber()
        }
        setNumberType(phoneType)
    }

    fun resetPasscodeValues() {
        // This does nothing before the indexes are fetched. Otherwise it gives one empty slot per
        // requested index, so passcodeComplete becomes false unless no index was requested.
        if (::passcodeIndexes.isInitialized) {
            passcodeValue = arrayOfNulls(passcodeIndexes.size)
        }
    }

    fun advanceToLoginPage() {
        // This is data-class equality, so it matches only Choose(fromBack = true), which is how
        // navigateToPage records a Choose page. Coming back from it drops the phone choice and
        // recomputes numberType.
        if (previousPage == PageState.Choose(true)) {
            phoneType = null
            updateNumberType()
        }
        // Only Login(fromBack = false) is matched. It is re-shown as Login(fromBack = true).
        if (previousPage == PageState.Login()) {
            previousPage = (previousPage as PageState.Login).copy(fromBack = true)
        }
        pageState.value = previousPage
    }

    fun showCallDialer() {
        dialogType.value = DialogType.CallDialer
    }

    fun trackWarningAnalytics() {
        when (warningType.value) {
            is WarningType.WrongPasscodeWarning -> analytics.trackEvent(
                "LoginPSD2Wrong",
                "Review"
            )
            is WarningType.LockedWarning -> analytics.trackEvent(
                "LoginPSD2Locked",
                "Reset"
            )
            is WarningType.OtpLimitWarning -> analytics.trackEvent(
                "LoginPSD2OTPLimit",
                "Call"
            )
            is WarningType.UpdateWarning -> analytics.trackEvent(
                "LoginPSD2Update",
                "Call"
            )
            is WarningType.NoPhoneWarning -> analytics.trackEvent(
                "LoginPSD2NoPhone",
                "Call"
            )
            is WarningType.NoWarning, null -> {
                // no-op
            }
        }
    }

    fun trackContinueEvent() {
        when (pageState.value) {
            is PageState.Login ->
                analytics.trackEvent(
                    "LoginPSD2Username",
                    "Continue"
                )
            is PageState.PasscodeStep ->
                analytics.trackEvent(
                    "LoginPSD2Passcode",
                    "Continue"
                )
            is PageState.OtpState ->
                analytics.trackEvent(
                    "LoginPSD2OTP",
                    "Continue"
                )
            is PageState.PasswordState ->
                analytics.trackEvent(
                    "LoginPSD2Password",
                    "Continue"
                )
            is PageState.WarningState, null -> {
                // no-op
            }
            is PageState.Choose -> when (phoneType) {
                PhoneType.landline ->
                    analytics.trackEvent(
                        "LoginPSD2Auth",
                        "Call"
                    )
                PhoneType.mobile ->
                    analytics.trackEvent(
                        "LoginPSD2Auth",
                        "Text"
                    )
                else -> {
                    // no-op
                }
            }
        }
    }

    fun trackPageView(state: PageState) {
        when (state) {
            is PageState.Login -> analytics.trackScreen("LoginPSD2Username")
            is PageState.PasswordState -> analytics.trackScreen("LoginPSD2Password")
            is PageState.PasscodeStep -> analytics.trackScreen("LoginPSD2Passcode")
            is PageState.Choose -> analytics.trackScreen("LoginPSD2Auth")
            is PageState.OtpState -> analytics.trackScreen("LoginPSD2OTP")
            is PageState.WarningState -> {
                // no page view for the warning page
            }
        }
    }

    fun storeBoundToken() {
        storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
    }

    fun emitUiEvent(state: UiEvent) {
        uiEvent.value = state
    }

    fun showPasscodeStep() {
        navigateToPage(PageState.PasscodeStep())
        // passcodeIndexes must already have been fetched; reading an unset lateinit throws.
        passcodeInput.value = PasscodeState.Success(
            indexes = passcodeIndexes,
            length = passcodeLength
        )
    }

    fun setPasscodeDigitsFrom(code: IntArray) {
        // The length is not checked here; validatePasscode rejects any code whose length is not
        // PasscodeConfig.passcodeLength.
        passcodeDigits = code.toIntegerArray()
    }

    fun setNumberType(numberType: NumberType) {
        // The old value is read before it is overwritten. The flag is true only when the type
        // moves from Mobile or Landline to Invalid, and a second Invalid in a row clears it.
        numberTypeInvalid.value =
            (this.numberType.value is NumberType.MobileNumber || this.numberType.value is NumberType.LandlineNumber) &&
                numberType is NumberType.InvalidNumber
        this.numberType.value = numberType
    }

    fun updatePhoneType(phoneType: PhoneType?) {
        this.phoneType = phoneType
    }

    fun getResetPasscodeText(): String {
        // The reset text key depends on the card type.
        val keyRemoteConfig = with(isMastercard()) {
            if (this) "reset_passcode_mastercard" else "reset_passcode"
        }
        return remoteConfig.getUrl(keyRemoteConfig)
    }

    fun showWarning(warningType: WarningType) {
        this.warningType.value = warningType
        navigateToPage(PageState.WarningState())
    }

    fun openRegistration() {
        analytics.trackEvent("LoginPSD2Username", "Signup")

        // The brand is lowercased with a fixed locale, so the comparison does not depend on the
        // device language. That brand opens its registration URL in an external browser; other
        // brands open the "register" config value in-app.
        urlToOpen.value = if (remoteConfig.brandKey == "NewPay".lowercase(Locale.UK)) {
            UrlToOpen(
                url = remoteConfig.getRegistrationUrl(),
                shouldOpenExternalBrowser = true
            )
        } else {
            UrlToOpen(
                url = remoteConfig.getUrl("register"),
                shouldOpenExternalBrowser = false
            )
        }
    }

    fun isStoreCard() = cardType == CardType.storeCard

    fun submitOTPCodeForMastercard() {
        viewModelScope.launch {
            try {
                loginResult.value = LoginResult.Loading(true)
                // buildPasscodeOtpInput gives null until submitOtpDeliveryOptionRequest has stored
                // a passcodeSessionId; in that case nothing is sent and the coroutine ends here.
                val passcodeOtpInput = buildPasscodeOtpInput() ?: return@launch
                signInPasscodeOtpUseCase.execute(passcodeOtpInput)
                onSuccessfulLogin()
            } catch (e: Exception) {
                loginResult.value = LoginResult.Loading(false)
                // Any failure here, server or otherwise, switches numberType to NoNumber.
                numberType.postValue(NumberType.NoNumber())
                // The branches are tried in order, so Unknown is matched before the general
                // NewDayException branch and only posts the events flag, with no Error result.
                when (e) {
                    is Unknown -> events.postValue(true)
                    is NewDayException -> {
                        // A rejected code clears all six entered digits, so validatePasscode stays
                        // false until the whole code is typed again.
                        passcodeDigits = arrayOfNulls(PasscodeConfig.passcodeLength)
                        handleRemainingAttempts(e)
                        loginResult.value = LoginResult.Error(e)
                        handleRemainingAttempts(e)
                    }
                }
            }
        }
    }

    /**
     * The size check matters because setPasscodeDigitsFrom can replace the array. A five-digit
     * code with every slot filled still gives false.
     */
    fun validatePasscode() = (
        !passcodeDigits.any { it == null } &&
            passcodeDigits.size == PasscodeConfig.passcodeLength
        )
        .also {
            passcodeValid.value = it
        }

    fun submitOTPDeliveryOption() {
        viewModelScope.launch {
            withContext(dispatchers.io()) {
                submitOtpDeliveryOptionRequest()
            }
        }
    }

    private suspend fun submitOtpDeliveryOptionRequest() {
        try {
            passcodeSessionId = requestOTPUseCase.execute(phoneType)
        } catch (e: NewDayException) {
            loginResult.postValue(LoginResult.Error(e))
        }
    }

    fun submitPasswordForStoreCard() {
        // An empty or missing password is never submitted; it only clears passcodeError.
        if (passwordInput.value.isNullOrEmpty()) {
            passcodeError.clear()
        } else {
            viewModelScope.launch {
                withContext(dispatchers.io()) {
                    submitStoreCardPassword()
                }
            }
        }
    }

    private suspend fun submitStoreCardPassword() {
        try {
            loginUseCase.execute(username, passwordInput.value.orEmpty())
            onSuccessfulLogin()
        } catch (e: NewDayException) {
            loginResult.postValue(LoginResult.Error(e))
        }
    }

    fun trackMoreHelp() {
        when (pageState.value) {
            is PageState.Login ->
                analytics.trackEvent(
                    "LoginPSD2Username",
                    "MoreHelp"
                )
            is PageState.PasscodeStep ->
                analytics.trackEvent(
                    "LoginPSD2Passcode",
                    "MoreHelp"
                )
            is PageState.Choose ->
                analytics.trackEvent(
                    "LoginPSD2Auth",
                    "MoreHelp"
                )
            is PageState.OtpState ->
                analytics.trackEvent(
                    "LoginPSD2OTP",
                    "MoreHelp"
                )
            is PageState.PasswordState ->
                analytics.trackEvent(
                    "LoginPSD2Password",
                    "MoreHelp"
                )
            is PageState.WarningState -> {
                when (warningType.value) {
                    is WarningType.WrongPasscodeWarning ->
                        analytics.trackEvent(
                            "LoginPSD2Wrong",
                            "MoreHelp"
                        )
                    is WarningType.OtpLimitWarning ->
                        analytics.trackEvent(
                            "LoginPSD2OTPLimit",
                            "MoreHelp"
                        )
                    is WarningType.UpdateWarning ->
                        analytics.trackEvent(
                            "LoginPSD2Update",
                            "MoreHelp"
                        )
                    is WarningType.NoPhoneWarning ->
                        analytics.trackEvent(
                            "LoginPSD2NoPhone",
                            "MoreHelp"
                        )
                    is WarningType.LockedWarning,
                    is WarningType.NoWarning,
                    null -> {
                        // no-op
                    }
                }
            }
            null -> {
                // no-op
            }
        }
    }

    fun switchUser() {
        // onSwitchUser runs on the main dispatcher before the page is reset to Login.
        viewModelScope.launch(dispatchers.main()) {
            appState.switchUser()
            withContext(dispatchers.io()) {
                switchUserSession()
            }
        }
    }

    private suspend fun switchUserSession() {
        pageState.postValue(PageState.Login())
    }

    fun trackHelpChatNow() {
        analytics.trackEvent("LoginPSD2Username", "UnauthenticatedHelpChatNow")
    }

    fun trackWrongOtpChat() {
        analytics.trackEvent("LoginPSD2OTP", "UnauthenticatedChatWrongOTPPasscode")
    }

    fun trackHelpPopUp() {
        analytics.trackEvent("LoginPSD2Username", "UnauthenticatedHelpPopUp")
    }

    fun verifyUsernameLoginPSD2() {
        viewModelScope.launch {
            withContext(dispatchers.io()) {
                verifyUsernameRequest()
            }
        }
    }

    private suspend fun verifyUsernameRequest() {
        try {
            verifyUsernameUseCase.execute(username)
            // Store card users fetch their passcode digit positions only after the username check
            // passes. Errors from that fetch go to passcodeInput, not loginResult.
            if (isStoreCard()) getPasscodeDigitForStoreCard()
        } catch (e: NewDayException) {
            loginResult.postValue(LoginResult.Error(e))
        }
    }

    fun isMastercard() = cardType == CardType.mastercard

    fun setShowBioPrompt(value: Boolean) {
        showBioPrompt.value = value
    }

    sealed class SubmitState {
        class Idle : SubmitState()
        data class Loading(val isLoading: Boolean) : SubmitState()
        data class Error(val error: NewDayException) : SubmitState()
    }
}
