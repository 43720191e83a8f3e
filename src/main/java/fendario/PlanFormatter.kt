/*
 * Turns InstalmentPlan records into InstalmentPlanUiModel rows for display and builds a summary
 * string from one row. groupPlansByStatus maps each plan and sorts the rows by the numeric code
 * from statusCode. It then groups them under their section title resource id, while
 * calculateProgress supplies each row's completion share.
 */
package fendario

import android.content.Context
import obsavex.model.InstalmentPlan
import app.instalment2.InstalmentPlanUiModel
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.core.utils.reformatIsoDateTime
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexDrawableIds
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexStringIds
import uk.co.alviro.creditcard.feature_instalment_plans.data.model.PlanStatus

object PlanFormatter {

/**
 * Argument order must match the placeholders of planSummary: status, monthly payment, term, rate,
 * remaining balance, purchase amount.
 */
fun formatPlanSummary(context: Context, planStatus: String, planDetails: InstalmentPlanUiModel): String {
    return context.getString(
        ObsaVexStringIds.planSummary,
        planStatus,
        planDetails.monthlyPayments,
        planDetails.termInMonths,
        planDetails.interestRate,
        planDetails.remainingBalance,
        planDetails.purchaseAmount
    )
}

// Share of the purchase amount already paid off; 0 when it cannot be worked out.
private fun calculateProgress(plan: InstalmentPlan): Float {
    // With purchaseAmount 200 and remainingBalance 50 this gives 0.75; a null purchaseAmount
    // leaves progress null.
    val progress = plan.purchaseAmount?.let { total ->
        (total - plan.remainingBalance!!) / total
    }

    // A zero total yields NaN or infinity, which falls back to 0. Otherwise the value is rounded
    // through formatDecimalTwoPlaces and parsed back, so 0.756 becomes 0.76.
    return progress?.takeUnless { it.isInfinite() || it.isNaN() }?.formatDecimalTwoPlaces()?.toFloat() ?: 0f
}

/**
 * The code drives both sorting and the icon choice; statuses other than the three listed get 0 and
 * so sort first.
 */
private fun statusCode(status: PlanStatus) = when (status) {
    PlanStatus.ACTIVE -> 1
    PlanStatus.COMPLETE -> 2
    PlanStatus.CANCELLED -> 3
    else -> 0
}

fun groupPlansByStatus(list: List<InstalmentPlan>): Map<Int, List<InstalmentPlanUiModel>> {

    // Sorting before groupBy fixes section order, since groupBy keeps keys in first-seen order;
    // plans CANCELLED, ACTIVE and an unlisted status give sections other, active, cancelled. The
    // sort is stable, so plans within a status keep their input order.
    return list.map { plan->
        InstalmentPlanUiModel(
            planId = plan.id,
            status = statusCode(plan.status),
            sectionName = when (plan.status) {
                PlanStatus.ACTIVE -> ObsaVexStringIds.activePlansTitle
                PlanStatus.COMPLETE -> ObsaVexStringIds.completedPlansTitle
                PlanStatus.CANCELLED -> ObsaVexStringIds.cancelledPlansTitle
                else -> ObsaVexStringIds.otherPlansTitle
            },
            termInMonths = plan.termInMonths.toString(),
            monthlyPayments = plan.monthlyPayments?.formatAmount() ?: "",
            remainingBalance = plan.remainingBalance?.formatAmount() ?: "",
            purchaseAmount = plan.purchaseAmount?.formatAmount() ?: "",
            interestRate = plan.interestRate?.formatDecimalTwoPlaces() ?: "",
            startDate = plan.startDate?.reformatIsoDateTime("dd MMM yyyy") ?: "",
            statusIcon = if (statusCode(plan.status) == 1)
                ObsaVexDrawableIds.activePlanIcon
            else
                ObsaVexDrawableIds.inactivePlanIcon,
            percentageComplete = calculateProgress(plan),
            showCancelBtn = plan.status == PlanStatus.ACTIVE
        )
    }.sortedWith { x, y -> compareValues(x.status, y.status) }
        .groupBy { it.sectionName }
}
}
