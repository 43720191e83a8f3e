/*
 * Shows the pending payment screen, whose single button logs an analytics event and tells the
 * activity-scoped result view model to continue. The binding is set in onCreateView and cleared in
 * onDestroyView, so the listener setup in registerBackStackListener needs a live view.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.payments.bindings.FasterPaymentsStatusBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel

class FPPaymentPendingFragment : ViewModelFragment() {

    private var _binding: FasterPaymentsStatusBinding? = null
    private val binding get() = _binding!!

    /**
     * Fragments in the same activity that use activityViewModels share this instance.
     */
    private val viewModel: FasterPaymentResultViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FasterPaymentsStatusBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {

        // Drops the view reference once the view is destroyed.
        _binding = null

        super.onDestroyView()
    }

    override fun registerBackStackListener() {

        super.registerBackStackListener()

        binding.primaryButton.setOnClickListener {
            analytics.trackEvent("FPPaymentPending", "Done")

            viewModel.sendContinue()
        }
    }

    override fun initViews() {

    }
}
