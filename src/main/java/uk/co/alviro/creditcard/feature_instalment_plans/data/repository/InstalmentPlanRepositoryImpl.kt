/*
 * Fetches instalment plans over GraphQL and turns the generated response types into the app's
 * InstalmentPlan model. Each public call first checks the permission provider's flag. When the
 * flag is off, it returns without a network call: null for the single plan and an empty list for
 * the list. When the flag is on, a response with any errors or no data raises GraphQLException.
 * Otherwise the data goes through one of two private mappers, which copy fields one to one and
 * reduce the server status to PlanStatus.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.data.repository

import analytics.Analytics
import dispatch.Dispatchers
import events.EventLogger
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import app.graphql.schema2.InstalmentPlanVariables
import app.graphql.instalments.CancelInstalmentPlanMutation
import app.graphql.instalments.GetObsaVexQuery
import obsavex.model.InstalmentPlan
import app.webview2.WebViewEventListener
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.feature_instalment_plans.data.model.PlanStatus
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

class InstalmentPlanRepositoryImpl(
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val graphQLClientProvider: GraphQlSession,
    private val userPermissions: PermissionsProvider
) :
    Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers),
    InstalmentPlanRepository {


    /**
     * Returns null when either the plan or its id is null, so both cases look the same to the
     * caller. The field mapping matches instalmentPlanListFromQuery, so a change to one should be
     * made in both.
     */
    private fun instalmentPlanList(plan: CancelInstalmentPlanMutation.CancelInstalmentPlan?): InstalmentPlan? {
            return plan?.id?.let { planIt ->
                InstalmentPlan(
                    planIt,
                    status = when (plan.status) {
                        // Only these three server values have a match, and any other value yields
                        // UNKNOWN instead of an error.
                        InstalmentPlanStatus.ACTIVE -> PlanStatus.ACTIVE
                        InstalmentPlanStatus.COMPLETE -> PlanStatus.COMPLETE
                        InstalmentPlanStatus.CANCELLED -> PlanStatus.CANCELLED
                        else -> PlanStatus.UNKNOWN
                    },
                    termInMonths = plan.termInMonths,
                    monthlyPayments = plan.monthlyPayments,
                    remainingBalance = plan.remainingBalance,
                    purchaseAmount = plan.purchaseAmount,
                    totalAmountRepayable = plan.totalAmountRepayable,
                    interestRate = plan.interestRate,
                    startDate = plan.startDate.toString()
                )
            }
    }

    /**
     * A null list yields an empty list, and each element maps to exactly one model, so three plans
     * in give three models out in the same order.
     */
    private fun instalmentPlanListFromQuery(response: List<GetObsaVexQuery.InstalmentPlan>?): List<InstalmentPlan> {
        return response?.map { planIt ->
            InstalmentPlan(
                planIt.id,
                status = when (planIt.status) {
                    InstalmentPlanStatus.ACTIVE -> PlanStatus.ACTIVE
                    InstalmentPlanStatus.COMPLETE -> PlanStatus.COMPLETE
                    InstalmentPlanStatus.CANCELLED -> PlanStatus.CANCELLED
                    else -> PlanStatus.UNKNOWN
                },
                termInMonths = planIt.termInMonths,
                monthlyPayments = planIt.monthlyPayments,
                remainingBalance = planIt.remainingBalance,
                purchaseAmount = planIt.purchaseAmount,
                totalAmountRepayable = planIt.totalAmountRepayable,
                interestRate = planIt.interestRate,
                startDate = planIt.startDate.toString()
            )
        } ?: emptyList()
    }

    override suspend fun getInstalmentPlan(id: String): InstalmentPlan? {
        if (userPermissions.isObsaVexEnabled()) {
            // Sends the mutation with only the plan id and reads the plan it returns.
            val response = graphQLClientProvider.client.mutate(
                CancelInstalmentPlanMutation(InstalmentPlanVariables(id)))
            // A response that has data but also any error still throws, because both conditions
            // must hold.
            val body = response.takeIf { tk -> tk.errors.isEmpty() && tk.data != null }
                ?: throw GraphQLException(null)
            return instalmentPlanList(body.data?.cancelInstalmentPlan)
        }
        return null
    }

    override suspend fun getObsaVex(): List<InstalmentPlan>  {
        if (userPermissions.isObsaVexEnabled()) {
            val response = graphQLClientProvider.client.query(GetObsaVexQuery())
            val body = response.takeIf { it.errors.isEmpty() && it.data != null }
                ?: throw GraphQLException(null)
            // The data check above means the !! cannot fail here, and a null obsaVex list becomes
            // an empty list in the mapper.
            return instalmentPlanListFromQuery(body.data!!.account.obsaVex)
        }
        return listOf()
    }

}
