/*
 * Fetches the account's interest relief state and submits the opt-in through a GraphQL session,
 * turning response payloads into app values. Both calls follow one pattern: a response with any
 * errors or without data is discarded to null, and that path throws GraphQLException. The state
 * query's account is mapped to InterestReliefStatus by the extension at the bottom.
 */
package uk.co.alviro.creditcard.interest_relief.repository

import app.graphql2.GraphQlSession
import beltavo.InterestReliefOptInMutation
import beltavo.InterestReliefStateQuery
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.graphql.interest_relief.type.InterestReliefStatusState
import uk.co.alviro.creditcard.interest_relief.model.InterestReliefStatus

class InterestReliefRepositoryImpl(
    private val graphQLClientProvider: GraphQlSession,
    private val interestReliefStateQuery: InterestReliefStateQuery,
    private val interestReliefOptInMutation: InterestReliefOptInMutation,
) : InterestReliefDataSource {
    override suspend fun getInterestReliefState(): InterestReliefStatus {
        val result = graphQLClientProvider.client
            .query(interestReliefStateQuery)
            .takeIf { it.errors.isEmpty() }
            ?.takeIf { it.data != null }

        // The result is null whenever the response had errors or no data, so the else branch is
        // the single failure path; a response that passed both checks still throws if hasData is
        // false.
        return if (result?.data != null && result.hasData) {
            val data: InterestReliefStateQuery.Data? =
                result.data
            data?.account.toInterestReliefStatus()
        } else {
            throw GraphQLException(result?.throwable)
        }
    }

    override suspend fun optIn(): Boolean {
        val result = graphQLClientProvider.client
            .mutate(interestReliefOptInMutation)
            .takeIf { it.errors.isEmpty() }
            ?.takeIf { it.data != null }

        return if (result?.data != null && result.hasData) {
            val data: InterestReliefOptInMutation.Data? = result.data
            // A missing opt-in payload or a missing optedIn flag is reported as false rather than
            // as an error.
            data?.interestReliefOptIn?.optedIn ?: false
        } else {
            throw GraphQLException(result?.throwable)
        }
    }

    /**
     * A null account or a null status maps to UNKNOWN, while any status other than AVAILABLE,
     * INITIATED and ACCEPTED maps to INVALID.
     */
    fun InterestReliefStateQuery.Account?.toInterestReliefStatus(): InterestReliefStatus {
        return when (this?.interestReliefStatus) {
            null -> {
                InterestReliefStatus.UNKNOWN
            }

            InterestReliefStatusState.AVAILABLE -> {
                InterestReliefStatus.AVAILABLE
            }

            InterestReliefStatusState.INITIATED -> {
                InterestReliefStatus.INITIATED
            }

            InterestReliefStatusState.ACCEPTED -> {
                InterestReliefStatus.ACCEPTED
            }

            else -> {
                InterestReliefStatus.INVALID
            }
        }
    }
}
