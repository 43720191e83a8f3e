/*
 * Runs the passcode step of PSD2 login, sharing one LoginPSD2ViewModel with the host
 * LoginPSD2Activity. Digits typed into the passcode entry view are copied into the view model,
 * which recomputes completeness; the fragment observes passcodeComplete and enables or disables
 * the activity's login button to match. Page changes and login errors clear the entered digits.
 * The view model must be set in onAttach before onCreateView and the setup methods use it, and the
 * binding is valid only between onCreateView and onDestroyView.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.databinding.login.LoginPsd2PasscodeFragmentBinding
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.showKeyboard
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.feature_authentication.view.PasscodeEntryLinearLayoutView
import uk.co.alviro.creditcard.navigation.AppNavigator
import resources.StringResources

class LoginPSD2PasscodeFragment : ViewModelFragment() {
    /**
     * Scoped to the activity, so fragments that request LoginPSD2ViewModel from the same activity
     * get the same instance.
     */
    private lateinit var viewModel: LoginPSD2ViewModel

    private var _binding: LoginPsd2PasscodeFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appNavigator: AppNavigator

    /**
     * Sets or Shows the current state of the PIN number enterer.
     *
     * @param indexes Indicies being entered
     * @param length length of current fields
     */
    private fun showPasscodeState(
        indexes: IntArray,
        length: Int
    ) {
        // Redraws the entry view from the emitted indexes and length, then raises the keyboard so
        // typing can continue.
        binding.layoutLoginPsd2Passcode.showDigits(indexes, length)
        binding.layoutLoginPsd2Passcode.showKeyboard()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no activity the view model is never assigned, and the later lateinit read throws.
        activity?.let {
            viewModel =
                ViewModelProvider(it, viewModelFactory)[LoginPSD2ViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Disable dependent button (login) until validation has passed
        (activity as LoginPSD2Activity).setLoginEnabled(false)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LoginPsd2PasscodeFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view reference because the fragment can outlive its view hierarchy.
        _binding = null

        super.onDestroyView()
    }

    override fun setupViewModel() {
        // Only PasscodeSuccess states redraw the digits; every other state is ignored.
        viewModel.passcodeInput.observe(this) {
            when (it) {
                is LoginPSD2ViewModel.PasscodeState.PasscodeSuccess ->
                    showPasscodeState(
                        it.indexes,
                        it.length
                    )
                else -> {}
            }
        }

        viewModel.pageState.observe(this) {
            // Returning to the Passcode page starts from empty fields; on any other page the
            // switch button takes no clicks, so its dialog cannot open.
            if (it is LoginPSD2ViewModel.PageState.Passcode) {
                binding.layoutLoginPsd2Passcode.clearAll()
                binding.switchButton.isClickable = true
            } else {
                binding.switchButton.isClickable = false
            }
        }

        viewModel.loginResult.observe(this) {
            // A failed login clears the digits so the passcode can be typed again.
            if (it is LoginPSD2ViewModel.LoginResult.LoginError) {
                binding.layoutLoginPsd2Passcode.clearAll()
            }
        }

        // The login button starts disabled in onCreateView and then follows this flag.
        viewModel.passcodeComplete.observe(this) {
            (activity as LoginPSD2Activity).setLoginEnabled(it)
        }
    }

    override fun setupUI() {
        super.setupUI()

        viewModel.updateNumberType()

        if (isServiceAvailable)
            // The screen is tracked only when isServiceAvailable is true.
            analytics.trackScreen(screenName = "LoginEnterPasscode", screenClass = "Login")

        binding.layoutLoginPsd2Passcode.setOnCodeEntryCompleteListener(object :
            PasscodeEntryLinearLayoutView.PasscodeEntryCallback {
            // A full code is stored, the keyboard is hidden and completeness is recomputed, which
            // feeds passcodeComplete.
            override fun onCodeComplete(code: Array<Int?>) {
                viewModel.passcodeValue = code
                binding.layoutLoginPsd2Passcode.hideKeyboard()
                viewModel.updatePasscodeComplete()
            }

            // A partial code is stored the same way, but the keyboard stays up for further typing.
            override fun onCodeIncomplete(code: Array<Int?>) {
                viewModel.passcodeValue = code
                viewModel.updatePasscodeComplete()
            }

            override fun onFieldTouched(view: EditText) {
                // Touching a field resets the stored passcode values rather than editing from that
                // field.
                viewModel.resetPasscodeValues()
            }
        })

        binding.forgotButton.setOnClickListener { view: View ->
            onForgotClicked(
                view
            )
        }

        binding.switchButton.setOnClickListener { view: View ->
            onSwitchClicked(
                view
            )
        }
    }

    /**
     * Forgot passcode click listener
     *
     * @param view view clicked
     */
    private fun onForgotClicked(view: View) {
        // The same click is logged under a different category depending on isServiceAvailable.
        if (isServiceAvailable) {
            analytics.trackEvent("LoginForm", "Forgot")
        } else {
            analytics.trackEvent("LoginPSD2Passcode", "Forgot")
        }
        // Navigation is skipped when the fragment has no context.
        context?.let {
            val arguments = bundleOf(
                "url" to viewModel.getResetPasscodeText(),
                "title" to getString(StringResources.FORGOT_PASSCODE_TITLE),
                "EXTRA_IS_ORION_APP" to viewModel.isStoreCardUser,
                "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true,
                "EXTRA_REQUIRES_AUTH" to false
            )

            appNavigator.navigateTo(it, AppNavigator.Destination.PASSCODE_PSD2_WEB, bundle = arguments)
        }
    }

    /**
     * Asks the user to confirm switching user and, when confirmed, switches user.
     *
     * @param view view clicked
     */
    private fun onSwitchClicked(view: View) {
        val alertMessage = getString(StringResources.SWITCH_USER_MESSAGE)
        val posButtonStringRes = StringResources.POSITIVE_BUTTON_TEXT
        val negButtonStringRes = StringResources.NEGATIVE_BUTTON_TEXT

        // Null title; the lambda runs on the positive button, logging the switch and then asking
        // the view model to switch user.
        showAlertDialog(
            null,
            alertMessage,
            posButtonStringRes,
            negButtonStringRes,
            {
                analytics.trackEvent("LoginPSD2Passcode", "Switch")
                viewModel.switchUser()
            }
        )
    }

    companion object
}
