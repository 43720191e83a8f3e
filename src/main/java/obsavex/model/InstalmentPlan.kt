/*
 * Holds one instalment plan; id, status and term are required, while the money fields, rate and
 * start date are nullable.
 */
package obsavex.model

import uk.co.alviro.creditcard.feature_instalment_plans.data.model.PlanStatus

data class InstalmentPlan(
    val id: String,
    val status: PlanStatus,
    val termInMonths: Int,
    val monthlyPayments: Double?,
    val remainingBalance: Double?,
    val purchaseAmount: Double?,
    val totalAmountRepayable: Double?,
    val interestRate: Double?,
    val startDate: String?
) {
    /**
     * Empty, so that companion-level extension functions can be attached.
     */
    companion object
}
