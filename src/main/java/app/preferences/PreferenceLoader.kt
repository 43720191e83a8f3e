/*
 * Fetches the statements delivery preference by delegating to StatementsDeliveryRepository. The
 * Unit argument carries no data.
 */
package app.preferences

import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository

class PreferenceLoader(private val preferenceRepository: StatementsDeliveryRepository) {
    suspend fun load(unit: Unit) = preferenceRepository.fetchDeliveryPreference()
}
