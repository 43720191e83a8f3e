/*
 * A fragment shows the OTP passcode keypad during PSD2 login and shares LoginPSD2ViewModel with
 * its host activity. Digits typed are forwarded to the view model. The view model's passcodeValid
 * drives the activity's login button, and login errors clear the entry. While resumed, it
 * registers an SMS receiver and starts SMS User Consent. A consent intent from the receiver is
 * launched through smsLauncher, and six digits parsed from the returned message fill both the
 * entry view and the view model. The resend button stays hidden for ten seconds after setup and
 * after each resend.
 */
package uk.co.alviro.creditcard.feature_authentication.orion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.login.PasscodeKeypadBinding
import javax.inject.Inject
import res.AuthLayoutIds
import resources.StringResources
import resources.Styles
import resources.ViewIds
import sms.SmsBroadcastReceiver
import sms.startSmsRetriever
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeListener

class LoginPSD2EnterCodeFragmentOrion :
    ViewModelFragment(),
    PasscodeListener {
    @Inject
    lateinit var navigator: AppNavigator

    private var _binding: PasscodeKeypadBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the hosting activity; obtained in onAttach.
     */
    private lateinit var viewModel: LoginPSD2ViewModel
    /**
     * Assigned in onResume and unregistered in onPause, so each resume creates a fresh receiver.
     */
    private var smsReceiver: SmsBroadcastReceiver? = null
    /**
     * Assigned in onViewCreated, which runs before onResume, so the receiver callback can launch
     * through it.
     */
    private lateinit var smsLauncher: ActivityResultLauncher<Intent>

    // Shows the resend button again once ten seconds have passed.
    private val resendTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        // Touches binding, which is why onDestroyView cancels the timer before clearing _binding.
        override fun onFinish() {
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.isClickable = true
        }
    }

    private fun setupNumberButton() {
        binding.buttonOne.setOnClickListener {
            showChangeNumberDialog()
        }
    }

    private fun setupResendButton() {
        binding.buttonTwo.setOnClickListener {
            requestNewCode()
            clearAutofieldValue()
            // Clicking is disabled until the timer's onFinish restores it, so one resend is
            // allowed per ten-second window.
            it.isClickable = false
            startResendTimer()
            it.hideKeyboard()
        }
    }

    private fun addObserverCodeStateChange() {
        viewModel.loginResult.observe(
            this,
            Observer {
                // Only LoginError reacts, wiping the entered digits; other results are ignored
                // here.
                when (it) {
                    is LoginPSD2ViewModel.LoginResult.LoginError -> clearAutofieldValue()
                    else -> {
                    }
                }
            },
        )
    }

    private fun addObserverContinueButtonChange() {
        viewModel.passcodeValid.observe(
            this,
            Observer {
                (activity as? LoginPSD2Activity)?.setLoginEnabled(it)
            },
        )
    }

    // Pulls the first six-digit code out of the SMS text and splits it into digits.
    private fun extractOtpDigits(message: String?): IntArray {
        // Takes the first run of six digits: "Code 1234567" yields "123456". A null message or one
        // with no such run yields "".
        val code = message?.let { Regex("(\\d{6})").find(it)?.value } ?: ""
        // Char minus '0' gives the digit value: "123456" becomes [1,2,3,4,5,6], and "" becomes an
        // empty array.
        return code.map { it - '0' }.toIntArray()
    }

    override fun passcodeUpdatedTo(
        passcode: String,
    ) {
        super.passcodeUpdatedTo(passcode)
    }

    override fun passcodeComplete(
        isComplete: Boolean,
    ) {
        super.passcodeComplete(isComplete)
    }

    override fun onDigitChanged(
        digitsInput: Int,
        digit: String?,
    ) {
        // Forwards each single-digit change with its count so the view model tracks the passcode.
        viewModel.setPasscodeDigit(digitsInput, digit)
    }


    override fun onDigitSequence(digitsInput: IntArray) {
        view?.let { it.hideKeyboard() }
    }

    private fun hideErrorLabel() {
        // INVISIBLE keeps the backspace button's layout space while hiding it.
        binding.buttonBackspace.visibility = View.INVISIBLE
    }

    private fun handleSmsResult(result: ActivityResult) {
        // A declined consent or a missing intent leaves the entry unchanged.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val intent = result.data
            // The key is the literal value of SmsRetriever.EXTRA_SMS_MESSAGE.
            val code = extractOtpDigits(intent?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"))
            binding.entryView.setAutofilledCode(code)
            // Feeding the same array to the view and the view model keeps them in step; an empty
            // array is passed on as is.
            viewModel.setPasscodeDigitsFrom(code)
            (activity as? LoginPSD2Activity)?.onOtpAutoFilled()
        }
    }

    private fun registerToSmsBroadcastReceiver() {
        val activity = activity
        smsReceiver =
            if (activity != null) {
                // The callback hides the keyboard and launches the consent intent only when one is
                // given.
                activity.startSmsRetriever {
                    view?.let { it.hideKeyboard() }
                    it?.let { smsLauncher.launch(it) }
                }
            } else {
                null
            }
    }

    private fun unRegisterSmsReceiver() {
        try {
            val activity = activity
            val smsRetriever = smsReceiver
            // Skips when nothing was registered; an unregister failure is logged rather than
            // thrown.
            if (activity != null && smsRetriever != null) {
                activity.unregisterReceiver(smsRetriever)
            }
        } catch (e: Exception) {
            analytics.logException(e, "LoginPSD2EnterCodeFragmentOrion/unRegisterSmsReceiver(): Error in unregistering OTP Sms Retriever API:  ${e.message}")
        }
    }

    private fun requestNewCode() {
        analytics.trackEvent("LoginPSD2OTP", "Resend")
        viewModel.resendOrShowWarning()
    }

    private fun clearAutofieldValue() {
        binding.entryView.clear()
    }

    private fun setSubtitleText() {
        // viewModel.username is set by the username-verification step to asterisks followed by the
        // response's mobile value.
        binding.textLetterTwo.text = getString(StringResources.enterCodeSubtitle, viewModel.username)
    }

    private fun setupOtpInput() {
        binding.entryView.setListener(this)
        binding.entryView.enableAllDigits()
    }

    private fun startResendTimer() {
        binding.buttonTwo.visibility = View.INVISIBLE
        resendTimer.start()
    }

    private fun showChangeNumberDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext(), Styles.passcode_dialog_theme)
            .setView(AuthLayoutIds.changeNumberDialog)
            .show()

        // The views exist only after show(), and either may be null, so both listeners use safe
        // calls.
        val confirmButton = dialog.findViewById<MaterialButton>(ViewIds.confirmButton)
        val onboardText = dialog.findViewById<TextView>(ViewIds.onboardText)

        confirmButton?.setOnClickListener {
            viewModel.showCallDialer()
            dialog.dismiss()
        }

        onboardText?.setOnClickListener {
            // Logs out before navigating to onboarding, then closes the dialog.
            viewModel.logoutOrion()
            navigator.navigateTo(requireContext(), AppNavigator.Destination.ONBOARDING_ACTIVITY)
            dialog.dismiss()
        }
    }

    private fun startSmsUserConsent(context: Context?) {
        context?.let {
            val client = SmsRetriever.getClient(it)
            // A null sender lets consent match a message from any sender; the task outcome is only
            // logged.
            val task = client.startSmsUserConsent(null)

            task.addOnSuccessListener { _ ->
                analytics.log(LogType.DEBUG, "LISTENING_SUCCESS")
            }.addOnFailureListener { _ ->
                analytics.log(LogType.DEBUG, "LISTENING_FAILURE")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the activity shares one view model with LoginPSD2Activity; with no activity,
        // viewModel stays uninitialized and later use throws.
        activity?.let { viewModel = ViewModelProvider(it, viewModelFactory).get(LoginPSD2ViewModel::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PasscodeKeypadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling first stops onFinish from using a cleared binding.
        resendTimer.cancel()
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        unRegisterSmsReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause so the receiver and consent listening exist only while resumed.
        registerToSmsBroadcastReceiver()
        startSmsUserConsent(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSmsResult(result)
        }
    }

    override fun registerBackStackListener() {
        super.registerBackStackListener()
        hideErrorLabel()
        setupNumberButton()
        setupResendButton()
        setSubtitleText()
        setupOtpInput()
        // Starting the timer here hides resend for the first ten seconds after the screen is set
        // up.
        startResendTimer()
    }

    override fun initViews() {
        // Both observers use the fragment as lifecycle owner.
        addObserverCodeStateChange()
        addObserverContinueButtonChange()
    }

    companion object
}
