/*
 * Finds the customer number and fetches that customer's NotificationPreferences through
 * repository.fetchAccount.
 */
package uk.co.alviro.creditcard.bip.usecase

import app.model.NotificationPreferences
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.repo.AccountRepository

class GetMarketingPreferencesUseCase(
    private val repository: AccountRepository
) {
    suspend fun getMarketingPreferences(param: Unit): NotificationPreferences {
        val accountDetails = repository.refreshAccount()
        var customerNumber = accountDetails?.customerNumber
        // When refreshAccount yields no number, it is read instead from
        // setBiometricEnabled(false).getData().
        if (customerNumber == null) {
            customerNumber = repository.setBiometricEnabled(false).getData().customer.customerNumber
        }
        // If both sources give null, Unknown is thrown instead of returning preferences.
        customerNumber?.let {
            return repository.fetchAccount(it)
        } ?: throw Unknown(
            "Null customer number returned from account details"
        )
    }
}
