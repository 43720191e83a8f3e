/*
 * A single suspend call returns the PersonalLoanData, so it must be called from a coroutine.
 */
package app.loans

import app.model.PersonalLoanData

/**
 * The personal loan offer for the signed-in customer: where its web journey starts and the
 * application it continues.
 */
interface PersonalLoansRepository {
    suspend fun getPersonalLoansData(): PersonalLoanData
}
