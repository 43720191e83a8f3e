/*
 * Builds the interest relief data layer by hand, and each provide method returns a new instance.
 * provideRepository combines a GraphQlSession with the state query and opt-in mutation into an
 * InterestReliefRepositoryImpl exposed as InterestReliefDataSource.
 */
package interest.relief.di

import app.graphql2.GraphQlSession
import beltavo.InterestReliefOptInMutation
import beltavo.InterestReliefStateQuery
import uk.co.alviro.creditcard.interest_relief.repository.InterestReliefDataSource
import uk.co.alviro.creditcard.interest_relief.repository.InterestReliefRepositoryImpl

class InterestReliefModule {
    fun provideStateQuery(): InterestReliefStateQuery = InterestReliefStateQuery()

    fun provideOptInMutation(): InterestReliefOptInMutation = InterestReliefOptInMutation()

    /**
     * Nothing is cached, so every call yields a fresh repository.
     */
    fun provideRepository(
        graphQLClientProvider: GraphQlSession,
        interestReliefStateQuery: InterestReliefStateQuery,
        interestReliefOptInMutation: InterestReliefOptInMutation,
    ): InterestReliefDataSource = InterestReliefRepositoryImpl(
        graphQLClientProvider,
        interestReliefStateQuery,
        interestReliefOptInMutation,
    )
}
