/*
 * Runs the passcode step of the PSD2 login inside LoginPSD2Activity, using the activity-scoped
 * LoginPSD2ViewModel. The view model's passcodeInput decides which digit positions the passcode
 * view enables. The view hands each digit back through PasscodeListener. The view model's
 * passcodeComplete then turns the activity's login button on or off while this fragment is
 * visible. A warning, or the fragment being shown again, clears the typed digits. The view model
 * is looked up in onAttach, and view access is only valid between onCreateView and onDestroyView.
 */
package uk.co.alviro.creditcard.feature_authentication.orion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.databinding.login.FragmentLoginPsd2PasscodeBinding
import javax.inject.Inject
import resources.StringResources
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.toIntegerArray
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.navigation.AppNavigator.Destination
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeListener

class LoginPSD2PasscodeFragmentOrion : ViewModelFragment(), PasscodeListener {

    @Inject
    lateinit var appNavigator: AppNavigator

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentLoginPsd2PasscodeBinding? = null
    private lateinit var viewModel: LoginPSD2ViewModel

    private val binding get() = _binding!!

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupForgotButton() {
        binding.forgotButton.setOnClickListener {
            analytics.trackEvent("LoginPSD2Passcode", "Forgot")
            navigateToResetPasscode()
        }
    }

    private fun addObserverPasscodeStateChange() {
        viewModel.passcodeInput.observe(this) {
            // Only a PasscodeSuccess state carries the enabled digit indexes, and it also
            // registers this fragment as the view's listener; other states change nothing.
            if (it is LoginPSD2ViewModel.PasscodeState.PasscodeSuccess) {
                setupPasscodeInput(it.indexes)
            }
        }

        viewModel.passcodeComplete.observe(this) { enabled ->
            if (!isHidden) {
                (activity as? LoginPSD2Activity)?.setLoginEnabled(enabled)
            }
        }
    }

    private fun addObserverWarningState() {
        viewModel.warningType.observe(this) {
            // Any warning other than NoWarning wipes the typed digits so entry starts over.
            if (it !is LoginPSD2ViewModel.WarningType.NoWarning) {
                binding.passcodeView.clear()
            }
        }
    }

    private fun navigateToResetPasscode() {
        appNavigator.navigateTo(
            requireContext(), Destination.LOGIN_PSD2_RESET_PASSCODE,   bundleOf(
                "url" to remoteConfig.getUrl("reset_passcode_mastercard"),
                "title" to getString(StringResources.resetPasscodeTitle)
            )
        )
        // Finishing after navigating takes this activity off the back stack, so back from the
        // reset screen does not return here.
        requireActivity().finish()
    }

    private fun setupPasscodeInput(integerArray: IntArray) {
        binding.passcodeView.setListener(this)
        binding.passcodeView.setEnabledDigits(integerArray)
    }

    override fun onDigitChanged(i: Int, s: String?) {
        // Forwards one position and its new value, which may be null; how it is stored is up to
        // the view model.
        viewModel.setPasscodeValueByIndex(i, s)
    }

    override fun onDigitSequence(digitsInput: IntArray) {
        // Replaces the whole stored passcode with the full sequence, converted through
        // toIntegerArray into a typed array.
        viewModel.passcodeValue = digitsInput.toIntegerArray().toList().toTypedArray()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Scoped to the activity, so every fragment of that activity gets the same
            // LoginPSD2ViewModel instance.
            viewModel = ViewModelProvider(it, viewModelFactory).get(LoginPSD2ViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginPsd2PasscodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy while the fragment instance lives on.
        _binding = null
        super.onDestroyView()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Clearing both the view and the view model's stored digits keeps them in step when
            // the fragment returns.
            binding.passcodeView.clear()
            viewModel.resetPasscodeValues()
        }
    }

    override fun onResume() {
        // Recomputes completeness on resume, so the login button matches the digits already held.
        viewModel.updatePasscodeComplete()
        super.onResume()
    }

    override fun setupUI() {
        super.setupUI()
        setupForgotButton()
        setupBackButton()
    }

    override fun initViews() {
        addObserverPasscodeStateChange()
        addObserverWarningState()
    }
}
