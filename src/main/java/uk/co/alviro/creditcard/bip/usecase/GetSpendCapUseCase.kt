/*
 * Builds a SpendCap from the account summary returned by setNotificationsEnabled(reload). It
 * derives an enabled flag, a clamped cap amount and the cap type from the response's
 * typeOfSpendCap, spendCapAmount and creditLimit.
 */
package uk.co.alviro.creditcard.bip.usecase

import app.model.SpendCap
import uk.co.alviro.android.dataclasses.AccountSummaryResponse
import uk.co.alviro.creditcard.core.repo.AccountRepository

class GetSpendCapUseCase(
    private val accountRepository: AccountRepository
) {
    private fun calculateSpendCap(accountSummaryResponse: AccountSummaryResponse): Float {
        val max = accountSummaryResponse.creditLimit - 50.0f
        return when {
            // The lower bound is checked first. With a 1000 limit, a cap of 20 becomes 50, 990
            // becomes 950 and 500 stays 500. When the limit is under 100, max falls below 50, and
            // a cap under 50 still returns 50.
            accountSummaryResponse.spendCapAmount < 50.0f -> 50.0f
            accountSummaryResponse.spendCapAmount > max -> {
                max
            }

            else -> accountSummaryResponse.spendCapAmount
        }
    }

    /**
     * Only "soft" or "hard", in any letter case, counts as having a cap.
     */
    private fun isSoftOrHardSpendCap(accountSummaryResponse: AccountSummaryResponse): Boolean {
        return accountSummaryResponse.typeOfSpendCap.equals(
            "soft",
            ignoreCase = true
        ) ||
            accountSummaryResponse.typeOfSpendCap.equals("hard", ignoreCase = true)
    }

    suspend fun getSpendCap(reload: Boolean): SpendCap {
        val accountSummaryResponse = accountRepository.setNotificationsEnabled(reload).getData()
        return SpendCap(
            isSoftOrHardSpendCap(accountSummaryResponse),
            calculateSpendCap(accountSummaryResponse),
            typeOfCap = if (accountSummaryResponse.typeOfSpendCap.equals("hard", true)) {
                "hard"
            } else "soft",
            1
        )
    }
}
