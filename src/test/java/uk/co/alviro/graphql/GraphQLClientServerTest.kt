package uk.co.alviro.graphql

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.DefaultConfigs
import app.graphql.AccountInboxListQuery
import app.graphql.UpdateMessageMutation
import app.network.GraphQLClientProvider
import app.permissions.PermissionsProvider
import app.queries.PersonalLoanQuery
import app.schema.MarkMessageReadVariables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.alviro.android.StandInSignIn
import uk.co.alviro.creditcard.graphql.core.type.MarkState

/** GraphQL operations through the Apollo wrapper (GraphQLClientProvider), against the stand-in server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphQLClientServerTest {

    private val standIn = StandInSignIn(ApplicationProvider.getApplicationContext())
    private val failures = mutableListOf<Throwable>()
    /**
     * JUnit builds a new test instance for each test, so failures starts empty in every test and
     * holds only what that test's calls reported.
     */
    private val provider = GraphQLClientProvider(
        DefaultConfigs.envDetails().bffURL, Headers.headersOf("X-App-Brand", "examplebrand"), standIn.tokenContainer,
        standIn.client, { failures.add(it) }, mock(PermissionsProvider::class.java)
    )

    /**
     * Replaces Main with Unconfined so that work dispatched to the main dispatcher runs straight
     * away inside runBlocking; resetMain in tearDown undoes this for the next test.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        standIn.stop()
    }

    @Test
    fun readingAMessageMarksItReadOnTheServer() = runBlocking {
        assertTrue(standIn.signIn().isSuccessful)
        // msg-1 must start UNREAD, or the READ state checked after the mutation would prove
        // nothing. When the query fails, the errors string becomes the assertion message.
        val inbox = provider.client.query(AccountInboxListQuery())
        assertTrue(inbox.errors.toString(), inbox.isSuccess)
        assertEquals(MarkState.UNREAD, inbox.data!!.account.messages!!.first { it!!.id == "msg-1" }!!.markStatus)

        // The returned id confirms that the server updated msg-1 and not some other message.
        val marked = provider.client.mutate(UpdateMessageMutation(MarkMessageReadVariables("msg-1", MarkState.READ)))
        assertEquals("msg-1", marked.data?.updateMessage?.id)

        // Asks for the inbox again, so the READ state has to come back in this second reply rather
        // than from the first result.
        val after = provider.client.query(AccountInboxListQuery())
        assertEquals(MarkState.READ, after.data!!.account.messages!!.first { it!!.id == "msg-1" }!!.markStatus)
    }

    @Test
    fun personalLoanApplicationIsRead() = runBlocking {
        assertTrue(standIn.signIn().isSuccessful)
        // Each !! step fails the test with a NullPointerException if the reply has no data, no
        // payload or no application in it.
        val loan = provider.client.query(PersonalLoanQuery()).data!!.payload.data!!
        assertEquals("app-C0001234", loan.id)
        assertNotNull(loan.token)
    }

    @Test
    fun queryBeforeSignInFailsAndIsReported() = runBlocking {
        // No signIn runs first, so this query is made without a session and the test expects it to
        // fail with a throwable.
        val reply = provider.client.query(AccountInboxListQuery())
        assertFalse(reply.isSuccess)
        assertNotNull(reply.throwable)
        // The failure must reach the provider's callback exactly once, as the very throwable the
        // reply carries; no report, or a second one, breaks the list equality.
        assertEquals(listOf(reply.throwable), failures)
    }
}
