/*
 * Hosts the transaction dispute screen. It reads a StatementTransaction from the launching intent,
 * draws it with Compose and passes button taps to TransactionDisputeViewModel. The view model
 * replies with Action values on a LiveData. setUp observes that LiveData and turns each action
 * into navigation and finishing the activity. Close and system back go through one back-press
 * callback, so both leave with the same transition.
 */
package uk.co.alviro.creditcard.feature_transactions.dispute

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import transactions.TransactionDetailsModelUI
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.TransactionsAttrs
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeViewModel.Action.Close
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeViewModel.Action.ContactUsClicked
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeViewModel.Action.RaiseDisputeClicked
import uk.co.alviro.creditcard.feature_transactions.ui.screens.TransactionDisputeScreen
import uk.co.alviro.library_compose_widgets.composables.dialogs.FullScreenDialogue

class TransactionDisputeActivity : TransactionDisputeHiltActivity() {

    private val viewModelLazy = viewModels<TransactionDisputeViewModel>()
    /**
     * Evaluated on first access. It yields null when the extra is absent or is not a
     * StatementTransaction, and null selects the fallback branch in onCreate.
     */
    private val transactionLazy = lazy {
        intent.getSerializableExtra(ARG_TRANSACTION_DISPUTE) as? StatementTransaction
    }

    private val transaction: StatementTransaction? by transactionLazy
    private val viewModel: TransactionDisputeViewModel by viewModelLazy

    override fun isInjectionEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // Copied to a local because a delegated property cannot be smart cast; the local
                // lets the non-null branch use it directly.
                val transaction = transaction
                // With no transaction, a full-screen dialogue with empty content is shown, and
                // dismissing it finishes the activity.
                when {
                    transaction != null -> TransactionDisputeScreen(
                        transaction = TransactionDetailsModelUI(transaction),
                        onBackPressedClick = viewModel::onBackPressedClick,
                        onContactUsClick = viewModel::onContactUsClick,
                        onRaiseDisputeClick = viewModel::onRaiseDisputeClick,
                    )

                    else -> FullScreenDialogue({ finish() }, content = {})
                }
            }
        }
        // Runs after setContent and registers the back callback and the action observer, both
        // bound to this activity's lifecycle.
        setUp()
    }

    companion object {
        const val ARG_TRANSACTION_DISPUTE = "arg_transaction_dispute"
    }

    private fun setUp() {
        // The callback is enabled from the start, so it handles every back press, including the
        // one dispatched for Close below.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(0, TransactionsAttrs.DEFAULT_FLAGS)
            }
        })
        viewModel.actions.observe(this) { action ->
            when (action) {
                is Close -> {
                    // Goes through the dispatcher rather than calling finish directly, so the
                    // callback above runs and applies the same exit transition as system back.
                    onBackPressedDispatcher.onBackPressed()
                }

                is ContactUsClicked -> {
                    // Hands the URL to the navigator and then finishes, so the dispute screen does
                    // not stay behind the opened destination.
                    viewModel.openUrl(this@TransactionDisputeActivity, action.url)
                    finish()
                }

                is RaiseDisputeClicked -> {
                    viewModel.openWebView(this@TransactionDisputeActivity, action.url)
                    finish()
                }
            }
        }
    }
}
