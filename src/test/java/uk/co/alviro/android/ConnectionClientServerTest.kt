/*
 * Runs ConnectionClient against a StandInServer: one test signs in, reads saved cards and checks
 * that a token the server stops accepting is refreshed and the call still succeeds; the other
 * checks that a wrong passcode is refused and stores no session.
 */
package uk.co.alviro.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.alviro.android.dataclasses.AccountDetailsData
import uk.co.alviro.auth.APIResponse

/** The mobile API through ConnectionClient, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionClientServerTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own server and client.
     */
    private val standIn = StandInSignIn(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun signInThenReadAccountAndRefreshARefusedToken() = runBlocking {
        assertTrue(standIn.signIn().isSuccessful)
        // The first read after sign-in must succeed with AccountDetailsData; on failure the
        // assertion message is the error body.
        val first = standIn.client.getSavedCards() as APIResponse
        assertTrue(first.error, first.isSuccessful)
        assertTrue(first.data is AccountDetailsData)

        // The server now refuses every token it gave out; the authenticator refreshes and retries.
        val refused = standIn.tokenRepository.getStoredSession()!!.accessToken
        standIn.server.expireTokens()
        val again = standIn.client.getSavedCards() as APIResponse
        assertTrue(again.error, again.isSuccessful)
        // A new access token must have replaced the one the server refused.
        assertNotEquals(refused, standIn.tokenRepository.getStoredSession()!!.accessToken)
    }

    @Test
    fun wrongPasscodeIsRefused() = runBlocking {
        // A passcode other than the default fails verification.
        val response = standIn.signIn(passcode = "135790")
        assertFalse(response.isSuccessful)
        assertEquals(400, response.code)
        // Nothing is stored after a refused sign-in.
        assertEquals(null, standIn.tokenRepository.getStoredSession())
    }
}
