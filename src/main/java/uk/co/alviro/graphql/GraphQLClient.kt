/*
 * Routes every query and mutation through one path. The request runs on the IO dispatcher, and its
 * reply is checked for a minimum-version error. The optional callback then gets the reply on the
 * main dispatcher. Any throwable, including that version failure, is turned into an error reply
 * and is also passed to globalFailureHandler.
 */
package uk.co.alviro.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.alviro.graphql.internal.ApolloClientWrapper

class GraphQLClient(
    configuration: GraphQLConfiguration,
    private val globalFailureHandler: ErrorCallback,
    private val apolloClientWrapper: ApolloClientWrapper = ApolloClientWrapper.create(configuration)
) {
    private fun throwIfVersionTooOld(reply: GraphQLReply<*>) {
        // Only the first error whose message contains the minimum-version text, in any letter
        // case, raises TombstoneFailure. It is thrown inside executeCall's try, so it takes the
        // same catch path as a failed request.
        reply.errors.firstOrNull { it.message?.contains("graphql.GraphQLException: Minimum version for android is:", ignoreCase = true) == true}?.let { throw TombstoneFailure(it.message)}
    }

    // Runs the call on the IO dispatcher; the reply or failure is handed to [code] on the main dispatcher.
    private suspend fun <D> executeCall(
        callCode: suspend () -> GraphQLReply<D>,
        code: (suspend (GraphQLReply<D>) -> Unit)?
    ): GraphQLReply<D> {
        return withContext(Dispatchers.IO) {
            try {
                val response = callCode()
                throwIfVersionTooOld(response)
                withContext(Dispatchers.Main) {
                    code?.invoke(response)
                }
                response
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    val response = e.toGraphQLReply<D>()
                    code?.invoke(response)
                    // The callback sees the converted reply before the global handler is told, and
                    // both run on the main dispatcher.
                    globalFailureHandler.onError(e)
                    response
                }
            }
        }
    }

    suspend fun <D : Mutation.Data> mutate(
        mutation: Mutation<D>,
        function: (suspend (GraphQLReply<D>) -> Unit)? = null
    ): GraphQLReply<D> {
        return executeCall({ apolloClientWrapper.mutate(mutation) }, function)
    }

    suspend fun <D : Query.Data> query(
        query: Query<D>,
        function: (suspend (GraphQLReply<D>) -> Unit)? = null,
        fetchPolicy: FetchPolicy = FetchPolicy.NetworkFirst
    ): GraphQLReply<D> {
        return executeCall({ apolloClientWrapper.query(query, fetchPolicy) }, function)
    }
}
