/*
 * Wraps a StatementDate in a Serializable view that exposes its identifiers and raw date strings
 * and derives display forms of them. Every property reads the wrapped object on each access, and
 * nothing is cached.
 */
package uk.co.alviro.creditcard.core.model.data

import java.io.Serializable
import uk.co.alviro.android.dataclasses.StatementDate
import uk.co.alviro.creditcard.core.utils.formatIsoDate

class StatementDateInfo(private val statementDate: StatementDate) : Serializable {

    val documentId: String?
        get() {
            return statementDate.documentId
        }
    val statementId: String
        get() {
            return statementDate.statementId
        }
    val startDate: String
        get() {
            return statementDate.startDate
        }
    val date: String
        get() {
            return statementDate.statementDate
        }
    /**
     * This uses the same statementDate string as date, passed through formatIsoDate with the
     * pattern MMMM.
     */
    val dateInMonth: String
        get() {
            return statementDate.statementDate.formatIsoDate("MMMM")
        }
    val statementDateDayMonth: String
        get() {
            return statementDate.statementDate.formatIsoDate("dd MMM")
        }

    val startDateDayMonth: String
        get() {
            return statementDate.startDate.formatIsoDate("dd MMM")
        }
}
