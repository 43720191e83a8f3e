/*
 * Shows the balance breakdown as a frameless dialog backed by a data-bound view model. The binding
 * is created in onCreateView with the view model and view lifecycle owner attached. It is then
 * used in onViewCreated to make the toolbar's navigation button dismiss the dialog, and it is
 * cleared in onDestroyView. Loading of the balance and pending transactions starts once the view
 * exists.
 */
package uk.co.alviro.creditcard.accountsummary.balance_breakdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import accountsummary.binding.BalanceBreakdownBinding
import uk.co.alviro.creditcard.accountsummary.AccountSummaryAttrs

@AndroidEntryPoint
class BalanceBreakdownFragment : BalanceBreakdownDialogHiltBase() {

    private var _binding: BalanceBreakdownBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: BalanceBreakdownViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, AccountSummaryAttrs.style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BalanceBreakdownBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setViewModel(this@BalanceBreakdownFragment.viewModel)
            // Tying bound LiveData to the view lifecycle stops UI updates once the view is
            // destroyed, even if the dialog itself lives on.
            this.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.balanceToolbar.setNavigationOnClickListener { dismiss() }
        viewModel.getBalanceAndPendingTransactions()
    }

    override fun isHiltEnabled(): Boolean = false

    companion object
}
