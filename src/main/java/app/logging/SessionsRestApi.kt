/*
 * A Retrofit interface for the three sessions calls. Each one sends the session secret unchanged
 * as the Authorization header and the SDK transaction id as a header. The session id goes in as a
 * path segment, which Retrofit URL-encodes.
 */
package app.logging

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The 3DS sessions server. Every call is authorised by the session secret and names the SDK
 * transaction it belongs to.
 */
interface SessionsRestApi {

    /**
     * Reads the current session. It shares its path with the update and complete calls and differs
     * only in HTTP method and suffix.
     */
    @GET("sessions/{sessionId}")
    suspend fun getSession(
        @Header("Authorization") sessionSecret: String,
        @Header("Cko-Sdk-Transaction-Id") sdkTransactionId: String,
        @Path("sessionId") sessionId: String,
    ): NetworkResult<SessionDetailsDTO>

    /** Sends the device's channel data (the authentication request). */
    @PUT("sessions/{sessionId}/collect-data")
    suspend fun updateSession(
        @Header("Authorization") sessionSecret: String,
        @Header("Cko-Sdk-Transaction-Id") sdkTransactionId: String,
        @Path("sessionId") sessionId: String,
        @Body channelData: ChannelDataDTO,
    ): NetworkResult<SessionDetailsDTO>

    /**
     * Returns NetworkResult<Unit>, so no session details come back, only the outcome.
     */
    @POST("sessions/{sessionId}/complete")
    suspend fun completeSession(
        @Header("Authorization") sessionSecret: String,
        @Header("Cko-Sdk-Transaction-Id") sdkTransactionId: String,
        @Path("sessionId") sessionId: String,
    ): NetworkResult<Unit>
}
