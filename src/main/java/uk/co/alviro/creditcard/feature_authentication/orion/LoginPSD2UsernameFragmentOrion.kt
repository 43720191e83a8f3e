/*
 * Runs the username step of the PSD2 login, using the same activity-scoped LoginPSD2ViewModel as
 * the passcode step. Typed text reaches the view model through a TextWatcher, which also clears a
 * visible error. The layout gets the view model through data binding. The keyboard Done action
 * moves the activity on to the passcode step, and Forgot raises forgotPasswordEvent for observers
 * to act on. When inputError reports an OtpRequestError caused by InvalidRequest, the field shows
 * an error and the login button is disabled. The host must be a LoginPSD2Activity, since it is
 * cast with as and any other type throws.
 */
package uk.co.alviro.creditcard.feature_authentication.orion

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.login.FragmentLoginPsd2UsernameBinding
import resources.StringResources
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setOnDoneActionListener
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel

class LoginPSD2UsernameFragmentOrion : ViewModelFragment() {

    companion object


    private var _binding: FragmentLoginPsd2UsernameBinding? = null
    private lateinit var viewModel: LoginPSD2ViewModel

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupForgotButton() {
        binding.forgotButton.setOnClickListener {
            analytics.trackEvent("LoginPSD2Username", "Forgot")
            // Posts on the shared view model instead of navigating here; observers of
            // forgotPasswordEvent decide what follows.
            viewModel.forgotPasswordEvent.setValue(true)
        }
    }

    private fun addListenerKeyboardDoneKey() {
        // The entered text is not read here; Done only hides the keyboard, logs Continue and hands
        // off to the activity.
        binding.edittextLoginPsd2Username.setOnDoneActionListener { text ->
            binding.edittextLoginPsd2Username.hideKeyboard()
            analytics.trackEvent("LoginPSD2Username", "Continue")
            (activity as LoginPSD2Activity).navigateToPasscodeRetry()
        }
    }

    private fun addUsernameWatcher() {
        // The watcher keeps the binding it was registered with
        val currentBinding = binding
        currentBinding.edittextLoginPsd2Username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The error is cleared only when showing, so the first keystroke after an
                // invalid-username error removes it.
                if (currentBinding.usernameLayout.isErrorEnabled) {
                    currentBinding.usernameLayout.isErrorEnabled = false
                    currentBinding.usernameLayout.error = null
                }
                // Validity is recomputed on every change; the ?. skips this if the binding's
                // viewModel variable is unset.
                currentBinding.viewModel?.updateUsernameValidity(s.toString())
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Same activity-scoped instance as the passcode fragment, so both steps read and write
            // shared state.
            viewModel = ViewModelProvider(it, viewModelFactory).get(LoginPSD2ViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginPsd2UsernameBinding.inflate(inflater, container, false)
        // onAttach has already run, so viewModel is initialised before layout expressions can read
        // it.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The watcher only fires on edits, so re-showing the fragment pushes the field's
            // current text to the view model again.
            viewModel.updateUsernameValidity(binding.edittextLoginPsd2Username.text.toString())
        }
    }

    override fun initViews() {
    }

    override fun setupUI() {
        super.setupUI()
        addUsernameWatcher()
        setupBackButton()
        setupForgotButton()
        addListenerKeyboardDoneKey()
        viewModel.inputError.observe(this) {
            // Only an InvalidRequest cause marks the username as wrong; other errors and states
            // are ignored here.
            if (it is LoginPSD2ViewModel.OtpRequestState.OtpRequestError && it.error is InvalidRequest) {
                (activity as LoginPSD2Activity).setLoginEnabled(false)
                // Both error properties are set here and both are reset by the watcher on the next
                // edit.
                binding.usernameLayout.isErrorEnabled = true
                binding.usernameLayout.error = getString(StringResources.usernameInvalidError)
            }
        }

    }
}
