/*
 * Passes the flag to the repository's setBiometricEnabled and, when the returned data has a
 * customer number, hands that number to the feature flag checker; a null number skips this step.
 */
package uk.co.alviro.creditcard.shared_usecases

import app.core2.FeatureFlagChecker
import javax.inject.Inject
import uk.co.alviro.creditcard.core.repo.AccountRepository

class EnablePushNotificationsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val marketingPushNotifications: FeatureFlagChecker
) {

    suspend fun enable(parameter: Boolean) {
        accountRepository.setBiometricEnabled(parameter).apply {
            getData().customer.customerNumber?.let { marketingPushNotifications.setCustomerNumber(it) }
        }
    }
}
