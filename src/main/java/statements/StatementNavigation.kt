/*
 * Sealed, so a when over a tapped statement's target is exhaustive with just these two data cases.
 */
package statements

import app.model.ArchivedStatementsModel
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo

/**
 * Where a tapped statement leads: an archived statement opens its PDF, a recent one its summary.
 */
sealed class StatementNavigation {
    data class OpenArchivedPdf(val document: ArchivedStatementsModel) : StatementNavigation()
    data class OpenStatementDetails(val info: StatementDateInfo) : StatementNavigation()
}
