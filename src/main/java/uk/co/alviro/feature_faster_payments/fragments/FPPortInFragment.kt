/*
 * Fills a shared status binding with the checking texts and hides its button and arrow icon. The
 * base ViewModelFragment calls initViews, which must come after onCreateView has set the binding.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payments.bindings.FasterPaymentsStatusBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.feature_faster_payments.FasterPaymentsString

/**
 * Shown on return from the bank while the payment status is being checked. It has no actions:
 * the result screen that follows replaces it.
 */
class FPPortInFragment : ViewModelFragment() {

    private var _binding: FasterPaymentsStatusBinding? = null
    /**
     * Throws NullPointerException outside onCreateView to onDestroyView, since the binding is
     * nulled on destroy.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FasterPaymentsStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        binding.titleText.text = getString(FasterPaymentsString.fp_checking_title)
        binding.subtitleText.text = getString(FasterPaymentsString.fp_checking_subtitle)
        binding.primaryButton.visibility = View.GONE
        // With both hidden, the screen offers no way to move on, and only the texts show.
        binding.arrowIcon.visibility = View.GONE
    }
}
