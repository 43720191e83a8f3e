/*
 * Shows a PSD2 login warning chosen by the shared view model's warningType. setupUI builds a "call
 * us" message around the customer service number and puts it in amountText with the number in
 * bold. The message uses the OTP-limit template for OtpLimitWarning and the generic template
 * otherwise. The setupViewModel observers set the title and the view visibility for each warning
 * type, and fill in a remaining-attempts subtitle for a wrong passcode. onResume rebuilds the
 * message and enables login on the host LoginPSD2Activity.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import vq.StringResources
import app.databinding.login.SummaryRowBinding

class LoginPSD2WarningFragment : ViewModelFragment() {

    companion object

    private var binding: SummaryRowBinding? = null
    private lateinit var viewModel: LoginPSD2ViewModel
    private val requireBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Using activity scope gives the same LoginPSD2ViewModel that the other login fragments of
        // this activity use.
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
        binding = SummaryRowBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the message on each resume, so it follows the current warningType value.
        setupUI()
        (activity as LoginPSD2Activity).setLoginEnabled(true)
    }

    override fun setupUI() {
        super.setupUI()

        // Split the phone number into groups of 4, 3 and the rest
        val formattedNumber = getString(StringResources.customer_service_phone_number)
        // The number string must have at least 7 characters, or substring throws. For example,
        // "01234567890" gives "0123", "456" and "7890", which join into "0123 456 7890".
        val first4 = formattedNumber.substring(0, 4)
        val last1 = formattedNumber.substring(4, 7)
        val last2 = formattedNumber.substring(7)
        val number = "$first4 $last1 $last2"

        // A null warningType, like any type other than OtpLimitWarning, falls through to the
        // generic template.
        val template = when (viewModel.warningType.value) {
            is LoginPSD2ViewModel.WarningType.OtpLimitWarning -> StringResources.otp_limit_call_message
            else -> StringResources.warning_call_message
        }

        // The formatted number fills the template's placeholder, so it appears in the message
        // exactly as built above.
        val message: String = getString(template, number)
        val formattedMessage = SpannableStringBuilder()

        // Bold the phone number inside the message
        val span = StyleSpan(Typeface.BOLD)
        // start is where the grouped number first appears, and end adds its length. For "0123 456
        // 7890" (13 characters) found at index 20, the bold span covers indexes 20 to 33.
        val start = message.indexOf(number.lowercase(Locale.ROOT).trim())
        val end = start + number.lowercase(Locale.ROOT).trim().length

        val spanString = SpannableString(message)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the number is not bolded.
        spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        formattedMessage.append(spanString)

        // The SPANNABLE buffer type keeps the bold span when the text is set.
        requireBinding.amountText.setText(formattedMessage, TextView.BufferType.SPANNABLE)
    }

    /**
     * Hides amountText, so the call message built in setupUI is not shown for a locked account.
     * The date row is shown instead.
     */
    private fun showLockedWarning() {
        requireBinding.statusText.setText(getString(StringResources.account_locked_warning_title))
        requireBinding.dateText.visibility = View.VISIBLE
        requireBinding.amountText.visibility = View.GONE
        requireBinding.titleText.visibility = View.GONE
        requireBinding.subtitleText.visibility = View.GONE
    }

    /**
     * Replaces amountText with the wrong-passcode message and reveals subtitleText, which the
     * remainingAttempts observer fills.
     */
    private fun showWrongPasscodeWarning() {
        requireBinding.statusText.setText(getString(StringResources.wrong_passcode_warning_title))
        requireBinding.dateText.visibility = View.GONE
        requireBinding.subtitleText.visibility = View.VISIBLE
        requireBinding.amountText.setText(getString(StringResources.wrong_passcode_warning_message))
        requireBinding.titleText.visibility = View.GONE
    }

    override fun setupViewModel() {
        viewModel.warningType.observe(this) {
            // NoPhoneWarning and UpdateWarning change only the title. Any other type makes no
            // change.
            when (it) {
                is LoginPSD2ViewModel.WarningType.NoPhoneWarning -> {
                    requireBinding.statusText.setText(getString(StringResources.no_phone_warning_title))
                    analytics.trackScreen("LoginPSD2NoPhone")
                }
                is LoginPSD2ViewModel.WarningType.UpdateWarning -> {
                    requireBinding.statusText.setText(getString(StringResources.update_details_warning_title))
                    analytics.trackScreen("LoginPSD2Update")
                }
                is LoginPSD2ViewModel.WarningType.LockedWarning -> {
                    showLockedWarning()
                    analytics.trackScreen("LoginPSD2Locked")
                }
                is LoginPSD2ViewModel.WarningType.WrongPasscodeWarning -> {
                    showWrongPasscodeWarning()
                    analytics.trackScreen("LoginPSD2Wrong")
                }
                is LoginPSD2ViewModel.WarningType.OtpLimitWarning -> {
                    // Hides the date row, and leaves the OTP-limit call message from setupUI
                    // visible.
                    requireBinding.statusText.setText(getString(StringResources.otp_limit_warning_title))
                    requireBinding.dateText.visibility = View.GONE
                    analytics.trackScreen("LoginPSD2OTPLimit")
                }
                else -> {
                }
            }
        }

        viewModel.remainingAttempts.observe(this) {
            // Chooses the singular only for exactly 1. For example, 1 gives "attempt", while 0 or
            // 3 give "attempts".
            val attemptString = if (it == 1) "attempt" else "attempts"

            // The subtitle is filled only for a wrong-passcode warning, because the other warning
            // types do not show it.
            if (viewModel.warningType.value is LoginPSD2ViewModel.WarningType.WrongPasscodeWarning) {
                requireBinding.subtitleText.setText(
                    getString(
                        StringResources.remaining_attempts_message,
                        it.toString(),
                        attemptString
                    )
                )
            }
        }
    }
}
