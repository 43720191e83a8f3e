/*
 * Shows the chosen payment amount as UK currency and, when the user confirms, asks the
 * activity-scoped view model to create the payment. The outcome comes back through the view
 * model's paymentResult. A success opens the returned URL in an external browser and finishes the
 * host activity. A failure hands off to the view model's tech-issue handling. The binding exists
 * only between onCreateView and onDestroyView.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.payments.bindings.FasterPaymentsConfirmBinding
import app.permissions.PermissionsProvider
import java.text.NumberFormat
import java.util.Locale
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel

class FPConfirmPaymentFragment : ViewModelFragment() {

    private var binding: FasterPaymentsConfirmBinding? = null
    /**
     * Scoped to the host activity, so the amount and paymentOption set on earlier screens of the
     * flow are visible here.
     */
    private val viewModel: FasterPaymentViewModel by activityViewModels { viewModelFactory }
    lateinit var analytics3: PermissionsProvider

    /**
     * Throws if called outside the view lifetime, that is before onCreateView or after
     * onDestroyView has cleared the binding.
     */
    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FasterPaymentsConfirmBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so dropping the binding stops it holding on to
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun setupUI() {
        super.setupUI()
        with(getBinding()) {
            amountText.text = formatCurrency(viewModel.amount)
            confirmButton.setOnClickListener { confirmPayment() }
        }
    }

    override fun setupViewModel() {
        // A null result means no payment attempt has finished yet, so nothing happens.
        viewModel.paymentResult.observe(this) { result ->
            when (result) {
                is FasterPaymentViewModel.PaymentResult.Success -> {
                    logger.onPageStarted("create payment success, open external url=${result.url}")
                    requireContext().openExternalBrowser(result.url)
                    // Finishing the activity ends the whole payment flow once the browser has been
                    // handed the URL.
                    requireActivity().finish()
                }

                is FasterPaymentViewModel.PaymentResult.Failure -> {
                    handlePaymentFailure()
                }

                null -> Unit
            }
        }
    }

    private fun formatCurrency(amount: Double): String {
        // Always uses the UK locale whatever the device setting, so 12.5 becomes "£12.50".
        val format = NumberFormat.getCurrencyInstance(Locale.UK)
        return format.format(amount)
    }

    private fun confirmPayment() {
        analytics.trackButtonClickByNameWithValue("FPConfirmAmount", "Continue", "FPConfirmAmount_${viewModel.paymentOption.value}")
        viewModel.createPayment()
    }

    private fun handlePaymentFailure() {
        logger.onPageStarted("create payment failed")
        viewModel.showTechIssue()
    }
}
