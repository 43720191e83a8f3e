/*
 * Holds a repository and one widget until invoked.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl

internal class UpdateWidgetProgressCall(
    private val repository: WelcomePortalRepositoryImpl, private val singleWidget: SingleWidget
) {
    /**
     * Suspends on the client's updateWidget with the stored widget, and returns its reply
     * unchanged as Any?.
     */
    suspend operator fun invoke(): Any? = repository.connectionClient.updateWidget(singleWidget)
}
