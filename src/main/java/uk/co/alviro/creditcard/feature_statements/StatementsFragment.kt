/*
 * Hosts the statements screen in a Compose view backed by StatementsViewModel, and turns the view
 * model's navigation events into either a details dialog or a launch of the PDF activity through
 * the injected AppNavigator. initViews subscribes to those events first and only then asks the
 * view model to load statement dates. Any open details dialog is dismissed and forgotten when the
 * fragment pauses.
 */
package uk.co.alviro.creditcard.feature_statements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import statements.StatementNavigation
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragment
import uk.co.alviro.creditcard.feature_statements.ui.screens.ScreenNavigation
import uk.co.alviro.creditcard.navigation.AppNavigator

@AndroidEntryPoint
class StatementsFragment : StatementsHiltFragment() {

    /**
     * Refers to the details dialog shown by showStatementDetails so onPause can dismiss it; null
     * means no dialog is tracked.
     */
    private var detailsDialog: BaseDialogHiltFragment? = null

    private val viewModel: StatementsViewModel by viewModels()

    override fun shouldInject() = false
    
    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    ScreenNavigation(statementsViewModel = viewModel)
                }
            }
        }
    }

    override fun onPause() {
        // Dismissing here keeps the dialog from staying up over a paused screen, and clearing the
        // field drops the reference.
        detailsDialog?.dismiss()
        detailsDialog = null
        super.onPause()
    }

    override fun initViews() {
        // The activity loader is hidden only when the service is available; otherwise it is left
        // showing.
        if (isServiceAvailable) {
            hideActivityLoader()
        }

        viewModel.getOlderStatementsLive().observe(viewLifecycleOwner) { event ->
            when (event) {
                is StatementNavigation.OpenStatementDetails -> showStatementDetails(event.info)
                is StatementNavigation.OpenArchivedPdf -> {
                    // The document type is always "pdf", and the origin value marks this as the
                    // archived-statement path.
                    val navBundle = bundleOf(
                        "EXTRA_DOCUMENT_ID" to event.document.id,
                        "EXTRA_DOCUMENT_TYPE" to "pdf",
                        "EXTRA_ATTACHMENT_DATE" to event.document.startDate,
                        "EXTRA_IS_TRANSACTION_STATEMENT" to true,
                        "origin" to "statements_archive_pdf"
                    )
                    navigator.navigateTo(requireContext(), AppNavigator.Destination.PDF_ACTIVITY, navBundle)
                }
            }
        }
        viewModel.loadStatementDates()
    }


    private fun showStatementDetails(info: StatementDateInfo) {
        detailsDialog = StatementDetailsFragment.newInstance(info)
        // Each call overwrites the field, so only the most recently shown dialog is dismissed on
        // pause.
        detailsDialog?.show(parentFragmentManager.beginTransaction(), null)
    }
}
