/*
 * Wraps the client's getCreditScore request as a suspending callable that takes no arguments and
 * returns the reply untyped as Any?.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl

internal class WidgetsProgressCreditScoreCall(private val repository: WelcomePortalRepositoryImpl) {
    suspend operator fun invoke(): Any? = repository.connectionClient.getCreditScore()
}
