/*
 * Shows the transaction outcome screen, bound to the activity-scoped SpendAuthViewModel built
 * through the base class's viewModelFactory. Each outcome that declineOutcome emits opens an error
 * dialog, and that dialog's retry button hands the same outcome back to onDeclineRetryTapped.
 */
package uk.co.alviro.creditcard.psd2_spend_auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import bindings.PSD2TransactionOutcomeBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.psd2_spend_auth.PsdLayoutIds
import uk.co.alviro.creditcard.psd2_spend_auth.PsdStringIds
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel

class PSD2TransactionOutcomeFragment : ViewModelFragment() {

    private var _binding: PSD2TransactionOutcomeBinding? = null
    private val binding: PSD2TransactionOutcomeBinding
        get() = _binding!!
    private lateinit var spendAuthViewModel: SpendAuthViewModel

    private fun showDeclinedErrorDialog(outcome: PSD2UIModel.OutcomeState) =
            showAlertDialog(
                    PsdStringIds.errorDialogTitle,
                    null,
                    PsdStringIds.errorDialogButton,
                    posButton = {
                        spendAuthViewModel.onDeclineRetryTapped(outcome)
                    }
            )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        spendAuthViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SpendAuthViewModel::class.java)
        // Inflated by layout id through DataBindingUtil; viewLifecycleOwner lets LiveData in the
        // layout stop updating once the view is destroyed.
        _binding = DataBindingUtil.inflate<PSD2TransactionOutcomeBinding>(inflater, PsdLayoutIds.transactionOutcome, container, false).apply {
            viewModel = spendAuthViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun setupViewModel() {
        // Observed with the fragment itself as owner, so this observer lives as long as the
        // fragment rather than its view.
        spendAuthViewModel.declineOutcome.observe(this) { outcome ->
            showDeclinedErrorDialog(outcome)
        }
    }
}
