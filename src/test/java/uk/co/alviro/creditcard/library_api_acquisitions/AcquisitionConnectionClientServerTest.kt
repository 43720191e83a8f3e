/*
 * Exercises AcquisitionConnectionClient over HTTP against a StandInServer started for each test
 * instance. The client's base URL is taken from the server's address through a system property.
 * One test follows the applicant session through a token refusal; the other checks that a call
 * made before any applicant is posted fails.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.DefaultConfigs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.ContactValidationResponse
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.MarketingConsent
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData
import uk.co.alviro.creditcard.testing.AndroidKeyStoreStandIn

/** The acquisitions (card application) client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcquisitionConnectionClientServerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StandInServer()
    private val client: AcquisitionConnectionClient

    /**
     * Order matters: the key store and the URL property must be in place before the client and its
     * TokenRepository are built, because envDetails() is read while the client is built.
     */
    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, server.start())
        client = AcquisitionConnectionClient(
            context, DefaultConfigs.envDetails().acquisitionsUrl, "ExampleBrand", "2023.50.1", 1, null,
            TokenRepository(context, true), TokenContainer()
        )
    }

    @After
    fun tearDown() {
        // The property is cleared so later test classes do not pick up a URL whose server has
        // stopped.
        server.stop()
        System.clearProperty(DefaultConfigs.SERVER_URL_PROPERTY)
    }

    private val applicant = PartialApplicantData(
        firstName = "Ann", lastName = "Other", dateOfBirth = "1990-04-01", email = "ann.other@example.com",
        mobile = "07700900999", consent = MarketingConsent(false, false, false, false, false)
    )

    @Test
    fun applicantSessionIsUsedAndARefusedTokenRefreshed() = runBlocking {
        // Posting the applicant opens the session that the later calls rely on.
        assertTrue(client.postApplicant(applicant).isSuccessful)
        val checked = client.validateContactDetails()
        // The response's error text is the failure message, so a failed call shows why.
        assertTrue(checked.error, checked.isSuccessful)
        assertEquals(ContactValidationResponse(true, true, false), checked.data)

        // Every token is refused now; the authenticator refreshes it from the headers and retries.
        server.expireTokens()
        // The same call must give the same expected data, so the refusal has to be absorbed inside
        // the client.
        val again = client.validateContactDetails()
        assertTrue(again.error, again.isSuccessful)
        assertEquals(ContactValidationResponse(true, true, false), again.data)
    }

    @Test
    fun callsWithoutAnApplicantSessionAreNotSent() = runBlocking {
        val response = client.lookupAddress("EX1 1AA")
        assertFalse(response.isSuccessful)
        assertEquals(700, response.code)
    }
}
