/*
 * Fetches a single instalment plan by id by suspending on the repository's getInstalmentPlan and
 * returning its result as is.
 */
package app.instalments.data

import uk.co.alviro.creditcard.feature_instalment_plans.data.repository.InstalmentPlanRepository

class InstalmentPlanFetcher(
    private val repository: InstalmentPlanRepository,
) {
    suspend fun fetchPlan(id: String) = repository.getInstalmentPlan(id)
}
