/*
 * Shows one statement transaction in a frameless dialog built with Compose and routes what the
 * user does there. The transaction arrives serialized in the arguments bundle that newInstance
 * builds. onCreateView reads it and hands it to the view model before the screen is composed.
 * Screen callbacks go to the view model, and the dispute outcome comes back through disputeEvents,
 * observed from onViewCreated. That outcome either starts the dispute activity with the same
 * transaction or opens the dispute URL from remote config in a browser.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import appstate.AppStateContract
import javax.inject.Inject
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsViewModel.DisputeEvent
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivity
import uk.co.alviro.creditcard.feature_transactions.ui.screens.TransactionDetailScreen
import uk.co.alviro.creditcard.navigation.AppNavigator

class TransactionDetailsFragment : TransactionDetailsHiltDialog() {

    /**
     * Null when the arguments lack the key or hold another type, in which case openDispute does
     * nothing.
     */
    private var transaction: StatementTransaction? = null

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var appState: AppStateContract

    @Inject
    lateinit var navigator: AppNavigator

    private val viewModel: TransactionDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, TransactionsStyleIds.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe cast gives null instead of throwing when the value is missing or of another
        // type, so the view model is then never given a transaction.
        transaction =
            arguments?.getSerializable(ARG_STATEMENT_TRANSACTION_INFO) as? StatementTransaction
        // Runs before setContent, so showTransaction has already been called when the screen first
        // composes.
        transaction?.let { viewModel.showTransaction(it) }
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // The help callback passes the context to the view model before dismissing,
                    // while the back callback only dismisses.
                    TransactionDetailScreen(
                        transactionDetailsViewModel = viewModel,
                        onBackAction = { dismiss() },
                        openDontRecogniseThisClick = viewModel::onTransactionDisputeClick,
                        onCarbonCalculatedInfoIconClick = { initViewModel(viewModel) },
                        openHelpAndSupportClick = {
                            viewModel.onNeedHelpClick(requireContext())
                            dismiss()
                        },
                        isAppSupportsOrionServicing = appState.isAuthenticated()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Proceed and PermissionDenied trigger anything; any other value, including null, is
        // ignored.
        viewModel.disputeEvents.observe(
            this,
            Observer { disputeEvent: DisputeEvent? ->
                if (disputeEvent == DisputeEvent.Proceed) {
                    openDispute()
                } else if (disputeEvent == DisputeEvent.PermissionDenied) {
                    navigateBack()
                }
            })
    }

    public override fun isHiltEnabled(): Boolean {
        return false
    }

    /**
     * Accepts a nullable view model and does nothing for null; otherwise it forwards the
     * find-out-more click with the current context.
     */
    private fun initViewModel(viewModel: TransactionDetailsViewModel?) {
        viewModel?.onFindOutMoreClick(requireContext())
    }

    /**
     * Opens the dispute URL from remote config in an external browser and closes the dialog. The
     * arguments are cleared first, so the serialized transaction is no longer held there.
     */
    private fun navigateBack() {
        val url = remoteConfig.getDisputeUrl()
        arguments?.clear()
        requireContext().openExternalBrowser(url)
        dismiss()
    }

    private fun openDispute() {
        // With no transaction nothing is started and the dialog stays open.
        transaction?.let { trans ->
            val arg = bundleOf(
                TransactionDisputeActivity.ARG_TRANSACTION_DISPUTE to trans
            )
            val intent = Intent(context, TransactionDisputeActivity::class.java).apply {
                putExtras(arg)
            }
            startActivity(intent)
            dismiss()
        }
    }

    companion object {
        const val ARG_STATEMENT_TRANSACTION_INFO = "arg_statement_transaction_info"

        /**
         * Stores the transaction under the same key that onCreateView reads back, so both sides
         * must keep using ARG_STATEMENT_TRANSACTION_INFO.
         */
        fun newInstance(statementTransaction: StatementTransaction): TransactionDetailsFragment {
            val transactionDetailsFragment = TransactionDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_STATEMENT_TRANSACTION_INFO, statementTransaction)
            transactionDetailsFragment.arguments = bundle
            return transactionDetailsFragment
        }
    }
}
