/*
 * Implements session update, completion and retrieval over SessionsRestApi. Each call logs a
 * requested event before the request and a received event after it, then maps the raw network
 * response into a Result2. Every Logger2 call sits in its own try/catch, so a logging exception
 * cannot fail the request. The third element of each StringTriple serves as the session id in the
 * requested event and as the third API argument.
 */
package app.logging

import app.logging.Logger2
import app.logging.ChallengeResponse2
import app.logging.SessionEventType
import app.logging.SessionMapper
import app.logging.UnitResultMapper
import com.google.gson.Gson
import app.auth.model.AuthenticationResult2
import app.auth.model.MessageData
import app.auth.model.Result2
import app.auth.model.StringTriple

class SessionsRepository(
    private val sessionsRestApi: SessionsRestApi,
    private val gson: Gson,
    private val sessionNetworkDataMapper: SessionMapper,
    private val emptyNetworkDataMapper: UnitResultMapper
) :
    ChallengeResponse2 {
    override suspend fun updateSession(
        update: StringTriple,
        messageData: MessageData
    ): Result2<AuthenticationResult2> {
        // failures while logging are ignored
        try { Logger2.log(SessionEventType.UPDATE_SESSION_REQUESTED, update.third, messageData) } catch (e: Exception) {}

        // The request body is built from messageData with the shared Gson instance before the API
        // call.
        val updateRequest = ChannelDataDTO.create(messageData, gson)

        // The triple elements are passed positionally in the order first, second, third.
        val response = sessionsRestApi.updateSession(update.first,
            update.second,
            update.third,
            updateRequest)

        // Logs the raw response before mapping; per Logger2, only Success and ServerError results
        // produce an event.
        try { Logger2.log(eventType = SessionEventType.UPDATE_SESSION_RECEIVED, sessionResult = response) } catch (e: Exception) {}

        // Update and get share the session mapper, which yields an AuthenticationResult2.
        return sessionNetworkDataMapper.mapResult(response)
    }

    override suspend fun completeSession(completion: StringTriple): Result2<Unit> {
        // Passes null messageData, so no sdkTransID attribute is set for completion.
        try { Logger2.log(SessionEventType.COMPLETE_SESSION_REQUESTED, completion.third, null) } catch (e: Exception) {}

        val response = sessionsRestApi.completeSession(completion.first,
            completion.second,
            completion.third)

        try { Logger2.log(eventType = SessionEventType.COMPLETE_SESSION_RECEIVED, sessionResult = response) } catch (e: Exception) {}

        // Completion maps through the Unit mapper, since only success or failure matters here.
        return emptyNetworkDataMapper.mapResult(response)
    }

    override suspend fun getSession(get: StringTriple): Result2<AuthenticationResult2> {
        // Like completion, retrieval passes null messageData, so only the session id is recorded.
        try { Logger2.log(SessionEventType.GET_SESSION_REQUESTED, get.third, null) } catch (e: Exception) {}

        val response = sessionsRestApi.getSession(get.first,
            get.second,
            get.third)

        try { Logger2.log(eventType = SessionEventType.GET_SESSION_RECEIVED, sessionResult = response) } catch (e: Exception) {}
        return sessionNetworkDataMapper.mapResult(response)
    }
}
