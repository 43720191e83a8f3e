/*
 * Server URL and OkHttp client from which the Apollo wrapper is built.
 */
package uk.co.alviro.graphql

import okhttp3.OkHttpClient

data class GraphQLConfiguration(
    val serverUrl: String,
    val okHttpClient: OkHttpClient
)
