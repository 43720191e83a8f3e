/*
 * Drives the messaging SDK end to end under Robolectric against a StandInServer. Every test starts
 * with the SDK initialised against the server's chat address, and every test ends with a logout, a
 * stopped server and the server URL property put back as it was. UI is driven by walking the view
 * tree: send types and taps send, and texts reads what is shown. What the server received is read
 * back from its chatConversations JSON. Asynchronous SDK callbacks only set local variables, and
 * waitFor polls these while pumping the main looper, so every SDK call that answers later is
 * followed by a waitFor.
 */
package engine

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.callbacks.EngagementCallback
import app.config.Configuration2
import app.config.DefaultConfigs
import app.engagement.EngagementSpec
import auth.AuthParams
import callbacks.ChatInitCallback
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.InitProperties
import com.evdedex.infra.MonitoringInitParams
import com.evdedex.infra.ResultCallback
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.messaging_ui.notification.NotificationController
import com.evdedex.messaging.sdk.api.MessagingSdk
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import java.time.Duration
import logout.LogoutCallback
import monitoring.MonitoringFacade
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.SdkConfig
import response.EngagementResponse
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSdkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StandInServer

    /** The server setting before this test: the job tests' stand-in, which later classes go on using. */
    private val serverUrl: String? = System.getProperty(DefaultConfigs.SERVER_URL_PROPERTY)

    @Before
    fun startSdk() {
        server = StandInServer()
        // The property must be set before initialisation, because the chat domain below is built
        // from DefaultConfigs.serverUrl().
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, server.start())
        // NotificationController.instance is a process-wide singleton; clearing it starts each
        // test empty, which the push test's counts of 1 and 2 depend on.
        NotificationController.instance.clear()
        // Three states: null means no callback yet, so waitFor ends on either outcome and the
        // assertion then tells success from failure.
        var initialised: Boolean? = null
        MessagingSdk.initialize(context, InitProperties(BRAND, APP_ID, MonitoringInitParams("install-1"), object : ChatInitCallback {
            override fun onInitSucceed() { initialised = true }
            override fun onInitFailed(exception: Exception) { initialised = false }
        }).apply { domain = DefaultConfigs.serverUrl() + "chat" })
        waitFor { initialised != null }
        assertEquals(true, initialised)
    }

    @After
    fun stopSdk() {
        // Set by both callbacks, so teardown goes on whether the logout succeeds or fails.
        var done = false
        MessagingSdk.logout(context, BRAND, APP_ID, true, null, object : LogoutCallback {
            override fun onLogoutSucceed() { done = true }
            override fun onLogoutFailed() { done = true }
        })
        waitFor { done }
        server.stop()
        // Puts back the value read when the test object was made, or clears the property if there
        // was none.
        if (serverUrl == null) System.clearProperty(DefaultConfigs.SERVER_URL_PROPERTY) else System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, serverUrl)
    }

    @Test
    fun helpChatBeforeSignInSendsAndShowsTheReply() {
        // An unauthenticated conversation; the cast relies on the SDK returning this package's
        // ConversationFragment.
        val fragment = MessagingSdk.getConversationFragment(AuthParams(LPAuthenticationType.UN_AUTH), ConversationViewParams()) as ConversationFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists before the waits below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits for the engine to hold a conversation token, so the message is sent on an opened
        // conversation.
        waitFor { ConversationEngine.getInstance().conversation?.token != null }

        send(fragment.requireView(), "Where is my card?")
        waitFor { conversations().values.any { texts -> texts.contains("Where is my card?") } }
        // single() also asserts that exactly one consumer conversation exists on the server.
        val guest = conversations().keys.single()
        assertTrue(guest.startsWith("guest-"))

        // The reply must then appear as a shown text in the fragment, not only on the server.
        server.postChatReply("It was posted yesterday.")
        waitFor { texts(fragment.requireView()).contains("It was posted yesterday.") }
    }

    @Test
    fun engagementLookupFindsTheBrandsCampaign() {
        var response: EngagementResponse? = null
        // Asks for engagements for one empty spec, with "help" as the only entry of the first
        // array in Configuration2.
        MonitoringFacade.getEngagement(context, listOf(EngagementSpec(null, null)), Configuration2(null, JSONArray().put("help"), JSONArray()), null,
            object : EngagementCallback {
                override fun onSuccess(engagementResponse: EngagementResponse) { response = engagementResponse }
                // Both error callbacks throw an AssertionError carrying the error type and
                // exception.
                override fun onError(errorType: MonitoringErrorType, exception: Exception?) { throw AssertionError("$errorType $exception") }
                override fun onException(errorType: MonitoringErrorType, exception: Throwable) { throw AssertionError(exception) }
            })
        waitFor { response != null }
        // single() fails unless exactly one engagement detail comes back.
        assertEquals("11", response!!.engagementDetails()!!.single().campaignId())
        assertEquals("s1", response!!.sessionId())
    }

    @Test
    fun chatAfterSignInOpensWithTheCustomersProfile() {
        // The profile is set before the conversation opens, so the server can record it with the
        // new signed-in conversation.
        MessagingSdk.setUserProfile(SdkConfig.SdkConfigBuilder().setFullName("Ann Lee").setEmail("ann@example.com").setAppName("Card").build())
        // chatCode() gives a key the server itself issued, which the refusal test below replaces
        // with one it never issued.
        val authParams = AuthParams(LPAuthenticationType.AUTH).setAuthKey(server.chatCode())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The call only records the started intent in Robolectric, so the test fetches that intent
        // and builds the activity itself.
        assertTrue(MessagingSdk.showConversationActivity(activity, authParams, ConversationViewParams()))

        val intent = shadowOf(activity).nextStartedActivity
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        waitFor { profile(CUSTOMER) != null }
        // The recorded first name must be the first word of the full name set above.
        assertEquals("Ann", profile(CUSTOMER)!!.getString("firstName"))
        assertEquals("ann@example.com", profile(CUSTOMER)!!.getString("email"))

        send(conversation.window.decorView, "Can I raise my limit?")
        // This time the message must arrive under the known customer number, not a guest id.
        waitFor { conversations()[CUSTOMER]?.contains("Can I raise my limit?") == true }
        server.postChatReply("Yes, from the app.")
        waitFor { texts(conversation.window.decorView).contains("Yes, from the app.") }
    }

    @Test
    fun aCodeTheIssuerDidNotGiveIsRefused() {
        // The server never issued this key, so no conversation should open.
        val fragment = MessagingSdk.getConversationFragment(AuthParams(LPAuthenticationType.AUTH).setAuthKey("forged"), ConversationViewParams()) as ConversationFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The refusal is seen as a shown text starting with "Chat is not available".
        waitFor { texts(fragment.requireView()).any { it.startsWith("Chat is not available") } }
        assertEquals(null, ConversationEngine.getInstance().conversation?.token)
        assertTrue(conversations().isEmpty())
    }

    @Test
    fun aChatPushShowsANotificationAndCountsAsUnread() {
        // The message value becomes the notification's content text; the title key is given only
        // on the first push.
        val message = MessagingSdk.handlePushMessage(context, mapOf("title" to "Card team", "message" to "New reply"), BRAND, true)
        assertNotNull(message)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("New reply", shadowOf(notifications[0]).contentText)

        MessagingSdk.handlePushMessage(context, mapOf("message" to "Another"), BRAND, true)
        // Two pushes and no conversation opened give an unread count of 2.
        assertEquals(2, unreadCount())
    }

    @Test
    fun unreadCountComesFromTheServerOnceSignedIn() {
        val fragment = MessagingSdk.getConversationFragment(AuthParams(LPAuthenticationType.AUTH).setAuthKey(server.chatCode()), ConversationViewParams()) as ConversationFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits for a token so the conversation is signed in before counting.
        waitFor { ConversationEngine.getInstance().conversation?.token != null }
        // The fragment is removed before counting, so the two replies arrive with no conversation
        // on screen.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(0, unreadCount())

        server.postChatReply("One")
        server.postChatReply("Two")
        // Each server reply adds one, from 0 to 2.
        assertEquals(2, unreadCount())
    }

    /** The texts of each conversation the server holds, by consumer id. */
    private fun conversations(): Map<String, List<String>> {
        // Example: a consumer key whose messages array holds one entry with text "Hi" maps to a
        // single-element list containing "Hi".
        val all = JSONObject(server.chatConversations())
        return all.keys().asSequence().associateWith { consumer ->
            val messages = all.getJSONObject(consumer).getJSONArray("messages")
            (0 until messages.length()).map { messages.getJSONObject(it).getString("text") }
        }
    }

    /**
     * Returns null while the consumer or its profile is absent, so waitFor can poll it.
     */
    private fun profile(consumer: String): JSONObject? =
        JSONObject(server.chatConversations()).optJSONObject(consumer)?.optJSONObject("profile")

    /**
     * An error sets -1, so waitFor stops and the caller's assertion shows -1 instead of timing
     * out.
     */
    private fun unreadCount(): Int {
        var count: Int? = null
        MessagingSdk.getUnreadMessageCount(APP_ID, object : ResultCallback<Int> {
            override fun onSuccess(value: Int?) { count = value }
            override fun onError(exception: Exception) { count = -1 }
        })
        waitFor { count != null }
        return count!!
    }

    private fun send(root: View, text: String) {
        // The first EditText in depth-first order is taken as the message input.
        val input = findAll(root).filterIsInstance<EditText>().first()
        input.setText(text)
        // The send button is found by its content description; first throws if no button matches.
        findAll(root).filterIsInstance<Button>().first { it.contentDescription == ConversationFragment.SEND_DESCRIPTION }.performClick()
    }

    /**
     * Lists the root first, then every descendant in depth-first order.
     */
    private fun findAll(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View): List<String> =
        findAll(root).filter { it is TextView && it !is EditText && it !is Button }.map { (it as TextView).text.toString() }

    /** Lets the main looper and the SDK's HTTP thread run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // A ten-second deadline measured in real time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails with "timed out" once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Advances the paused main looper by 500 ms, running any tasks that are due in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The real sleep gives the SDK's HTTP thread time to deliver results for the next
            // check.
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * Brand and app id must match across initialise, logout, push handling and the unread
         * count.
         */
        private const val BRAND = "brand-1"
        private const val APP_ID = "app-1"
        private const val CUSTOMER = "C0001234" // the seed customer's number
    }
}
