/*
 * Drives the username step of login. It keeps an EnterUsernameState in Compose state, verifies the
 * typed username through ForwardAuthUseCase, and turns the response or the exception into an
 * action or an ErrorType for the screen. Most other taps log an analytics event, build a bundle
 * with a remote-config URL and a title, and pass it to AppNavigator. populateLabels fills the
 * texts when the screen shows, while onUsernameChanged and onUsernameSubmitted feed loginUser.
 * dismissErrors and onErrorConsumed clear action and error once the screen has handled them.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import auth.StringResourceIds
import app.username.state.EnterUsernameAction
import app.username.state.EnterUsernameAction.Idle
import app.username.state.EnterUsernameAction.Loading
import app.username.state.EnterUsernameAction.Success
import app.username.state.EnterUsernameState
import login.ContactDetails
import login.PasscodeDetails
import login.UserDetails
import kotlinx.coroutines.launch
import app.permissions.RemoteConfig
import resources.ResourcesHelper
import appstate.AppStateContract
import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountNotFound
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.AccountSuspectedFraud
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.UserDeregistered
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.model.ErrorType
import uk.co.alviro.creditcard.feature_authentication_compose.usecase.ForwardAuthUseCase
import uk.co.alviro.creditcard.feature_authentication_compose.utils.PairsToBundle
import uk.co.alviro.creditcard.navigation.AppNavigator
import java.util.Locale

class EnterUserNameViewModel(
    private val analytics: Analytics,
    private val resourcesHelper: ResourcesHelper,
    private val verifyUsernameUseCase: ForwardAuthUseCase,
    private val remoteConfig: RemoteConfig,
    private val appStateProvider: AppStateContract,
    private val navigator: AppNavigator,
    private val bundler: PairsToBundle,
) : BaseViewModel() {

    private val _uiState: MutableState<EnterUsernameState> = mutableStateOf(
        value = EnterUsernameState.empty,
    )
    val uiState: State<EnterUsernameState>
        get() = _uiState

    /**
     * Loading is set before the call and cleared on every outcome. The request gets the trimmed
     * username, but state and UserDetails keep it as typed, so " abc " is sent as "abc" and stored
     * with its spaces.
     */
    private fun loginUser(
        username: String,
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true)
            try {
                val response: VerifyUsernameResponseData = verifyUsernameUseCase.forward(
                    username = username.trim(),
                )

                // When both mobile and landline are null or empty, the action is Loading. If
                // either is present, Success carries the contact digits and the passcode challenge
                // for the next step.
                val action: EnterUsernameAction = when {
                    response.mobile.isNullOrEmpty() && response.landline.isNullOrEmpty() -> Loading

                    else -> Success(
                        userDetails = UserDetails(
                            username = username,
                            contact = ContactDetails(
                                last4MobileNumber = response.mobile,
                                last4LandLineNumber = response.landline,
                            ),
                        ),
                        passcodeDetails = PasscodeDetails(
                            passcodeIndexes = response.passcodeChallenge,
                            passcodeKey = response.passcodeIndexesKey,
                            passcodeLength = response.passcodeLength,
                        ),
                    )
                }

                // ctaEnabled is set back to true. error is not touched here, so an earlier error
                // stays until onErrorConsumed runs.
                _uiState.value = _uiState.value.copy(
                    username = username,
                    loading = false,
                    ctaEnabled = true,
                    action = action,
                )
            } catch (error: Exception) {
                // Suspected fraud is handled apart from the other errors. No error is set, the CTA
                // is disabled, action returns to Idle, and the early return skips the mapping
                // below.
                if (error is AccountSuspectedFraud) {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        ctaEnabled = false,
                        action = Idle,
                    )
                    return@launch
                }

                val errorType: ErrorType = error.toErrorType()

                // Only InvalidRequest disables the CTA, so for any other failure the same username
                // can be submitted again. action keeps its previous value.
                _uiState.value = _uiState.value.copy(
                    username = username,
                    loading = false,
                    ctaEnabled = error !is InvalidRequest,
                    error = errorType,
                )
            }
        }
    }

    /**
     * Any exception not matched above becomes GENERIC_ERROR. Branches are tried in order, so the
     * order only matters if these types inherit from one another.
     */
    private fun Exception.toErrorType(): ErrorType {
        return when (this) {
            is InvalidRequest -> ErrorType.INVALID_REQUEST
            is AccountLocked -> ErrorType.ACCOUNT_LOCKED
            is AccountBlocked -> ErrorType.ACCOUNT_BLOCKED
            is AccountNotFound -> ErrorType.ACCOUNT_NOT_FOUND
            is AccountSuspended -> ErrorType.ACCOUNT_SUSPENDED
            is AccountPasswordLocked -> ErrorType.ACCOUNT_PASSWORD_LOCKED
            is AccountPasscodeLocked -> ErrorType.ACCOUNT_PASSCODE_LOCKED
            is UserDeregistered -> ErrorType.USER_DEREGISTERED
            else -> ErrorType.GENERIC_ERROR
        }
    }

    /**
     * This clears only action. The error field is cleared separately by onErrorConsumed.
     */
    fun dismissErrors() {
        _uiState.value = _uiState.value.copy(
            action = null,
        )
    }

    /**
     * The contact page opens with EXTRA_REQUIRES_AUTH set to false, and no analytics event is
     * logged for this tap.
     */
    fun onContactUsClicked(context: Context) {
        val bundle = bundler.toBundle(
            pairs = listOf(
                "url" to remoteConfig.getUrl(key = "contact_us"),
                "title" to resourcesHelper.getString(StringResourceIds.contactUsTitle),
                "EXTRA_REQUIRES_AUTH" to false,
            ),
        )
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.OPEN_CONTACT_US,
            bundle = bundle,
        )
    }

    /**
     * Logs the screen view and resolves all visible texts in one state update. This includes the
     * logo description, formatted with the brand name from remote config.
     */
    fun populateLabels() {
        analytics.trackScreen(screenName = "LoginPSD2Username")
        _uiState.value = _uiState.value.copy(
            title = resourcesHelper.getString(StringResourceIds.enterUsernameTitle),
            usernameLabel = resourcesHelper.getString(StringResourceIds.usernameLabel),
            ctaText = resourcesHelper.getString(StringResourceIds.continueText),
            forgotUsernameButtonText = resourcesHelper.getString(StringResourceIds.forgotUsername),
            registerUsernameButtonText = resourcesHelper.getString(StringResourceIds.registerUsername),
            brandLogoContentDescription = resourcesHelper.getFormattedString(
                StringResourceIds.brandLogoContentDescription,
                remoteConfig.getBrandName(),
            ),
        )
    }

    /**
     * Resets error to null, so that the next failure, even one of the same type, counts as a
     * change in state.
     */
    fun onErrorConsumed() {
        _uiState.value = _uiState.value.copy(
            error = null,
        )
    }

    fun onForgotUsername(context: Context) {
        analytics.trackEvent(
            screenName = "LoginPSD2Username",
            action = "Forgot",
        )

        // This uses bundleOf and the Context's string lookup rather than the bundler and
        // resourcesHelper used elsewhere. The bundle holds only the URL and the title.
        val bundle = bundleOf(
            "url" to remoteConfig.getUrl(key = "retrieve_username"),
            "title" to context.getString(StringResourceIds.forgotUsername),
        )

        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.LOGIN_PSD2_RETRIEVE_USERNAME,
            bundle = bundle,
        )
    }

    fun onGetHelp(context: Context) {
        analytics.trackEvent(
            screenName = "LoginPSD2Username",
            action = "MoreHelp",
        )
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.MORE_ACTIVITY,
        )
    }

    fun onRegisterUser(context: Context) {
        analytics.trackEvent(
            screenName = "LoginPSD2Username",
            action = "Signup",
        )

        // brandKey must equal the lowercase form of the literal exactly, since only the literal is
        // lowercased.
        val isRegistrationNative: Boolean = remoteConfig.brandKey == "NewPay".lowercase(Locale.UK)
        if (isRegistrationNative) {
            // For that brand, the remote-config registration URL opens as an external link in a
            // new task, and the method returns before the in-app web flow below.
            navigator.openExternalLink(
                url = remoteConfig.getRegistrationUrl(),
                flags = listOf(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            return
        }

        val bundle = bundleOf(
            "url" to remoteConfig.getUrl(key = "register"),
            "title" to context.getString(StringResourceIds.registrationTitle),
        )
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.PASSCODE_REGISTRATION,
            bundle = bundle,
        )
    }

    /**
     * Opens the reset-password web page. No analytics event is logged for this tap.
     */
    fun onForgotPasswordClicked(context: Context) {
        val bundle = bundler.toBundle(
            pairs = listOf(
                "url" to remoteConfig.getUrl(key = "reset_password"),
                "title" to resourcesHelper.getString(StringResourceIds.resetPasswordTitle),
            ),
        )
        navigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.LOGIN_PSD2_RESET_PASSWORD,
            bundle = bundle,
        )
    }

    /**
     * The CTA depends only on whether the text is empty, so a username of spaces still enables it.
     * loginUser trims it before sending.
     */
    fun onUsernameChanged(text: String) {
        _uiState.value = _uiState.value.copy(
            username = text,
            ctaEnabled = text.isNotEmpty(),
        )
    }

    /**
     * The username comes from state, not from a parameter, so it is only current if
     * onUsernameChanged has run for each edit.
     */
    fun onUsernameSubmitted() {
        val username = _uiState.value.username
        analytics.trackEvent(
            screenName = "LoginPSD2Username",
            action = "Continue",
        )
        loginUser(username = username)
    }

    /**
     * This performs the same user switch as the passcode screen, but without an analytics event.
     */
    fun switchUser() {
        viewModelScope.launch {
            appStateProvider.switchUser()
        }
    }

    /**
     * The Compose result launcher is wrapped in UnlockAccountResultListener, so the navigator
     * starts the unlock page through it and the result reaches the launcher's registered callback.
     */
    fun onUnlockAccountClicked(
        activity: Activity,
        unlockAccountLauncher: ManagedActivityResultLauncher<Intent, *>,
    ) {
        val bundle: Bundle = bundler.toBundle(
            pairs = listOf(
                "url" to remoteConfig.getUrl(key = "unlock_account"),
                "title" to resourcesHelper.getString(StringResourceIds.unlockAccountTitle),
                "EXTRA_REQUIRES_AUTH" to false,
                "EXTRA_IS_ORION_APP" to false,
                "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true,
            ),
        )
        navigator.navigateForResult(
            activity = activity,
            destination = AppNavigator.Destination.UNLOCK_ACCOUNT,
            bundle = bundle,
            launcher = UnlockAccountResultListener(
                unlockAccountLauncher = unlockAccountLauncher,
            ),
        )
    }
}
