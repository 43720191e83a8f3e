/*
 * Turns an Apollo response or a caught Throwable into a GraphQLReply; a null Apollo error list
 * becomes empty, and throwable replies carry no data.
 */
package uk.co.alviro.graphql

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

fun <D : Operation.Data> ApolloResponse<D>.toGraphQLReply(): GraphQLReply<D> {
    return GraphQLReply(
        data = data,
        errors = errors?.map { GraphQLError(it) } ?: emptyList()
    )
}

fun <D> Throwable.toGraphQLReply(): GraphQLReply<D> {
    return GraphQLReply(
        data = null,
        throwable = this
    )
}
