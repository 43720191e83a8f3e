/*
 * Drives the app's chat journeys end to end under Robolectric: AppHost launches the app against
 * its local server, the tests move through screens with view lookups and compose taps, and they
 * read back what the server recorded through AppHost.server.chatConversations(). Server effects
 * land asynchronously, so every check goes through waitFor or waitUntil, which alternate a probe
 * with AppHost.settle() for up to 100 rounds. The server is started once for the class in
 * startServer, and AppHost.reset() runs before each test, so tests share the server but begin from
 * the seeded customer.
 */
package uk.co.alviro.creditcard.chat

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import engine.ConversationActivity
import engine.ConversationFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.ViewIds
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragment
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.notifications.service.NewDayMessagingService
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.testing.AppHost.app
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.main.more.MoreActivity
import uk.co.alviro.creditcard.ui.main.more.MoreFragment
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary

/**
 * Chat jobs from the launcher against the stand-in's chat service: help chat before sign-in, chat after
 * sign-in, and a chat push with the unread badge.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * An empty compose rule launches no activity of its own; AppHost starts the screens, and the
     * rule only finds compose nodes in whatever is showing.
     */
    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    @Before
    fun resetCustomer() = AppHost.reset()

    @Test
    fun helpChatBeforeSignInReachesTheStandInAndShowsTheReply() {
        val more = moreBeforeSignIn()

        val helpChat = more.requireViewById<ButtonPrimary>(ViewIds.accountListPrimaryButton)
        assertTrue(helpChat.isShown)
        // The button's background view is what takes the tap.
        helpChat.button_bg.performClick()
        AppHost.settle()
        // The sheet is a child of the single MoreFragment and is looked up by the tag
        // "MoreFragment"; the cast fails the test if another fragment holds that tag.
        val moreFragment = more.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single()
        val sheet = moreFragment.childFragmentManager.findFragmentByTag("MoreFragment") as UnAuthenticatedChatFragment
        assertTrue(sheet.isVisible)

        send(sheet.requireView(), "Where is my card?")
        // The guest conversation is found by the text it holds, not by a known id, because the app
        // picks the id; waitFor returns the first conversation key whose messages include the text
        // once the server has stored it.
        val guest = waitFor { conversations().entries.firstOrNull { "Where is my card?" in it.value }?.key }
        assertTrue(guest.startsWith("guest-"))
        AppHost.server.postChatReply("It was posted yesterday.")
        // Passes once the reply is shown as a TextView anywhere under the sheet's view.
        waitUntil { "It was posted yesterday." in texts(sheet.requireView()) }
    }

    /**
     * From the launcher, the More screen that the sign-in header opens. Help chat is a developer toggle for this brand
     * (the server's flags set only prod_ toggles), as a device that was set up for it would have; the splash readies
     * chat again once the flags are applied.
     */
    private fun moreBeforeSignIn(): MoreActivity {
        AppHost.devToggle("dev_key_unauthenticated_chat", true)
        AppHost.launch()
        AppHost.next()
        // The More screen is reached through the sign-in header's compose icon, found by its test
        // tag.
        compose.onNodeWithTag("authentication_header_right_icon_1").performClick()
        return AppHost.next() as MoreActivity
    }

    /** Help chat before sign-in, tapped twice in quick succession, opens one chat sheet. */
    @Test
    fun helpChatTappedTwiceQuicklyOpensOneSheet() {
        val more = moreBeforeSignIn()

        val helpChat = more.requireViewById<ButtonPrimary>(ViewIds.accountListPrimaryButton)
        // Both clicks happen before any settle, so the second comes before the first sheet is
        // settled; the assertion below expects exactly one UnAuthenticatedChatFragment.
        helpChat.button_bg.performClick()
        helpChat.button_bg.performClick()
        AppHost.settle()
        val moreFragment = more.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single()
        // Counting by type rather than by tag means a second sheet added under any tag would still
        // be counted.
        val sheets = moreFragment.childFragmentManager.fragments.filterIsInstance<UnAuthenticatedChatFragment>()
        assertEquals(1, sheets.size)
        assertTrue(sheets.single().isVisible)
    }

    @Test
    fun chatAfterSignInOpensWithTheCustomersDetailsAndShowsTheReply() {
        val conversation = openSignedInChat()
        // customerNumber is the key of the signed-in conversation on the server, and the first
        // name in that conversation's profile must match the seeded customer's.
        val customerNumber = AppHost.customer.get("customerNumber").asString
        assertEquals(AppHost.customer.get("firstName").asString, profile(customerNumber).getString("firstName"))

        send(conversation.window.decorView, "Can I raise my limit?")
        // Checks the server received the message, not just that the screen shows it.
        waitUntil { "Can I raise my limit?" in conversations()[customerNumber].orEmpty() }
        AppHost.server.postChatReply("Yes, from the app.")
        waitUntil { "Yes, from the app." in texts(conversation.window.decorView) }
    }

    /** An agent's reply that the screen has not fetched yet when the customer writes again still shows. */
    @Test
    fun aReplyPostedBeforeTheCustomersNextMessageStillShows() {
        val conversation = openSignedInChat()
        // Waits until the server holds the conversation's profile and lets the screen settle and
        // some time pass before the reply is posted.
        profile(AppHost.customer.get("customerNumber").asString)
        AppHost.settle()
        Thread.sleep(300)
        AppHost.server.postChatReply("We are looking into it.")
        // The customer writes before the screen's next fetch.
        send(conversation.window.decorView, "Any news?")
        // Idles only the main looper for 100 rounds, sleeping 50 ms in each round where the
        // message is not yet shown (at most about 5 s); the loop never fails by itself, the
        // assertion after it does.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("Any news?" !in texts(conversation.window.decorView)) Thread.sleep(50)
        }
        assertTrue("Any news?" in texts(conversation.window.decorView))
        waitUntil { "We are looking into it." in texts(conversation.window.decorView) }
    }

    @Test
    fun chatPushShowsANotificationAndTheUnreadBadge() {
        // The seed's unread letter would show the same badge.
        AppHost.state.getAsJsonArray("messages").forEach { it.asJsonObject.addProperty("read", true) }
        AppHost.signIn(compose)
        AppHost.launch()
        val home = AppHost.next() as MainTabsActivity
        // The conversation screen is built from the intent the home screen started, then paused
        // and stopped so it is no longer resumed when the push arrives.
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, startChat(home)).setup()
        waitUntil { AppHost.customer.get("customerNumber").asString in conversations() }
        conversation.pause().stop()
        val navigation = AppHost.find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        // Read afresh each call since the badge may not exist before the push; a null badge and a
        // hidden one both count as no badge.
        val badge = { navigation.getBadge(MainTabsActivity.menuIdForTab(MainTab.KEY_TAB_MORE)) }
        assertFalse(badge()?.isVisible == true)

        AppHost.server.postChatReply("Your card is on its way.")
        // The messaging service is created directly and handed a RemoteMessage built in the test,
        // whose fields travel as data entries.
        val service = Robolectric.buildService(NewDayMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("chat@push")
                .addData("payload", "conversation-1")
                .addData("title", "Card team")
                .addData("message", "Your card is on its way.")
                .build()
        )

        // single() fails on no notification as well as on several.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Your card is on its way.", shadowOf(notifications.single()).contentText)
        waitUntil { badge()?.isVisible == true }
    }

    /** Signs in, then opens the chat as the home screen's chat buttons do; returns the conversation screen. */
    private fun openSignedInChat(): FragmentActivity {
        AppHost.signIn(compose)
        AppHost.launch()
        return AppHost.open(startChat(AppHost.next() as MainTabsActivity)) as ConversationActivity
    }

    /** What each chat button does on a signed-in screen; returns the conversation screen's intent. */
    private fun startChat(home: MainTabsActivity): Intent {
        home.startAuthenticatedChat()
        // AppHost.started() yields started intents one at a time; intents for other screens are
        // skipped, and if the sequence runs out (a null) before the conversation screen's intent,
        // first() throws.
        return generateSequence { AppHost.started() }.first { it.component?.className == ConversationActivity::class.java.name }
    }

    /** The texts of each conversation the stand-in holds, by consumer id. */
    private fun conversations(): Map<String, List<String>> {
        // The server's JSON maps each consumer id to an object whose "messages" array holds
        // entries with a "text" field; the result keeps message order.
        val all = JSONObject(AppHost.server.chatConversations())
        return all.keys().asSequence().associateWith { consumer ->
            val messages = all.getJSONObject(consumer).getJSONArray("messages")
            (0 until messages.length()).map { messages.getJSONObject(it).getString("text") }
        }
    }

    /**
     * Waits until the consumer's conversation exists and carries a "profile" object.
     */
    private fun profile(consumer: String): JSONObject =
        waitFor { JSONObject(AppHost.server.chatConversations()).optJSONObject(consumer)?.optJSONObject("profile") }

    private fun send(root: View, text: String) {
        (waitFor { AppHost.find(root) { it is EditText && it.isShown } } as EditText).setText(text)
        AppHost.find(root) { it is Button && it.contentDescription == ConversationFragment.SEND_DESCRIPTION }!!.performClick()
    }

    private fun texts(root: View): List<String> {
        val found = mutableListOf<String>()
        // The predicate always answers false, so no view matches and every TextView met on the way
        // is collected; EditTexts and Buttons are left out so typed input and button labels are
        // not taken for shown messages.
        AppHost.find(root) { if (it is TextView && it !is EditText && it !is Button) found += it.text.toString(); false }
        return found
    }

    /** Lets the app and the stand-in work until [value] gives an answer. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // The first non-null answer returns at once; after 100 probes with a settle between each,
        // an AssertionError ends the test.
        repeat(100) {
            value()?.let { return it }
            AppHost.settle()
        }
        throw AssertionError("timed out")
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Unit stands for a met condition, because waitFor only stops on a non-null value.
        waitFor { if (condition()) Unit else null }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}
