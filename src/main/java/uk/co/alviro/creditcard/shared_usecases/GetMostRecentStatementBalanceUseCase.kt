/*
 * Returns the balance of the newest statement, rounded to two decimals, or null when there are no
 * statements or any call throws.
 */
package uk.co.alviro.creditcard.shared_usecases

import javax.inject.Inject
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.utils.roundToTwoDecimals

class GetMostRecentStatementBalanceUseCase @Inject constructor(
    private val statementsRepository: ProfileDetailsRepository
) {

    suspend fun getMostRecentBalance(@Suppress("UNUSED_PARAMETER") parameter: Unit): Double? {
        return try {
            val statements = statementsRepository.fetchProfileDetails().first
            // maxByOrNull returns null for an empty list, so no second call is made. Otherwise the
            // newest entry's statementId is used to fetch its balance.
            statements.maxByOrNull { it.date }?.let {
                val statement = statementsRepository.updatePhone(it.statementId).first
                statement.statementBalance.roundToTwoDecimals()
            }
        } catch (exception: Exception) {
            null
        }
    }
}
