/*
 * Suspends on the repository's getObsaVex call and returns whatever it yields, adding no logic of
 * its own.
 */
package app.instalments.data

import uk.co.alviro.creditcard.feature_instalment_plans.data.repository.InstalmentPlanRepository

class InstalmentPlanLoader(
    private val repository: InstalmentPlanRepository,
) {
    suspend fun loadPlans(unit: Unit) = repository.getObsaVex()
}
