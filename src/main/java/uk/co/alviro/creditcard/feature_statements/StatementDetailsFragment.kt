/*
 * Shows one statement's details in a frameless dialog whose content is a Compose screen.
 * newInstance stores the StatementDateInfo as a serializable argument. onViewCreated reads that
 * argument back, hands it to the view model and starts fetching the details. From the screen, back
 * dismisses the dialog, and a PDF click asks the view model to open the statement by document id
 * and date. The PDF click reads the lateinit field, so it depends on onViewCreated having assigned
 * it first.
 */
package uk.co.alviro.creditcard.feature_statements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.feature_statements.ui.screens.StatementDetailScreen

@AndroidEntryPoint
class StatementDetailsFragment : StatementDetailsHiltDialog() {
    private val viewModel by viewModels<StatementDetailsViewModel>()

    companion object {
        private const val ARG_STATEMENT_DATE_INFO = "ARG_STATEMENT_DATE_INFO"

        fun newInstance(statementDateInfo: StatementDateInfo) =
            StatementDetailsFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(ARG_STATEMENT_DATE_INFO, statementDateInfo)
                    }
            }
    }

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statementDateInfo: StatementDateInfo

    private fun obtainViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, leaving the layout to the theme and the
        // Compose content.
        setStyle(STYLE_NO_FRAME, StatementsThemes.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                StatementDetailScreen(
                    viewModel = obtainViewModel(),
                    onBackAction = {
                        this@StatementDetailsFragment.dismiss()
                    },
                    onPdfClick = {
                        obtainViewModel().openStatementPdf(
                            requireContext(),
                            statementDateInfo.documentId,
                            statementDateInfo.date
                        )
                    },
                )
            }
        }

    override fun isHiltEnabled() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a StatementDateInfo, throws here. This means the
        // fragment must be created through newInstance.
        statementDateInfo = arguments?.getSerializable(ARG_STATEMENT_DATE_INFO) as? StatementDateInfo
            ?: throw RuntimeException("Must provide statement dates info")
        obtainViewModel().setStatementDateInfo(statementDateInfo)
        obtainViewModel().fetchStatementDetails()
    }
}
