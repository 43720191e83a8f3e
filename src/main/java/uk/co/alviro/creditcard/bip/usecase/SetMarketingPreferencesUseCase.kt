/*
 * Finds the customer number, then submits the notification preferences to the repository under
 * that number.
 */
package uk.co.alviro.creditcard.bip.usecase

import app.model.NotificationPreferences
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.repo.AccountRepository

class SetMarketingPreferencesUseCase(private val repository: AccountRepository) {
    suspend fun execute(preferences: NotificationPreferences) {
        // setBiometricEnabled(false) is called only when refreshAccount gives null or no number,
        // and Unknown is thrown if that customer has no number either.
        val customerNumber = repository.refreshAccount()?.run { customerNumber }
            ?: repository.setBiometricEnabled(false).getData().customer.customerNumber
            ?: throw Unknown("Null customer number returned from account details")

        repository.submitRequest(customerNumber, preferences)
    }
}
