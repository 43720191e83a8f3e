/*
 * Holds one instalment plan for display: amounts, term, rate and start date as strings, Int status
 * and icon values, completion progress and a cancel-button flag.
 */
package app.instalment2

data class InstalmentPlanUiModel(
    val planId: String,
    val status: Int,
    val sectionName: Int,

    val termInMonths: String,
    val monthlyPayments: String,
    val remainingBalance: String,
    val purchaseAmount: String,
    val interestRate: String,
    val startDate: String,
    val statusIcon: Int,

    val percentageComplete: Float,
    val showCancelBtn: Boolean
)
