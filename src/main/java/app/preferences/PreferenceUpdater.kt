/*
 * Passes an UpdateStatementsDeliveryRequest straight to
 * StatementsDeliveryRepository.updateStatementsDelivery and returns whatever that suspend call
 * returns, with no validation or transformation in between.
 */
package app.preferences

import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository

class PreferenceUpdater(private val preferenceRepository: StatementsDeliveryRepository) {
    suspend fun update(request: UpdateStatementsDeliveryRequest) =
        preferenceRepository.updateStatementsDelivery(request)
}
