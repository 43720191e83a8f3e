/*
 * Hosts the Compose transaction list inside a fragment and turns the view model's detail events
 * into navigation. onCreateView returns a ComposeView that draws TransactionListScreen from the
 * shared view model. setupViewModel skips the detail event already held when it subscribes, then
 * routes enriched events to a new activity and plain ones to a dialog fragment. Only after that
 * does it start loading unstatemented transactions. It uses viewLifecycleOwner, so it must run
 * once the view exists.
 */
package uk.co.alviro.creditcard.feature_transactions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.ui.screens.TransactionListScreen

class TransactionsListComposeFragment : TransactionsListHiltFragment() {

    private val viewModel: TransactionsListComposeViewModel by viewModels()

    private fun startTransactionDetailActivity(transaction: StatementTransaction) {
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so
        // StatementTransaction must be parcelable or serializable.
        val bundle = bundleOf("arg_statement_transaction_detail" to transaction)
        val activity = requireActivity()
        val intent = Intent(activity, TransactionDetailActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        // This is called right after startActivity so the custom enter and exit animations apply
        // to this launch.
        activity.overridePendingTransition(R.anim.transaction_detail_enter, R.anim.transaction_detail_exit)
    }

    private fun showTransactionDetailsFragment(transaction: StatementTransaction) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = TransactionDetailsFragment.newInstance(transaction)
        // The child fragment manager ties the dialog to this fragment's lifetime, and show commits
        // the transaction itself.
        fragment.show(fragmentTransaction, fragment.tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    TransactionListScreen(viewModel)
                }
            }
        }
    }

    override fun setupViewModel() {
        // The held value is read before observe because LiveData redelivers it on attach. The
        // check below compares by reference, so a new event with equal content is still handled.
        val replayedEvent = viewModel.transactionDetails.value
        viewModel.transactionDetails.observe(viewLifecycleOwner) {
            // The event already held when the observer attaches was handled by an earlier view.
            if (replayedEvent != null && it === replayedEvent) return@observe
            when (it) {
                is TransactionsListComposeViewModel.DetailsEvent.EnrichedTransactionDetails -> {
                    startTransactionDetailActivity(it.data)
                }

                is TransactionsListComposeViewModel.DetailsEvent.TransactionDetails -> {
                    showTransactionDetailsFragment(it.data)
                }

                else -> {}
            }
        }
        // Loading starts after the observer is attached, so any detail event it produces has a
        // listener.
        viewModel.loadUnStatementedTransactions()
    }

    override fun shouldInject() = false
}
