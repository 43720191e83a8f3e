/*
 * Reports whether instalments can be shown: only when the permission check passes and the account
 * details have a promo plan, with any exception giving false.
 */
package uk.co.alviro.creditcard.shared_usecases

import app.permissions.PermissionsProvider
import javax.inject.Inject

class CanShowInstalmentsUseCase @Inject constructor(
    private val accountFullDetailsUseCase: AccountFetchUseCase,
    private val userPermissions: PermissionsProvider
) {

    suspend fun canShow(@Suppress("UNUSED_PARAMETER") parameter: Unit): Boolean {
        return try {
            if (userPermissions.isObsaVexEnabled()) {
                val accountFullDetails = accountFullDetailsUseCase.execute(false)
                accountFullDetails.hasPromoPlan()
            } else false
        } catch (exception: Exception) {
            false
        }
    }
}
