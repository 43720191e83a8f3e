/*
 * Runs BFFRestConnectionClient against the StandInServer started by StandInSignIn: the feature
 * toggles are read without sign-in, and an attachment is refused before sign-in and returned as
 * Base64 PDF content after it. The client is given StandInSignIn's ConnectionClient, the same one
 * signIn uses, and the attachment result depends on that sign-in.
 */
package uk.co.alviro.bff_rest

import android.app.Application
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
import uk.co.alviro.android.StandInSignIn
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.bff_rest.dataclasses.AttachmentResponse
import uk.co.alviro.bff_rest.dataclasses.FeatureToggle
import uk.co.alviro.bff_rest.dataclasses.MobileFeatureConfiguration
import java.util.Base64

/** The BFF REST client (features, attachments), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BFFRestConnectionClientServerTest {

    /**
     * Must be declared before bff: its init sets the server URL property that envDetails().bffUrl
     * reads, and field initialisers run in order.
     */
    private val standIn = StandInSignIn(ApplicationProvider.getApplicationContext())
    private val bff = BFFRestConnectionClient(
        DefaultConfigs.envDetails().bffUrl, ApplicationProvider.getApplicationContext(), "ExampleBrand",
        "2023.50.1", 1, "exampleissuer", standIn.client, null
    )

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun featuresAreReadBeforeSignIn() = runBlocking {
        // The response data is read as MobileFeatureConfiguration, which holds the toggle list.
        val response = bff.getChallenge() as APIResponse
        assertTrue(response.isSuccessful)
        val toggles = (response.data as MobileFeatureConfiguration).featureToggles
        assertTrue(toggles.contains(FeatureToggle("prod_graphql", true)))
    }

    @Test
    fun attachmentNeedsTheSignedInTokenAndComesBackAsAPdf() = runBlocking {
        // The same attachment call before sign-in must fail.
        assertFalse((bff.fetchNonce("att-1") as APIResponse).isSuccessful)

        assertTrue(standIn.signIn().isSuccessful)
        val response = bff.fetchNonce("att-1") as APIResponse
        assertTrue(response.error, response.isSuccessful)
        val attachment = response.data as AttachmentResponse
        assertEquals("att-1", attachment.documentId)
        // The decoded content must start with "%PDF", the header every PDF file begins with.
        assertTrue(String(Base64.getDecoder().decode(attachment.content)).startsWith("%PDF"))
    }
}
