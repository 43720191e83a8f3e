/*
 * Shows the faster-payment failure screen and turns its two buttons into actions on the
 * activity-scoped result view model, logging an analytics event first. The binding exists only
 * while the view does, and the click handlers are attached in registerBackStackListener through
 * it.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.payments.bindings.FasterPaymentsInfoBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel

class FPPaymentFailureFragment : ViewModelFragment() {

    private var _binding: FasterPaymentsInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so registerBackStackListener must
     * run while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: FasterPaymentResultViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FasterPaymentsInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {

        // Cleared so the fragment keeps no reference to the destroyed views.
        _binding = null

        super.onDestroyView()
    }

    override fun registerBackStackListener() {

        super.registerBackStackListener()

        binding.primaryButton.setOnClickListener {
            analytics.trackEvent("FPPaymentError", "PBC")

            viewModel.sendRetry()
        }

        binding.secondaryButton.setOnClickListener {
            analytics.trackEvent("FPPaymentError", "TryAgain")

            viewModel.sendClose()
        }
    }

    override fun initViews() {

    }
}
