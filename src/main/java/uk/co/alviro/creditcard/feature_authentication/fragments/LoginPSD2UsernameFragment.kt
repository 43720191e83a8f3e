/*
 * Runs the username step of the PSD2 login. It shares one LoginPSD2ViewModel with its host
 * activity, watches passwordInput to switch the activity's login button, and on the Done key
 * either moves to the passcode step or disables login. An InvalidRequest error from the view model
 * shows on usernameLayout until the next keystroke clears it. The host must be a
 * LoginPSD2Activity, because every callback casts activity to it.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setOnDoneActionListener
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import vq.StringResources
import app.databinding.login.LoginBindingBase

class LoginPSD2UsernameFragment : ViewModelFragment() {

    companion object

    @Inject
    lateinit var appNavigator: AppNavigator

    private var binding: LoginBindingBase? = null
    private lateinit var viewModel: LoginPSD2ViewModel
    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView, the only
     * time binding is set.
     */
    private val requireBinding get() = binding!!

    /**
     * Logs under LoginForm names when isServiceAvailable is true and under LoginPSD2Username
     * otherwise. It then opens the retrieve-username screen with a URL from remote config and a
     * localized title.
     */
    private fun onForgotUsernameClicked(view: View){
        if (isServiceAvailable){
            analytics.trackEvent("LoginForm", "ForgotUsername")
        } else {
            analytics.trackEvent(
                "LoginPSD2Username",
                "Forgot"
            )
        }

        val bundle = bundleOf(
                "url" to remoteConfig.getUrl("retrieve_username"),
                "title" to getString(StringResources.retrieve_username_title)
        )
        appNavigator.navigateTo(requireContext(), AppNavigator.Destination.LOGIN_PSD2_RETRIEVE_USERNAME, bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the activity gives its fragments one shared view model. If activity is null
        // here, viewModel stays uninitialized and onCreateView throws.
        activity?.let { activity ->
            viewModel =
                ViewModelProvider(activity, viewModelFactory).get(LoginPSD2ViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginBindingBase.inflate(inflater, container, false)
        requireBinding.viewModel = viewModel
        return requireBinding.root
    }

    override fun onDestroyView() {
        // requireBinding throws after this line until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun setupUI() {
        super.setupUI()

        if (isServiceAvailable){
            analytics.trackScreen(
                screenClass = "Login",
                screenName = "LoginEnterUsername"
            )
        }

        requireBinding.forgotUsername.setOnClickListener{ onForgotUsernameClicked(it) }

        requireBinding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the error that setupViewModel may have set.
                requireBinding.usernameLayout.isErrorEnabled = false
                requireBinding.usernameLayout.error = null
                // Null or empty text gives false, so login is enabled only while the field holds
                // at least one character.
                val canEnable = s != null && s.isNotEmpty()
                (activity as LoginPSD2Activity).setLoginEnabled(canEnable)
            }
        })

        requireBinding.passwordInput.setOnDoneActionListener {
            it.hideKeyboard()

            if (isServiceAvailable){
                analytics.trackEvent("LoginForm", "Continue")
            } else {
                analytics.trackEvent(
                        "LoginPSD2Username",
                        "Continue"
                )
            }

            // A null or empty value gives false, because ?. yields null or false and == true turns
            // both into false.
            val canContinue = viewModel.passwordSubmitting.value?.isNotEmpty() == true
            if (canContinue) {
                (activity as LoginPSD2Activity).navigateToPasscodeRetry()
            } else {
                (activity as LoginPSD2Activity).setLoginEnabled(false)
            }
        }

        // Resets the number type to MobileNumber each time setupUI runs.
        viewModel.numberType.value = LoginPSD2ViewModel.NumberType.MobileNumber()
    }

    override fun setupViewModel() {
        // Only an OtpRequestError that carries an InvalidRequest is handled, by disabling login
        // and showing the error. Every other state leaves the screen unchanged.
        viewModel.inputError.observe(this) {
            if (it is LoginPSD2ViewModel.OtpRequestState.OtpRequestError && it.error is InvalidRequest) {
                (activity as LoginPSD2Activity).setLoginEnabled(false)
                requireBinding.usernameLayout.isErrorEnabled = true
                requireBinding.usernameLayout.error = getString(StringResources.invalid_username_error)
            }
        }
    }
}
