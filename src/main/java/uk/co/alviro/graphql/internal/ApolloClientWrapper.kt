/*
 * Builds one Apollo client over the configured server URL and OkHttp client with an in-memory
 * normalized cache, runs queries and mutations through it, and turns each response into a
 * GraphQLReply. Mutations always use NetworkFirst; queries use the caller's fetch policy.
 */
package uk.co.alviro.graphql.internal

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.okHttpClient
import uk.co.alviro.graphql.GraphQLConfiguration
import uk.co.alviro.graphql.GraphQLReply
import uk.co.alviro.graphql.toGraphQLReply

class ApolloClientWrapper(configuration: GraphQLConfiguration) {
    /**
     * The cache holds at most 1024 * 4096 = 4,194,304 bytes and expires entries after 60000 ms (60
     * s).
     */
    private val cache = MemoryCacheFactory(1024 * 4096, 60000)

    private val client = ApolloClient
        .Builder()
        .serverUrl(configuration.serverUrl)
        .normalizedCache(cache)
        .okHttpClient(configuration.okHttpClient)
        .build()

    suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>): GraphQLReply<D> {
        // NetworkFirst asks the server first and reads the cache only if the network request
        // fails.
        return client.mutation(mutation).fetchPolicy(FetchPolicy.NetworkFirst).execute().run {
            toGraphQLReply()
        }
    }

    suspend fun <D : Query.Data> query(query: Query<D>, policy: FetchPolicy): GraphQLReply<D> {
        return client.query(query).fetchPolicy(policy).execute().run {
            toGraphQLReply()
        }
    }

    companion object {
        fun create(configuration: GraphQLConfiguration): ApolloClientWrapper {
            return ApolloClientWrapper(configuration)
        }
    }
}
