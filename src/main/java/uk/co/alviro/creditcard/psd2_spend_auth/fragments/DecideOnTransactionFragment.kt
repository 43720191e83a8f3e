/*
 * Shows the transaction decision screen, bound to a SpendAuthViewModel taken from the hosting
 * activity, so other fragments of that activity share its state. onCreateView must set the view
 * model before setupViewModel reads it; setupViewModel fills in the card art and turns each error
 * into a retry dialog.
 */
package uk.co.alviro.creditcard.psd2_spend_auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bindings.DecideOnTransactionBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.psd2_spend_auth.PsdStringIds
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel

class DecideOnTransactionFragment : ViewModelFragment() {

    private var _binding: DecideOnTransactionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: DecideOnTransactionBinding
        get() = _binding!!
    private lateinit var spendAuthViewModel: SpendAuthViewModel

    /**
     * The dialog has no message; its positive button asks the view model to retry approval.
     */
    private fun showApprovedErrorDialog() = showAlertDialog(
        PsdStringIds.errorDialogTitle,
        null,
        PsdStringIds.errorDialogButton,
        posButton = { spendAuthViewModel.onApproveRetryTapped() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        spendAuthViewModel = ViewModelProvider(requireActivity()).get(SpendAuthViewModel::class.java)
        _binding = DecideOnTransactionBinding.inflate(inflater, container, false).apply {
            viewModel = spendAuthViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spendAuthViewModel.trackScreenView()
    }

    override fun setupViewModel() {

        spendAuthViewModel.cardArt?.let {
            // Skipped when there is no card art; otherwise a copy of it carries the view model's
            // last card digits.
            binding.cardArt.setCardArtUIModel(it.copy(_cardLastFourNumber = spendAuthViewModel.cardLastDigits))
        }

        spendAuthViewModel.error.observe(viewLifecycleOwner) {
            showApprovedErrorDialog()
        }
    }
}
