/*
 * Renders the payment success details from the paymentStatus held by the activity-scoped result
 * view model, and routes the Done button to sendContinue. All of this runs in
 * registerBackStackListener rather than initViews. Each field is read with safe calls, so a
 * missing status or field gives null text instead of a crash. A missing amount also logs an error.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.payments.bindings.FasterPaymentsDetailBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.feature_faster_payments.FasterPaymentsString
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel
import java.text.NumberFormat
import java.util.Locale

class FPPaymentSuccessFragment : ViewModelFragment() {

    private var _binding: FasterPaymentsDetailBinding? = null
    private val binding get() = _binding!!
    private val viewModel: FasterPaymentResultViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FasterPaymentsDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {

        _binding = null

        super.onDestroyView()
    }

    override fun registerBackStackListener() {

        super.registerBackStackListener()

        binding.primaryButton.setOnClickListener {
            analytics.trackEvent("FPPaymentSuccess", "Done")

            viewModel.sendContinue()
        }

        logger.log("success data ${viewModel.paymentStatus}")

        // Falls back to Unit after logging when there is no amount to show
        val amount = viewModel.paymentStatus
            ?.amount
            ?.let {
                // Uses UK currency formatting, so an amount of 1234.5 becomes £1,234.50.
                NumberFormat.getCurrencyInstance(Locale.UK)
                    .format(it)
            }
            ?: logger.logError(IllegalStateException("Success data should not be null"))

        binding.subheadingText.text = getString(FasterPaymentsString.payment_success_amount, amount)

        // A null reference leaves the text empty; the same value is also embedded in the heading
        // below.
        binding.valueThree.text = viewModel.paymentStatus
            ?.paymentReference

        // A missing date gives null text, and a present one is shown with the dd/MM/yyyy pattern.
        binding.labelTwo.text = viewModel.paymentStatus
            ?.paymentDate
            ?.let { it.formatUpperDate("dd/MM/yyyy") }

        // Reads paymentStatus again instead of reusing a local, so a null status puts null
        // straight into the format arguments.
        binding.headingText.text = getString(FasterPaymentsString.payment_success_reference, viewModel.paymentStatus?.paymentReference)
    }

    override fun initViews() {

    }
}
