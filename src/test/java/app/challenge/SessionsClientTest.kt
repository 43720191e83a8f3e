/*
 * Runs the 3DS sessions client under Robolectric against a StandInServer: each test signs in and
 * opens a saved-card payment through the mobile API with plain OkHttp calls, then hands the
 * returned session id and secret to ChannelAuthenticator. start sets the server URL property
 * before ThreeDsSession is built, so the SDK objects are created with the server's address in
 * place, and stop clears it again. A StringTriple carries, in order, the session secret, a fresh
 * SDK transaction id and the session id.
 */
package app.challenge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.ChallengeBuilder
import app.auth.model.MessageType
import app.auth.model.Result2
import app.auth.model.StringTriple
import app.auth.model.TransactionStatus2
import app.config.DefaultConfigs
import app.core.Endpoints
import app.core.TelemetryReporter
import app.core.ThreeDsSession
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.InteractionResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The 3DS SDK's sessions client, built as the challenge screen's ViewModelFactory builds it,
 * against the stand-in sessions server. The payment session is opened through the mobile API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionsClientTest {

    private lateinit var server: StandInServer
    /**
     * Kept as a field because the first test also calls service.challenge.completeSession
     * directly, outside ChannelAuthenticator.
     */
    private lateinit var service: ChallengeBuilder
    private lateinit var sessions: ChannelAuthenticator

    @Before
    fun start() {
        server = StandInServer()
        // start() returns the server's base URL, which becomes the property value for the whole
        // test.
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, server.start())
        val sdk = ThreeDsSession(ApplicationProvider.getApplicationContext(), Environment.Qa, Locale.UK, null, null)
        service = ChallengeBuilder(sdk.config, Endpoints.endpoints, "robolectric", TelemetryReporter.logger)
        // ChannelAuthenticator pairs the ChallengeBuilder with the SDK's channelDataBuilder, as
        // the challenge screen's factory does.
        sessions = ChannelAuthenticator(service, sdk.channelDataBuilder)
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps later test classes in the same JVM from reading a stopped
        // server's URL.
        System.clearProperty(DefaultConfigs.SERVER_URL_PROPERTY)
    }

    @Test
    fun savedCardSessionIsCompleteAndCompletes() = runBlocking {
        val (sessionId, secret) = savedCardPayment()
        // A new random transaction id per run; the assertion on sdkTransactionId checks the
        // session echoes this exact value.
        val request = StringTriple(secret, UUID.randomUUID().toString(), sessionId)

        // The cast throws ClassCastException if runAuthentication returns a Failure, which fails
        // the test.
        val session = (sessions.runAuthentication(request) as InteractionResult.Success).value

        assertEquals(listOf(MessageType.Error), session.messages)
        assertEquals(TransactionStatus2.ChallengeSuccess, session.status)
        assertEquals(request.second, session.sdkTransactionId)
        // Completes the same session with the same triple; anything but Result2.Success fails.
        assertTrue(service.challenge.completeSession(request) is Result2.Success)
    }

    @Test
    fun wrongSecretAndUnknownSessionGiveTheSdkErrors() = runBlocking {
        val (sessionId, secret) = savedCardPayment()
        // Both calls share one transaction id and each changes a single field, so each error code
        // names the field that was rejected.
        val transactionId = UUID.randomUUID().toString()

        // A wrong secret on a real session should give invalid_session_secret.
        val wrongSecret = sessions.runAuthentication(StringTriple("sec-wrong", transactionId, sessionId))
        // The real secret with an unknown session id should give invalid_session_id.
        val unknownSession = sessions.runAuthentication(StringTriple(secret, transactionId, "sid-unknown"))

        val secretError = (wrongSecret as InteractionResult.Failure).error
        assertEquals(AuthenticationErrorType.AuthenticationProcessError, secretError.errorType)
        assertEquals("invalid_session_secret", secretError.errorCode)
        val idError = (unknownSession as InteractionResult.Failure).error
        assertEquals(AuthenticationErrorType.AuthenticationProcessError, idError.errorType)
        assertEquals("invalid_session_id", idError.errorCode)
    }

    /** Signs in and opens a card payment with the first saved card: its 3DS session id and secret. */
    private fun savedCardPayment(): Pair<String, String> {
        // Signs in first because the payment call needs the access token from data.accessToken.
        val signIn = post("signinbyusernamepassword", """{"username":"jsmith","password":"Password1!"}""", null)
        val token = signIn.getAsJsonObject("data").get("accessToken").asString
        // Opens the payment with that token; its data object carries the 3DS session id and
        // secret.
        val card = post("payments", """{"amount":{"value":2500},"payingCardDetails":{"token":"tok-visa-4242"}}""", token)
            .getAsJsonObject("data")
        // The pair is destructured by the tests as (sessionId, secret), so the order matters.
        return card.get("pspSessionId").asString to card.get("pspSessionSecret").asString
    }

    private fun post(path: String, json: String, token: String?): JsonObject {
        // The path is appended to mobileApiUrl() as given, and the Authorization header is added
        // only when a token is passed.
        val request = Request.Builder().url(server.mobileApiUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        // Runs synchronously on a new OkHttpClient; use closes the response, any status is parsed
        // as JSON, and a missing body throws at the non-null assertion.
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}
