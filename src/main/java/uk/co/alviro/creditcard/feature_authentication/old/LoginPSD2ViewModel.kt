/*
 * Drives a multi-step sign-in screen: username check, store card password, passcode digit entry,
 * choice of phone for a one-time code, code entry and warning pages. Each page change goes through
 * navigateToPage, which records previousPage so that advanceToLoginPage can restore it on back
 * navigation. Background steps run in viewModelScope and report through inputError, processing and
 * loginResult, which loginUiState, chooseUiState and otpUiState map into simpler UI states. A
 * successful code sign-in ends in onSuccessfulLogin, which binds the device, runs an integrity
 * check and decides whether to offer biometrics. The passcode fields (passcodeIndexes,
 * passcodeValue, passcodeKey, passcodeSessionId) are lateinit or nullable and must be set before
 * the passcode and code submissions read them.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.activity.ActivityNavigator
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

/**
 * Holds every collaborator as a constructor property. The internal accessors at the end of the
 * class return some of them under different names: for example, signOutUseCase() returns
 * getDigitsUseCase.
 */
class LoginPSD2ViewModel(
    private val appState: AppStateContract,
    private val loginUseCase: SubmitSecurityAnswerUseCase,
    internal val verifyUsernameUseCase: CheckAccountUseCase,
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

    object PasscodeConfig {
        /**
         * Number of digits in the one-time code. validatePasscode requires passcodeDigits to have
         * exactly this many entries with none null, and passcodeDigits is reset to this many nulls
         * after a failed sign-in or a restart.
         */
        val passcodeLength = 6
    }

    /**
     * Login and Choose are data classes, so equality compares isBackNavigation; advanceToLoginPage
     * relies on this when it compares previousPage with Choose(true) and Login(). The other pages
     * are plain classes: two instances are never equal, so they are matched only by type.
     */
    sealed class PageState {
        data class Login(val isBackNavigation: Boolean = false) : PageState()
        data class Choose(val isBackNavigation: Boolean = false) : PageState()

        class Passcode : PageState()
        class StoreCardPassword : PageState()
        class EnterCode : PageState()
        class Warning : PageState()
    }

    /**
     * Plain classes matched by type. setNumberType raises numberTypeInvalid only when the value
     * moves from MobileNumber or LandlineNumber to InvalidNumber.
     */
    sealed class NumberType {
        class MobileNumber : NumberType()
        class LandlineNumber : NumberType()
        class InvalidNumber : NumberType()
        class DefaultNumber : NumberType()
        class NoNumber : NumberType()
    }

    /**
     * Status of the code sign-in, written by submitOtp, submitOTPCodeForMastercard and
     * onSuccessfulLogin; otpUiState maps each case one to one.
     */
    sealed class LoginResult {
        data class LoginLoading(val isLoading: Boolean) : LoginResult()
        data class LoginSuccess(val canShowBioDialog: Boolean) : LoginResult()
        data class LoginError(val error: NewDayException) : LoginResult()
    }

    /**
     * Carried by inputError for the username check; loginUiState turns OtpRequestIdle into
     * LoginUiState.Success.
     */
    sealed class OtpRequestState {
        data class OtpRequestLoading(val isLoading: Boolean) : OtpRequestState()
        class OtpRequestIdle : OtpRequestState()
        data class OtpRequestError(val error: NewDayException) : OtpRequestState()
    }

    /**
     * Published on passcodeInput. showPasscodeStep sends PasscodeSuccess with the passcode
     * positions to ask for and the length set through updatePasscodeLength.
     */
    sealed class PasscodeState {
        data class PasscodeSuccess(val indexes: IntArray, val length: Int) : PasscodeState()
        data class PasscodeLoading(val isLoading: Boolean) : PasscodeState()
        data class PasscodeError(val error: NewDayException) : PasscodeState()
    }

    /**
     * Selects the warning page variant and the analytics names in trackWarningAnalytics and
     * trackMoreHelp. A WrongPasscodeWarning also makes continueMastercardFlow send the code
     * straight away instead of showing the chooser.
     */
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

    /**
     * openExternally is true only for the registration URL that openRegistration picks when the
     * brand key matches.
     */
    data class UrlToOpen(val url: String, val openExternally: Boolean)

    enum class DialogType { CallDialer }

    /**
     * Built by toChatButtonVisibility from each chat session state.
     */
    data class ChatButtonVisibility(
        val isVisible: Boolean,
        val hasUnreadMessages: Boolean
    )

    /**
     * Length sent with PasscodeSuccess. It starts at 0 and changes only through
     * updatePasscodeLength, so showPasscodeStep reports 0 until that has been called.
     */
    private var passcodeLength = 0
    /**
     * Page shown before the last navigateToPage call; a Choose page is stored as Choose(true).
     * advanceToLoginPage shows this page again.
     */
    private var previousPage: PageState? = null

    var showInlineError = false
    /**
     * Cleared after a resend leaves processing at SubmitIdle. Once it is false,
     * resendOrShowWarning shows the OTP limit warning instead of resending.
     */
    var firstAttempt = true
        private set
    private val retryTimer = RetryTimer()
    /**
     * These two flags feed updateNumberType and the hasMobileNumber and hasLandlineNumber getters.
     * Both true gives MobileNumber, canShowHelp alone gives LandlineNumber, and anything else
     * gives InvalidNumber.
     */
    var canShowHelp = true
    var showChatHelp = true
    /**
     * When this is null, buildPasscodeOtpInput returns null and submitOTPCodeForMastercard ends
     * its coroutine without calling the sign-in use case.
     */
    var passcodeSessionId: String? = null
    /**
     * One slot per code digit, filled 1-based through setPasscodeDigit. The slots are joined
     * without separators into the otp string, so [1, 2, 3, 4, 5, 6] becomes "123456".
     */
    var passcodeDigits = arrayOfNulls<Int?>(PasscodeConfig.passcodeLength)
    /**
     * Zero-based passcode positions being asked for. showPasscodeStep, buildPasscodeOtpInput and
     * processPasscodeInputForStorecardUser read it directly, so it must be initialised before any
     * of them runs; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var passcodeIndexes: IntArray
    /**
     * Entered passcode characters, parallel to passcodeIndexes: passcodeValue[k] answers position
     * passcodeIndexes[k]. resetPasscodeValues sizes it to passcodeIndexes and fills it with nulls.
     */
    lateinit var passcodeValue: Array<Int?>
    lateinit var passcodeKey: String

    var password = ""

    /**
     * Set once in init from appState.isBrandEnabled(). advanceLoginStep and continueMastercardFlow
     * check it before cardType.
     */
    var isStoreCardUser = false
        private set

    val pageState = MutableLiveData<PageState>()
    /**
     * Despite its type, this carries the username check status, as loginUiState shows.
     */
    val inputError = MutableLiveData<OtpRequestState>()
    val passcodeInput = MutableLiveData<PasscodeState>()
    /**
     * Carries the status of sending or resending the code; resendOtpRequest reads it after its
     * step completes.
     */
    val processing = MutableLiveData<SubmitState>()
    val loginResult = MutableLiveData<LoginResult>()
    val warningType = MutableLiveData<WarningType>()
    val numberType = MutableLiveData<NumberType?>()
    val numberTypeInvalid = MutableLiveData<Boolean>()
    /**
     * True when every passcodeValue slot is filled; isContinueEnabled exposes it.
     */
    val passcodeComplete = MutableLiveData<Boolean>()
    val usernameValid = MutableLiveData(false)
    val passcodeValid = MutableLiveData(false)
    val showBioPrompt = MutableLiveData<Boolean>()
    /**
     * Starts at 5 and is replaced by the count carried on an InvalidRequest error from the code
     * sign-in.
     */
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
    /**
     * Exposed as passwordMissingEvent; submitPasswordForStoreCard uses it when the password is
     * empty.
     */
    val passcodeError = SingleLiveEvent<Unit?>()
    val passwordSubmitting = MutableLiveData<String>()
    val passwordInput = MutableLiveData<String>()

    /**
     * LiveData.map observes the chat state only while this result has active observers, and
     * recomputes the visibility on each state change.
     */
    val chatButtonVisibility: LiveData<ChatButtonVisibility> =
        chatProvider.getStateLiveData().map { toChatButtonVisibility(it) }

    val uiEvent = MutableLiveData<UiEvent>()

    /**
     * Starts on the username page with no warning, a landline number type, five remaining attempts
     * and no passcode required. cardType and phoneType repeat their declared defaults.
     */
    init {
        pageState.value = PageState.Login()
        cardType = CardType.mastercard
        phoneType = null
        warningType.value = WarningType.NoWarning()
        numberType.value = NumberType.LandlineNumber()
        remainingAttempts.value = 5
        passcodeRequired.value = false
        isStoreCardUser = appState.isBrandEnabled()
    }

    /**
     * Bundles the passcode answers, the joined code digits and the device details into the sign-in
     * request. The description comes from the deviceInfo entry keyed "description" and falls back
     * to "unknown". The payload and digit string are built before the session check, so
     * passcodeIndexes, passcodeValue and passcodeKey must be initialised even when the result is
     * null.
     */
    private fun buildPasscodeOtpInput(): PasscodeOtpInput? {
        val payload = PasscodePayload(passcodeIndexes, passcodeValue, passcodeKey)
        val digits = passcodeDigits.joinToString("")

        val deviceInfo = deviceBinder.getDeviceInfo()
        val description = deviceInfo.find { it.key == "description" }?.value
        val deviceDescription = description ?: "unknown"

        return passcodeSessionId?.let {
            PasscodeOtpInput(
                passcodeDetails = payload.toPasscodeDigits(),
                passcodeIndexesKey = payload.indexKey,
                sessionData = it,
                otp = digits,
                deviceInfo = deviceInfo,
                description = deviceDescription
            )
        }
    }

    /**
     * Runs the post-sign-in steps in order on the io dispatcher, which is why results go out
     * through postValue. LoginSuccess is posted only after appState, push notifications, device
     * binding and the integrity check have all completed, so a throw from any of them stops
     * success being reported. A NewDayException becomes LoginError after LoginLoading(false); any
     * other exception sets the generic events flag instead.
     */
    @Suppress("SwallowedException")
    private suspend fun onSuccessfulLogin() = withContext(dispatchers.io()) {
        try {
            appState.onSuccessfulLogin()
            enablePushNotificationsUseCase.enable(false)
            deviceBinder.bindDevice()
            runIntegrityCheck()
            val canShowBioDialog = shouldShowBiometricPrompt()
            loginResult.postValue(LoginResult.LoginSuccess(canShowBioDialog))
        } catch (e: Exception) {
            loginResult.postValue(LoginResult.LoginLoading(false))
            when (e) {
                is NewDayException -> loginResult.postValue(LoginResult.LoginError(e))
                else -> events.postValue(true)
            }
        }
    }

    private fun hasWrongPasscodeWarning(): Boolean {
        return warningType.value is WarningType.WrongPasscodeWarning
    }

    /**
     * After a wrong-passcode warning, or for a store card brand user, the code is sent straight
     * away using the current phoneType. Otherwise the phone chooser page is shown first.
     */
    private fun continueMastercardFlow() {
        if (hasWrongPasscodeWarning() || isStoreCardUser) {
            submitOTPDeliveryOption()
        } else {
            showChoosePage()
        }
    }

    /**
     * Builds the payload on the calling thread before launching, so the three passcode fields must
     * already be set or this throws before any coroutine starts.
     */
    private fun processPasscodeInputForStorecardUser() {
        val passcodeStorePayload = PasscodePayload(passcodeIndexes, passcodeValue, passcodeKey)
        viewModelScope.launch {
            processPasscodeInputForStorecardUserStep(passcodeStorePayload)
        }
    }

    private fun resendOTPCode() {
        viewModelScope.launch {
            resendOtpRequest()
        }
    }

    /**
     * A resend counts as used only when processing ends at SubmitIdle after the step. A loading or
     * error state leaves firstAttempt true, so resendOrShowWarning will allow another try.
     */
    private suspend fun resendOtpRequest() {
        resendOtpCodeStep()
        if (processing.value is SubmitState.SubmitIdle) {
            firstAttempt = false
        }
    }

    private fun getPasscodeDigitForStoreCard() {
        viewModelScope.launch {
            getPasscodeDigitForStoreCardStep()
        }
    }

    private fun showChoosePage() {
        navigateToPage(PageState.Choose())
    }

    /**
     * Uses the integrity API when the permissions provider enables it, and the SafetyNet check
     * otherwise. Any exception propagates to the catch block in onSuccessfulLogin.
     */
    private suspend fun runIntegrityCheck() {
        if (usersPermissions.isIntegrityApiEnabled()) {
            integrityHelper.verify()
        } else {
            safetyNetHelper.doSNCheck()
        }
    }

    /**
     * Only InvalidRequest errors carry a count; a null count leaves remainingAttempts unchanged.
     * Callers run on the main thread, because this sets value directly.
     */
    private fun handleRemainingAttempts(error: NewDayException) {
        if (error is InvalidRequest) {
            error.remainingAttempts?.let { remainingAttempts.value = it.toInt() }
        }
    }

    /**
     * Biometrics are offered only when the use case allows biometric login and
     * featureToggles.isBiometricEnabled() returns false.
     */
    private fun shouldShowBiometricPrompt(): Boolean {
        return canShowBiometricPromptUseCase.isBiometricLoginAllowed(Unit) && !featureToggles.isBiometricEnabled()
    }

    /**
     * Stores the current page before replacing it, rewriting a Choose page as Choose(true) so that
     * returning to it counts as back navigation and matches the check in advanceToLoginPage.
     * Example: Login, then Choose, then EnterCode leaves previousPage equal to Choose(true).
     */
    fun navigateToPage(page: PageState) {
        previousPage = pageState.value
        if (previousPage is PageState.Choose) {
            previousPage = (previousPage as PageState.Choose).copy(isBackNavigation = true)
        }
        pageState.value = page
    }

    /**
     * Waits in viewModelScope for the navigator's awaitResult; the result is not used.
     */
    fun logoutOrion() {
        viewModelScope.launch {
            acquisitionActivityProvider.awaitResult()
        }
    }

    /**
     * reduceState returns a nullable value. The button is visible only when that value is non-null
     * and unauthenticated chat is enabled; a null value also gives hasUnreadMessages false.
     */
    fun toChatButtonVisibility(chatState: ChatSessionState) = with(
        chatProvider.reduceState(
            chatState
        )
    ) {
        ChatButtonVisibility(
            isVisible = this != null && usersPermissions.isUnauthenticatedChatEnabled(),
            hasUnreadMessages = this?.hasUnreadMessages == true
        )
    }

    /**
     * Reached through onBiometricLoginDeclined; it calls clearAppData on the injected use case.
     */
    fun incrementBioCancelCount() {
        incrementBioCancelCountUseCase.clearAppData(Unit)
    }

    /**
     * An incomplete code is rejected with OTPIncomplete without contacting the server.
     * validatePasscode also refreshes passcodeValid along the way.
     */
    fun submitOtp() {
        if (!validatePasscode()) {
            loginResult.value = LoginResult.LoginError(OTPIncomplete())
            return
        }
        submitOTPCodeForMastercard()
    }

    /**
     * i is 1-based, so i = 1 fills passcodeDigits[0]. Null or non-numeric text stores null, which
     * keeps validatePasscode false. Any i outside 1..passcodeDigits.size throws
     * ArrayIndexOutOfBoundsException.
     */
    fun setPasscodeDigit(i: Int, value: String?) {
        passcodeDigits[i - 1] = value?.toIntOrNull()
        validatePasscode()
    }

    /**
     * i is the 1-based passcode position, looked up in the zero-based passcodeIndexes to find the
     * answer slot. Example: with passcodeIndexes [0, 3, 5] and i = 4, the lookup finds 3 at index
     * 1, so passcodeValue[1] is set. Positions that are not being asked for are ignored.
     */
    fun setPasscodeValueByIndex(i: Int, value: String?) {
        val index = passcodeIndexes.indexOf(i - 1)
        if (index >= 0) {
            passcodeValue[index] = value?.toIntOrNull()
            updatePasscodeComplete()
        }
    }

    /**
     * An empty passcodeValue counts as complete, because any finds no null in it.
     */
    fun updatePasscodeComplete() {
        passcodeComplete.value = !passcodeValue.any { it == null }
    }

    fun updateUsernameValidity(username: String) {
        usernameValid.value = username.isNotEmpty()
    }

    /**
     * AccountPasscodeLocked is checked first, so it selects storeCard even if an error type
     * matched both branches; AccountLocked selects mastercard, and any other error keeps the
     * current card type.
     */
    fun updateCardTypeFromError(error: NewDayException) {
        cardType = when (error) {
            is AccountPasscodeLocked -> CardType.storeCard
            is AccountLocked -> CardType.mastercard
            else -> cardType
        }
    }

    /**
     * Card types other than mastercard and storeCard do nothing.
     */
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

    /**
     * showBiometricSetup fires only when, after the timer is reset, retryTimer.isExpired(),
     * isUnauthenticatedChatEnabled() and isChatActive() all hold, checked in that order.
     */
    fun maybeShowBiometricSetup() {
        retryTimer.reset()
        if (retryTimer.isExpired() && usersPermissions.isUnauthenticatedChatEnabled() && chatProvider.isChatActive()) {
            showBiometricSetup.value = true
        }
    }

    /**
     * Allows one resend. The first call resends; once a resend has ended idle, later calls show
     * OtpLimitWarning and hide the biometric prompt.
     */
    fun resendOrShowWarning() {
        if (!firstAttempt) {
            showWarning(WarningType.OtpLimitWarning())
            setShowBioPrompt(false)
        } else {
            resendOTPCode()
        }
    }

    /**
     * Branch order matters: the brand flag is checked before cardType, so a store card brand user
     * returns to the username page with usernameValid forced true, whatever the card type.
     * Otherwise a store card goes to the password page and a mastercard goes to passcode entry
     * with its answers cleared. Any other card type leaves the page as it is.
     */
    fun advanceLoginStep() {
        when {
            isStoreCardUser -> {
                pageState.value = PageState.Login()
                usernameValid.value = true
            }
            isStoreCard -> pageState.value = PageState.StoreCardPassword()
            isMastercard -> {
                pageState.value = PageState.Passcode()
                resetPasscodeValues()
                updatePasscodeComplete()
            }
        }
    }

    /**
     * Goes through setNumberType, so a drop from a real number type to InvalidNumber raises
     * numberTypeInvalid.
     */
    fun updateNumberType() {
        val phoneType = when {
            canShowHelp && showChatHelp -> NumberType.MobileNumber()
            canShowHelp -> NumberType.LandlineNumber()
            else -> NumberType.InvalidNumber()
        }
        setNumberType(phoneType)
    }

    /**
     * Does nothing until passcodeIndexes has been set.
     */
    fun resetPasscodeValues() {
        if (::passcodeIndexes.isInitialized) {
            passcodeValue = arrayOfNulls(passcodeIndexes.size)
        }
    }

    /**
     * Going back from a previousPage of Choose(true) clears the chosen phone and recomputes the
     * number type. A previousPage of Login() is shown as Login(true), while a stored Login(true)
     * fails that comparison and is shown unchanged. previousPage itself is not moved, so repeated
     * calls show the same page.
     */
    fun advanceToLoginPage() {
        if (previousPage == PageState.Choose(true)) {
            phoneType = null
            updateNumberType()
        }
        if (previousPage == PageState.Login()) {
            previousPage = (previousPage as PageState.Login).copy(isBackNavigation = true)
        }
        pageState.value = previousPage
    }

    fun showCallDialer() {
        dialogType.value = DialogType.CallDialer
    }

    /**
     * Sends one event per warning type, each with its own second label. NoWarning, or no value at
     * all, sends nothing.
     */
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

    /**
     * On the chooser page the event depends on phoneType: landline sends Call, mobile sends Text,
     * and null or any other type sends nothing.
     */
    fun trackContinueEvent() {
        when (pageState.value) {
            is PageState.Login ->
                analytics.trackEvent(
                    "LoginPSD2Username",
                    "Continue"
                )
            is PageState.Passcode ->
                analytics.trackEvent(
                    "LoginPSD2Passcode",
                    "Continue"
                )
            is PageState.EnterCode ->
                analytics.trackEvent(
                    "LoginPSD2OTP",
                    "Continue"
                )
            is PageState.StoreCardPassword ->
                analytics.trackEvent(
                    "LoginPSD2Password",
                    "Continue"
                )
            is PageState.Warning, null -> {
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

    /**
     * Maps each page to its screen name; the isBackNavigation flags on Login and Choose do not
     * affect the name.
     */
    fun trackPageView(state: PageState) {
        when (state) {
            is PageState.Login -> analytics.trackScreen("LoginPSD2Username")
            is PageState.StoreCardPassword -> analytics.trackScreen("LoginPSD2Password")
            is PageState.Passcode -> analytics.trackScreen("LoginPSD2Passcode")
            is PageState.Choose -> analytics.trackScreen("LoginPSD2Auth")
            is PageState.EnterCode -> analytics.trackScreen("LoginPSD2OTP")
            is PageState.Warning -> {
                // no page view for the warning page
            }
        }
    }

    /**
     * Reached through onBiometricLoginEnabled.
     */
    fun storeBoundToken() {
        storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
    }

    fun emitUiEvent(state: UiEvent) {
        uiEvent.value = state
    }

    /**
     * Navigates first, then publishes the positions. The length sent is passcodeLength from
     * updatePasscodeLength, not passcodeIndexes.size.
     */
    fun showPasscodeStep() {
        navigateToPage(PageState.Passcode())
        passcodeInput.value = PasscodeState.PasscodeSuccess(
            indexes = passcodeIndexes,
            length = passcodeLength
        )
    }

    /**
     * Replaces passcodeDigits with a new array the size of code, so a code that is not exactly six
     * digits long makes validatePasscode false.
     */
    fun setPasscodeDigitsFrom(code: IntArray) {
        passcodeDigits = code.toIntegerArray().toList().toTypedArray()
    }

    /**
     * numberTypeInvalid is computed from the old value before the new one is stored. Example:
     * LandlineNumber followed by InvalidNumber gives true; InvalidNumber followed by InvalidNumber
     * gives false.
     */
    fun setNumberType(numberType: NumberType) {
        numberTypeInvalid.value =
            (this.numberType.value is NumberType.MobileNumber || this.numberType.value is NumberType.LandlineNumber) &&
                numberType is NumberType.InvalidNumber
        this.numberType.value = numberType
    }

    fun updatePhoneType(phoneType: PhoneType?) {
        this.phoneType = phoneType
    }

    /**
     * Returns a URL from remote config rather than display text; the key depends on whether the
     * card type is mastercard.
     */
    fun getResetPasscodeText(): String {
        val keyRemoteConfig = with(isMastercard) {
            if (this) "reset_passcode_mastercard" else "reset_passcode"
        }
        return remoteConfig.getUrl(keyRemoteConfig)
    }

    /**
     * warningType is set before navigating, so the warning page and trackWarningAnalytics see the
     * new type.
     */
    fun showWarning(warningType: WarningType) {
        this.warningType.value = warningType
        navigateToPage(PageState.Warning())
    }

    /**
     * When the remote config brand key equals the lowercased literal, the dedicated registration
     * URL opens with openExternally true; otherwise the register URL opens with openExternally
     * false. Lowercasing with Locale.UK keeps the comparison independent of the device locale.
     */
    fun openRegistration() {
        analytics.trackEvent("LoginPSD2Username", "Signup")

        urlToOpen.value = if (remoteConfig.brandKey == "NewPay".lowercase(Locale.UK)) {
            UrlToOpen(
                url = remoteConfig.getRegistrationUrl(),
                openExternally = true
            )
        } else {
            UrlToOpen(
                url = remoteConfig.getUrl("register"),
                openExternally = false
            )
        }
    }

    val isStoreCard get() = cardType == CardType.storeCard

    /**
     * Sets LiveData values directly, because viewModelScope runs on the main thread;
     * onSuccessfulLogin switches to io itself and catches its own exceptions, so failures caught
     * here come from building the request or from execute. Any failure clears loading and sets
     * NoNumber. Unknown is matched before NewDayException, so it raises the generic events flag;
     * other NewDayExceptions clear the typed code, update remainingAttempts and publish
     * LoginError.
     */
    fun submitOTPCodeForMastercard() {
        viewModelScope.launch {
            try {
                loginResult.value = LoginResult.LoginLoading(true)
                val passcodeOtpInput = buildPasscodeOtpInput() ?: return@launch
                signInPasscodeOtpUseCase.execute(passcodeOtpInput)
                onSuccessfulLogin()
            } catch (e: Exception) {
                loginResult.value = LoginResult.LoginLoading(false)
                numberType.postValue(NumberType.NoNumber())
                when (e) {
                    is Unknown -> events.postValue(true)
                    is NewDayException -> {
                        // passcodeValid is not refreshed here; it changes only when the next
                        // setPasscodeDigit call runs validatePasscode.
                        passcodeDigits = arrayOfNulls(PasscodeConfig.passcodeLength)
                        handleRemainingAttempts(e)
                        loginResult.value = LoginResult.LoginError(e)
                        handleRemainingAttempts(e)
                    }
                }
            }
        }
    }

    /**
     * True only when there are exactly passcodeLength digits and none is missing. It also
     * publishes the result on passcodeValid, so every call refreshes the UI as a side effect.
     */
    fun validatePasscode() = (
        !passcodeDigits.any { it == null } &&
            passcodeDigits.size == PasscodeConfig.passcodeLength
        )
        .also {
            passcodeValid.value = it
        }

    /**
     * maskedPhoneNumber gets emailAddress when a landline was chosen and username otherwise; it is
     * set before the step launches.
     */
    fun submitOTPDeliveryOption() {
        maskedPhoneNumber.value = if (phoneType == PhoneType.landline) emailAddress else username
        viewModelScope.launch {
            submitOtpDeliveryOptionStep()
        }
    }

    /**
     * With an empty or missing password, no request is launched and passcodeError.clear() is
     * called instead.
     */
    fun submitPasswordForStoreCard() {
        if (passwordInput.value.isNullOrEmpty()) {
            passcodeError.clear()
        } else {
            viewModelScope.launch {
                submitPasswordForStoreCardStep()
            }
        }
    }

    /**
     * On the warning page the event follows warningType. Unlike trackWarningAnalytics,
     * LockedWarning sends nothing here.
     */
    fun trackMoreHelp() {
        when (pageState.value) {
            is PageState.Login ->
                analytics.trackEvent(
                    "LoginPSD2Username",
                    "MoreHelp"
                )
            is PageState.Passcode ->
                analytics.trackEvent(
                    "LoginPSD2Passcode",
                    "MoreHelp"
                )
            is PageState.Choose ->
                analytics.trackEvent(
                    "LoginPSD2Auth",
                    "MoreHelp"
                )
            is PageState.EnterCode ->
                analytics.trackEvent(
                    "LoginPSD2OTP",
                    "MoreHelp"
                )
            is PageState.StoreCardPassword ->
                analytics.trackEvent(
                    "LoginPSD2Password",
                    "MoreHelp"
                )
            is PageState.Warning -> {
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

    /**
     * appState.switchUser runs on the main dispatcher first; the page reset then runs on io, which
     * is why switchUserSession uses postValue.
     */
    fun switchUser() {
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

    /**
     * Reached through login().
     */
    fun verifyUsernameLoginPSD2() {
        viewModelScope.launch {
            // Store card users go on to their password; their passcode digit positions are fetched
            // once it is accepted (onSecuritySubmitted).
            verifyUsernameLoginPSD2Step()
        }
    }

    val isMastercard get() = cardType == CardType.mastercard

    fun setShowBioPrompt(value: Boolean) {
        showBioPrompt.value = value
    }

    /**
     * Carried by processing; resendOtpRequest treats SubmitIdle as a completed send.
     */
    sealed class SubmitState {
        class SubmitIdle : SubmitState()
        data class SubmitLoading(val isLoading: Boolean) : SubmitState()
        data class SubmitError(val error: NewDayException) : SubmitState()
    }

    sealed class LoginUiState {
        data class Loading(val isLoading: Boolean) : LoginUiState()
        data class Error(val error: NewDayException) : LoginUiState()
        object Success : LoginUiState()
    }

    sealed class ChooseUiState {
        data class Loading(val isLoading: Boolean) : ChooseUiState()
        data class Error(val error: NewDayException) : ChooseUiState()
        object Success : ChooseUiState()
    }

    sealed class OtpUiState {
        data class Loading(val isLoading: Boolean) : OtpUiState()
        data class Error(val error: NewDayException) : OtpUiState()
        data class Success(val offerBiometrics: Boolean) : OtpUiState()
    }

    /**
     * setWarningState maps each case to a WarningType; Blocked and Suspended both map to
     * UpdateWarning.
     */
    sealed class WarningState {
        class Blocked : WarningState()
        class InvalidDetails : WarningState()
        class Locked : WarningState()
        class Suspended : WarningState()
        class NoPhoneNumber : WarningState()
    }

    /**
     * Published through flowState by setFlowState.
     */
    sealed class FlowState {
        class Recovery : FlowState()
        class Unlock : FlowState()
        class Completed : FlowState()
    }

    sealed class Action {
        object Back : Action()
    }

    /**
     * These getters expose existing fields under other names: hasMobileNumber reads canShowHelp
     * and hasLandlineNumber reads showChatHelp.
     */
    val isOrion: Boolean get() = appState.isPartnerBrand()
    val isCreditCard: Boolean get() = isMastercard
    val hasMobileNumber: Boolean get() = canShowHelp
    val hasLandlineNumber: Boolean get() = showChatHelp
    val selectedPhone: PhoneType? get() = phoneType
    var isBackAllowed = false
    /**
     * Changed only through updateCanResend.
     */
    var canResend = true
        private set

    val warningState = MutableLiveData<WarningState?>()
    val flowState = MutableLiveData<FlowState?>()
    val showLoader = MutableLiveData(false)
    val callUsDialogStatus = MutableLiveData(false)
    val backButtonVisible = MutableLiveData(false)
    val maskedPhoneNumber = MutableLiveData<String>()
    val passcodeRegistrationEvent = SingleLiveEvent<Unit>()
    val forgotPasswordEvent = SingleLiveEvent<Boolean>()
    val dialogEvent: LiveData<DialogType> get() = dialogType
    val chatButtonState: LiveData<ChatButtonVisibility> get() = chatButtonVisibility
    val passwordMissingEvent: SingleLiveEvent<Unit?> get() = passcodeError
    val isContinueEnabled: LiveData<Boolean> get() = passcodeComplete
    val storeCardPassword: MutableLiveData<String> get() = passwordInput
    /**
     * events comes from BaseViewModel; both failure paths in the sign-in flow set it to true.
     */
    val somethingWentWrongOccurred get() = events
    /**
     * Only true maps to true; false, and any null the source may hold, maps to false.
     */
    val showError: LiveData<Boolean> = events.map { it == true }

    /**
     * The username check reports through inputError: loading, then idle once the username is
     * known, or the error.
     */
    val loginUiState: LiveData<LoginUiState> = inputError.map {
        when (it) {
            is OtpRequestState.OtpRequestLoading -> LoginUiState.Loading(it.isLoading)
            is OtpRequestState.OtpRequestError -> LoginUiState.Error(it.error)
            is OtpRequestState.OtpRequestIdle -> LoginUiState.Success
        }
    }

    /**
     * Sending (or resending) the one-time code reports through processing.
     */
    val chooseUiState: LiveData<ChooseUiState> = processing.map {
        when (it) {
            is SubmitState.SubmitLoading -> ChooseUiState.Loading(it.isLoading)
            is SubmitState.SubmitError -> ChooseUiState.Error(it.error)
            is SubmitState.SubmitIdle -> ChooseUiState.Success
        }
    }

    /**
     * Signing in reports through loginResult; success says whether to offer biometrics.
     */
    val otpUiState: LiveData<OtpUiState> = loginResult.map {
        when (it) {
            is LoginResult.LoginLoading -> OtpUiState.Loading(it.isLoading)
            is LoginResult.LoginError -> OtpUiState.Error(it.error)
            is LoginResult.LoginSuccess -> OtpUiState.Success(it.canShowBioDialog)
        }
    }

    /**
     * The one-line methods from here on are alternative entry points that forward to the methods
     * above without adding logic.
     */
    fun login() = verifyUsernameLoginPSD2()

    fun setPageState(page: PageState) = navigateToPage(page)

    fun goBack() = advanceToLoginPage()

    fun onAction(action: Action) {
        when (action) {
            Action.Back -> goBack()
        }
    }

    fun setFlowState(state: FlowState) {
        flowState.value = state
    }

    /**
     * Shows the warning page for the state; the warning page reads the matching warningType.
     */
    fun setWarningState(state: WarningState) {
        warningState.value = state
        showWarning(
            when (state) {
                is WarningState.InvalidDetails -> WarningType.WrongPasscodeWarning()
                is WarningState.Locked -> WarningType.LockedWarning()
                is WarningState.NoPhoneNumber -> WarningType.NoPhoneWarning()
                is WarningState.Blocked, is WarningState.Suspended -> WarningType.UpdateWarning()
            }
        )
    }

    /**
     * Mastercard users enter their passcode digits first; the phone is chosen after them.
     */
    fun showPhoneChooser() {
        if (isMastercard) showPasscodeStep() else showChoosePage()
    }

    fun sendOtp() = submitOTPDeliveryOption()

    fun submitPasscode() = continueLoginFlow()

    /**
     * Clears the warning state and both the code digits and the passcode answers, then returns to
     * the username page as a back navigation. navigateToPage records the page being left as
     * previousPage.
     */
    fun restartLogin() {
        warningState.value = null
        warningType.value = WarningType.NoWarning()
        passcodeDigits = arrayOfNulls(PasscodeConfig.passcodeLength)
        resetPasscodeValues()
        navigateToPage(PageState.Login(true))
    }

    fun resetUser() = switchUser()

    fun onMoreClicked() = trackMoreHelp()

    fun onNeedHelpClicked() = trackHelpPopUp()

    fun onContinueClicked() = trackContinueEvent()

    fun onPageShown(state: PageState) = trackPageView(state)

    fun onWarningContinueClicked() = trackWarningAnalytics()

    fun onPasscodeRegistrationShown() {
        analytics.trackEvent("LoginPSD2Username", "PasscodeRegistration")
    }

    fun openPasscodeRegistration() = openRegistration()

    fun onBiometricLoginEnabled() = storeBoundToken()

    fun onBiometricLoginDeclined() = incrementBioCancelCount()

    /**
     * Works the shown phone type out again from the numbers the username check returned.
     */
    fun resetNumbers() = updateNumberType()

    fun setSelectedNumber(phoneType: PhoneType?) = updatePhoneType(phoneType)

    fun updateCanResend(canResend: Boolean) {
        this.canResend = canResend
    }

    /**
     * The only place passcodeLength changes, so it must be called before showPasscodeStep for the
     * length to be correct.
     */
    fun updatePasscodeLength(length: Int) {
        passcodeLength = length
    }

    /**
     * The accessor names follow the use case types rather than the property names:
     * signOutUseCase() returns getDigitsUseCase and submitSecurityAnswerUseCase() returns
     * loginUseCase.
     */
    internal fun signOutUseCase() = getDigitsUseCase

    internal fun signInPasscodeUseCase() = signInPasscodeUseCase

    internal fun resendOtpUseCase() = reSendOTPUseCase

    internal fun sendOtpUseCase() = requestOTPUseCase

    internal fun submitSecurityAnswerUseCase() = loginUseCase

    /**
     * Runs the full post-sign-in sequence, including device binding and the integrity check, and
     * posts the outcome on loginResult.
     */
    internal suspend fun loadAfterSignIn() = onSuccessfulLogin()

    /**
     * The store card password was accepted: load the passcode digits asked for.
     */
    internal fun onSecuritySubmitted() = getPasscodeDigitForStoreCard()
}
