/*
 * Lets the user type a custom payment amount, checks it against limits held by the activity-scoped
 * view model, and confirms it back to that model. The continue button stays disabled until the
 * text is numeric. Both the button and the keyboard Done action run validateAndSubmitAmount. An
 * amount the view model rejects clears the field and restores the minimum-amount hint. An
 * over-maximum amount shows a blocking dialog. Otherwise the amount is stored and
 * showAmountWarning either confirms at once or asks first through a warning dialog. Info sheets
 * are opened through InfoFragment.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.payments.bindings.FasterPaymentsAmountBinding
import filters.DecimalDigitsInputFilter
import infoscreen.InfoFragment
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.FormatUtils
import uk.co.alviro.creditcard.core.utils.addAfterTextChangedListener
import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.isNumeric
import uk.co.alviro.creditcard.core.utils.setOnDoneActionListener
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger
import uk.co.alviro.feature_faster_payments.R

class FPEnterCustomAmountFragment : ViewModelFragment() {

    private var binding: FasterPaymentsAmountBinding? = null
    private lateinit var viewModel: FasterPaymentViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If activity were null here, the lateinit viewModel would stay unset, and any later
        // access would throw UninitializedPropertyAccessException.
        activity?.let {
            val viewModelProvider = ViewModelProvider(it, viewModelFactory)
            viewModel = viewModelProvider.get(FasterPaymentViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FasterPaymentsAmountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupViewModel() {
        // No additional initialization needed
    }

    override fun setupUI() {
        super.setupUI()
        binding?.apply {
            // The button starts disabled and only the text listener below turns it on, once the
            // text is numeric.
            actionButton.isEnabled = false
            actionButton.setOnClickListener {
                viewModel.trackCustomContinueClick()
                validateAndSubmitAmount()
            }

            val maximumDigits = 2
            val minAmount = viewModel.payOnlineAmounts.contractualAmount
            // The contractual amount, formatted to two places, is reused in both the field hint
            // and the info text.
            val cmp = minAmount.formatDecimalTwoPlaces()
            val amountHint = getString(R.string.fp_eca_min_amount, cmp)
            fpEcaAmount.filters = arrayOf(DecimalDigitsInputFilter(100, maximumDigits))
            fpEcaAmount.hint = amountHint
            fpEcaAmount.addAfterTextChangedListener { text ->
                fpEcaAmount.hint = if (text.isNumeric()) "" else amountHint
                actionButton.isEnabled = text.isNumeric()
                if (text.isNumeric()) {
                    fpEcaAmount.findFocus()
                }
            }
            fpEcaAmount.setOnDoneActionListener {
                it.hideKeyboard()
                // Done always hides the keyboard but submits only numeric text, which mirrors the
                // button's enabled state.
                if (fpEcaAmount.text.toString().isNumeric()) {
                    validateAndSubmitAmount()
                }
            }

            valueText.text = getString(R.string.fp_eca_min_amount_info, cmp)
            val caption: String = getString(R.string.fp_eca_info_3)
            captionText.setText(Html.fromHtml(caption, 0), TextView.BufferType.SPANNABLE)

            captionText.setOnClickListener {
                viewModel.trackCmpInfoClick()
                val title = getString(R.string.dd_requested_info_title)
                showInfoSheet(title, FasterPaymentsInteger.ddRequestedInfo)
            }
            // LinkMovementMethod makes links inside the HTML caption tappable, separately from the
            // whole-caption click listener above.
            captionText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun validateAndSubmitAmount() {
        val amount = binding?.fpEcaAmount?.text.toString()

        if (!viewModel.isValidAmount(amount)) {
            binding?.fpEcaAmount?.setText("")
            binding?.fpEcaAmount?.let {
                it.hint = getString(R.string.fp_eca_min_amount, viewModel.payOnlineAmounts.contractualAmount.toString())
            }
            return
        }

        if (viewModel.isAmountOverMax(amount)) {
            // The button stays disabled until the text changes again, because only the text
            // listener re-enables it.
            binding?.actionButton?.isEnabled = false
            val dialog = AlertDialog.Builder(requireContext()).apply {
                setMessage(getString(R.string.fp_eca_max_amount_error, viewModel.payOnlineAmounts.currentBalance))
                setCancelable(false)
                setPositiveButton(R.string.fp_dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            dialog.show()
            return
        }

        binding?.fpEcaAmount?.clearFocus()
        // The amount is stored before the field is reformatted, so the view model keeps the parsed
        // value rather than the display string.
        viewModel.amount = amount.toDouble()
        // This replaces the text, which fires the text listener again and re-enables the button
        // when the formatted text is numeric.
        binding?.fpEcaAmount?.setText(FormatUtils.formatAmount(amount))
        showAmountWarning()
    }

    private fun showAmountWarning() {
        // Amounts inside the limit need an explicit OK in a warning dialog before they are
        // confirmed. Any other valid amount is confirmed immediately.
        if (viewModel.isAmountWithinLimit()) {
            val amountMessage = getString(viewModel.getAmountMessageId())
            val dialog = AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.fp_eca_warning_title))
                setMessage(Html.fromHtml(amountMessage, 0))
                setCancelable(false)
                setPositiveButton(R.string.fp_dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.confirmAmount()
                }
                setNegativeButton(R.string.fp_dialog_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            val dialog1 = dialog.create().apply {
                show()
            }
            // The message view is looked up only after show(), since the dialog builds its views
            // then. Tapping the message dismisses the dialog without confirming and opens the info
            // sheet.
            dialog1.findViewById<TextView>(android.R.id.message)?.setOnClickListener {
                dialog1.dismiss()
                val title = getString(R.string.dd_requested_info_title)
                showInfoSheet(title, FasterPaymentsInteger.ddRequestedInfo)
            }
        } else {
            viewModel.confirmAmount()
        }
    }

    private fun showInfoSheet(title: String, number: Int) {
        // The transaction is passed to show() together with the title, which also serves as the
        // fragment tag.
        parentFragmentManager.beginTransaction().also { ft ->
            InfoFragment.newInstance(title, number).show(ft, title)
        }
    }
}
