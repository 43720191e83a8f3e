/*
 * Runs the login step where the user enters a six-digit one-time code, one digit per field, and
 * passes the digits to the shared LoginPSD2ViewModel. setupUI builds the ordered field list and
 * attaches listeners: filling a field moves focus on, and filling the last one collects every
 * digit and submits it. While the fragment is started, an SMS broadcast receiver and SMS User
 * Consent listening are active. A consent intent is launched through smsLauncher, and
 * handleSmsResult writes the extracted code into the fields, which fires the same listeners as
 * typing. The loading state is mirrored to the hosting LoginPSD2Activity.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import databinding.LoginPsd2EnterCodeBinding
import resources.StringResources
import sms.SmsBroadcastReceiver
import sms.startSmsRetriever
import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.addAfterTextChangedListener
import uk.co.alviro.creditcard.core.utils.fromHtml2
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.showKeyboard
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import validation.isDigits

class LoginPSD2EnterCodeFragment : ViewModelFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so timer, receiver and listener callbacks
     * reach views only through safe calls.
     */
    private var binding: LoginPsd2EnterCodeBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the host activity
     * uses.
     */
    private lateinit var viewModel: LoginPSD2ViewModel

    private lateinit var smsLauncher: ActivityResultLauncher<Intent>
    private var smsReceiver: SmsBroadcastReceiver? = null
    private var timer: CountDownTimer? = null
    /**
     * Layout and input pairs in digit order, so a pair's index is its digit position; setupUI
     * rebuilds the list.
     */
    private val otpFields = mutableListOf<Pair<TextInputLayout, EditText>>()

    /**
     * Remembered so that onResume can restore the host's loading state after the screen returns.
     */
    private var showProgress = false
    /**
     * Set by collectOtp when a field is not a digit, and reset by the last field's listener after
     * it reacts.
     */
    private var hasInvalidInput = false

    companion object

    private fun startCountdownTimer() {
        // The timer runs 10000 ms with 1000 ms ticks, so the resend button stays hidden for about
        // ten seconds and then reappears.
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.resendButton?.visibility = View.INVISIBLE
            }

            override fun onFinish() {
                binding?.resendButton?.visibility = View.VISIBLE
                // The resend click handler makes the button unclickable, so it is made clickable
                // again here.
                binding?.resendButton?.isClickable = true
            }
        }.start()
    }

    private fun fillOtpFields(message: String?) {
        message?.let { msg ->
            if (msg.length == otpFields.size) {
                otpFields.forEach { otpField ->
                    val index = otpFields.indexOf(otpField)
                    otpField.second.setText(msg[index].toString())
                }
            }
        }
    }

    private fun extractOtp(message: String): String {
        // Takes the first run of six consecutive digits. For example, "Code 482915 expires" gives
        // "482915", and a longer run gives its first six digits.
        val matches =
            Regex("(\\d{6})").find(message)?.value ?: ""
        return matches
    }

    private fun collectOtp(): IntArray {
        // Holds one value per field in order; a field that fails isDigits keeps 0 and sets
        // hasInvalidInput instead.
        val values = IntArray(otpFields.size)

        // The loading state is entered before validation, and clearing a field later resets it
        // through the text listener.
        showProgress = true
        setLoadingState(true)

        otpFields.forEachIndexed { index, datatuple ->
            val text = datatuple.second.text.toString()
            if (text.isDigits()) values[index] = text.toInt()
            else hasInvalidInput = true
        }
        return values
    }

    private fun handleSmsResult(result: ActivityResult) {
        // Runs only when the consent activity returns RESULT_OK with data, so a declined consent
        // leaves the fields as they are.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            fillOtpFields(message?.let { extractOtp(message) })
            (activity as? LoginPSD2Activity)?.onOtpAutoFilled()
        }
    }

    private fun registerToSmsBroadcastReceiver() {
        // When the receiver delivers a non-null consent intent, it is launched through smsLauncher
        // so the result returns to handleSmsResult.
        smsReceiver = activity?.startSmsRetriever { intent ->
            binding?.otpGroup?.hideKeyboard()
            intent?.let { smsLauncher.launch(it) }
        }
    }

    // Clears OTP fields
    private fun clearInputs() {
        otpFields.forEach { it.second.text.clear() }
    }

    private fun setLoadingState(enabled: Boolean) {
        // The fragment must be hosted by LoginPSD2Activity, because this cast throws otherwise. No
        // call is made while the activity is finishing.
        val activity = activity as LoginPSD2Activity
        if (!activity.isFinishing) {
            activity.setLoginEnabled(enabled)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // The ViewModel is scoped to the activity, so its state outlives this fragment's view.
            viewModel = ViewModelProvider(
                it,
                viewModelFactory,
            )[LoginPSD2ViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginPsd2EnterCodeBinding.inflate(inflater, container, false)
        // Each new view starts with the host's login action disabled.
        setLoadingState(false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cancelling the timer stops its callbacks once the view is gone.
        timer?.cancel()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setLoadingState(showProgress)
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered before consent listening starts.
        registerToSmsBroadcastReceiver()
        startSmsUserConsent(context)
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so nothing stays registered while stopped.
        unregisterSmsReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onStart registers the receiver, so the launcher exists when the
        // receiver's callback uses it.
        smsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::handleSmsResult,
        )
    }

    override fun setupUI() {
        super.setupUI()
        startCountdownTimer()

        binding?.run {
            edittextOtpCode1.requestFocus()
            edittextOtpCode1.showKeyboard()
            // Clearing the list first keeps repeated setupUI calls from adding duplicate pairs.
            otpFields.clear()
            otpFields.add(Pair(otpLayout1, edittextOtpCode1))
            otpFields.add(Pair(otpLayout2, otpInput2))
            otpFields.add(Pair(otpLayout3, otpInput3))
            otpFields.add(Pair(otpLayout4, otpInput4))
            otpFields.add(Pair(otpLayout5, otpInput5))
            otpFields.add(Pair(otpLayout6, otpInput6))
        }

        otpFields.forEach { datatuple ->
            datatuple.second.addAfterTextChangedListener { text ->
                if (text.isNotEmpty()) {
                    val index = otpFields.indexOf(datatuple)
                    // Filling the last field collects and submits the whole code; any earlier
                    // field just hands focus on.
                    if ((otpFields.size - 1) == index) {
                        val listDigit = collectOtp()

                        // When a field is not a digit, nothing is submitted and focus returns to
                        // the first field, whose focus listener clears it.
                        if (hasInvalidInput) {
                            hasInvalidInput = false
                            binding?.edittextOtpCode1?.requestFocus()
                            binding?.edittextOtpCode1?.showKeyboard()
                        } else {
                            viewModel.setPasscodeDigitsFrom(listDigit)
                            binding?.otpGroup?.hideKeyboard()
                        }
                    } else {
                        // The next field's focus listener clears its text, so the next keystroke
                        // replaces any old digit.
                        otpFields[index + 1].run {  // Then request focus on the next one
                            first.requestFocus()
                        }
                    }
                } else {
                    // An emptied field leaves the loading state; the isAdded check protects the
                    // activity cast in setLoadingState.
                    if (this@LoginPSD2EnterCodeFragment.isAdded) setLoadingState(false)
                    showProgress = false
                }
            }
            // Delete on an already empty field moves focus back one field. Returning false lets
            // the EditText still handle the key.
            datatuple.second.setOnKeyListener(View.OnKeyListener { view, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        val text = (view as EditText).text
                        if (text.isEmpty()) {
                            // Then focus/select the previous input one.
                            val index = otpFields.indexOf(datatuple)
                            if (index != 0) {
                                otpFields[index - 1].first.requestFocus()
                            }
                        }
                    }
                }
                return@OnKeyListener false
            })
            // Every field empties when it gains focus, whether focus comes from typing, delete
            // navigation or a tap.
            datatuple.second.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    (view as EditText).text.clear()
                }
            }
        }

        // Resend resets the number type to the default and requests a new code. It restarts
        // consent listening, clears the fields and disables itself until a timer finishes.
        binding?.resendButton?.setOnClickListener { view ->
            viewModel.run {
                setShowBioPrompt(true)
                numberType.setValue(LoginPSD2ViewModel.NumberType.DefaultNumber())
            }
            analytics.trackEvent("LoginPSD2OTP", "Resend")
            viewModel.resendOrShowWarning()
            startSmsUserConsent(context)
            clearInputs()
            view.isClickable = false
        }

        // Mobile and landline numbers are shown in the subtitle; any other phone type shows an
        // empty number.
        val number = when (viewModel.phoneType) {
            PhoneType.mobile -> viewModel.phoneNumber
            PhoneType.landline -> viewModel.phoneNumber
            else -> ""
        }
        binding?.subtitle?.text =
            getString(StringResources.login_enter_code_page_subtitle, number).fromHtml2()

        if (isServiceAvailable) {
            analytics.trackScreen("Login", "LoginEnterOTP")
        }
    }

    /**
     * Starts listening for an incoming SMS through the SMS User Consent API.
     */
    private fun startSmsUserConsent(context: Context?) {
        // A null context skips listening. Passing null as the sender means no sender filter, and
        // the outcome is only logged.
        if (context != null) {
            val client = SmsRetriever.getClient(context)
            val task: Task<Void?> = client.startSmsUserConsent(null)
            task.addOnSuccessListener {
                analytics.log(LogType.DEBUG, "LISTENING_SUCCESS")
            }.addOnFailureListener {
                analytics.log(LogType.DEBUG, "LISTENING_FAILURE")
            }
        }
    }

    /**
     * Unregisters the SMS broadcast receiver.
     */
    private fun unregisterSmsReceiver() {
        // Failures such as unregistering a receiver that was never registered are logged, not
        // rethrown.
        try {
            activity?.run {
                smsReceiver?.let { unregisterReceiver(it) }
            }
        } catch (e: Exception) {
            analytics.log(
                LogType.ERROR,
                "LoginPSD2EnterCodeFragment/unRegisterSmsReceiver(): Error in unregistering OTP Sms Retriever API:  ${e.message}",
            )
        }
    }

    override fun setupViewModel() {
        viewModel.loginResult.observe(this) {
            // After a login error the fields are emptied for a new attempt.
            if (it is LoginPSD2ViewModel.LoginResult.LoginError) {
                clearInputs()
            }
        }

        viewModel.processing.observe(this) {
            // When submission returns to idle, the resend timer restarts and focus goes back to
            // the first field.
            if (it is LoginPSD2ViewModel.SubmitState.SubmitIdle) {
                startCountdownTimer()
                binding?.edittextOtpCode1?.requestFocus()
                binding?.edittextOtpCode1?.showKeyboard()
            }
        }
    }
}
