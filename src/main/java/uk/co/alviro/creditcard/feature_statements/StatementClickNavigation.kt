/*
 * Opens one tapped statement. An archived statement goes to the PDF activity through AppNavigator,
 * with document extras and an analytics event. Any other statement goes to the statement details
 * route through the NavController. The choice rests only on whether archivedStatementsModel is
 * set, and nothing is kept between calls.
 */
package uk.co.alviro.creditcard.feature_statements

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import analytics.Analytics
import uk.co.alviro.creditcard.feature_statements.navigation.Screen
import uk.co.alviro.creditcard.feature_statements.ui.model.StatementsUiModel
import uk.co.alviro.creditcard.navigation.AppNavigator

internal class StatementClickNavigation(
    private val statementsUiModel: StatementsUiModel,
    private val navController: NavController,
    private val navigator: AppNavigator,
    private val analytics: Analytics,
    private val context: Context,
) {

    fun invoke() {
                // The extras carry the archived id, a fixed pdf type, the start date as the
                // attachment date and a transaction-statement flag, plus an origin that matches
                // the tracked event name.
                statementsUiModel.archivedStatementsModel?.let { archived ->
                    val extras = bundleOf(
                        "EXTRA_DOCUMENT_ID" to archived.id,
                        "EXTRA_DOCUMENT_TYPE" to "pdf",
                        "EXTRA_ATTACHMENT_DATE" to archived.startDate,
                        "EXTRA_IS_TRANSACTION_STATEMENT" to true,
                        "origin" to "statements_archive_pdf",
                    )

                    navigator.navigateTo(context, AppNavigator.Destination.PDF_ACTIVITY, extras)
                    analytics.trackEvent("statements_archive_pdf")
                } ?: run {
                    // Appends the statement id and date as two path segments after the details
                    // route, so the details screen can read them back from its route arguments.
                    navController.navigate(
                        Screen.StatementDetailsScreen.route +
                                "/${statementsUiModel.statementDateInfo?.statementId}" +
                                "/${statementsUiModel.statementDateInfo?.date}",
                    )
                }
    }
}
