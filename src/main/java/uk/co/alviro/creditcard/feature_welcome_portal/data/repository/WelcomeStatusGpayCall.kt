/*
 * Wraps the client's getGpayStatus request as a suspending callable that stores no arguments and
 * returns the reply as Any?.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl

internal class WelcomeStatusGpayCall(private val repository: WelcomePortalRepositoryImpl) {
    suspend operator fun invoke(): Any? = repository.connectionClient.getGpayStatus()
}
