/*
 * Hands an optional kotlinx-datetime date, null included, unchanged to the repository's
 * updateAddress and returns its result.
 */
package uk.co.alviro.creditcard.feature_statements.usecases

import kotlinx.datetime.LocalDate as Date2
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository

class GetTransactionsUseCase(private val repository: ProfileDetailsRepository) {
    suspend fun getTransactions(date: Date2?) = repository.updateAddress(date)
}
