package uk.co.alviro.creditcard.testing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.bus.EventBus
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.config.DefaultConfigs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.feature_authentication.view.PasscodeEntryLinearLayoutView
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

/**
 * Plays the host's part for the job tests, as the Launcher does: the stand-in server behind app.server.url, the
 * AndroidKeyStore stand-in, and each activity the app asks Android for, created from the app's own intent. [start]
 * runs before Robolectric creates NewDayApp (a @BeforeClass); [reset] gives each test the seed's first customer
 * (jsmith) again, asked for passcode digits 1, 3 and 5.
 */
object AppHost {
    /**
     * The seed is never edited. It is deep-copied here and again in reset, so changes a test makes
     * to state never reach it.
     */
    private val seed = StandInServer.seed()

    /** The first customer's live state in the stand-in: tests set it up and read what the app changed. */
    val state: JsonObject = seed.deepCopy()
    /**
     * The server holds this same object, so edits from tests and from the app's calls show on both
     * sides. For that reason reset edits state in place instead of replacing it.
     */
    val server = StandInServer(state)
    val customer: JsonObject get() = state.getAsJsonObject("customer")

    /** jsmith's passcode 246810 at positions 1, 3 and 5. */
    const val DIGITS = "261"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun start() {
        AndroidKeyStoreStandIn.install()
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, server.start())
    }

    fun reset() {
        // The keys are copied to a list first, because removing while iterating the live key set
        // isn't allowed.
        state.keySet().toList().forEach { state.remove(it) }
        // otherCustomers is left out, so each test starts with only the first customer. The fresh
        // deep copy keeps tests from sharing nested objects.
        seed.deepCopy().entrySet().filter { it.key != "otherCustomers" }.forEach { state.add(it.key, it.value) }
        // A single challenge, [1, 3, 5], so the positions asked never vary and DIGITS always
        // answers them.
        customer.add("passcodeChallenges", JsonParser.parseString("[[1, 3, 5]]"))
    }

    /**
     * The seed must hold a features object; otherwise getAsJsonObject gives null and the call
     * fails.
     */
    fun feature(name: String, on: Boolean) = state.getAsJsonObject("features").addProperty(name, on)

    /** A developer toggle, as the app's feature-toggle screen stores it. */
    fun devToggle(name: String, on: Boolean) {
        // commit writes synchronously, so the toggle is in place before the test's next line runs.
        app.getSharedPreferences("${app.packageName}.featureToggles", Context.MODE_PRIVATE).edit().putBoolean(name, on).commit()
    }

    /** The launcher activity as Android starts it; a push or a link gives its own intent. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        // Providers are started before the first activity, as on a device. Acquiring and closing a
        // client is what makes Robolectric create each one.
        startProviders(app)
        return open(intent)
    }

    /** The manifest's content providers, which Android creates as the process starts (Robolectric on first use). */
    fun startProviders(app: Application) = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        .providers?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }

    /** The next activity the app asked for, created from its intent. */
    fun next(): Activity = open(checkNotNull(started()) { "the app started no activity" })

    /** The next screen of type [T] that the app asked for, passing over the others. */
    inline fun <reified T : Activity> opened(): T =
        open(generateSequence { started() }.first { it.component?.className == T::class.java.name }) as T

    /** The next intent the app gave Android (waiting for its calls to the stand-in), or null. */
    fun started(): Intent? {
        // Polls up to STEPS times, each with 100 ms of looper time plus a 50 ms sleep. That gives
        // about 10 s of looper time and 5 s of real time before it returns null.
        repeat(STEPS) {
            shadowOf(app).nextStartedActivity?.let { return it }
            step()
        }
        return null
    }

    fun open(intent: Intent): Activity {
        // The intent must name a component, so an implicit intent fails on the !! here.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start and resume to visible. settle then runs
        // the screen's first work before the test sees the activity.
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /**
     * SETTLE steps give 2 s of looper time and 1 s of real time.
     */
    fun settle() = repeat(SETTLE) { step() }

    /**
     * [compose] inside a rule that ends each test as the process would end: runs what the compose rule's teardown
     * leaves on the main looper (Robolectric drops it, and a dropped post stops Compose's UI dispatcher for every later
     * screen), and empties the app's event bus, whose last event (a tombstone, say) would reach the next test's screens.
     */
    fun rules(compose: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            // finally runs the cleanup even when the test fails, so a failure can't leak into the
            // next test.
            override fun evaluate() = try { base.evaluate() } finally {
                shadowOf(Looper.getMainLooper()).idle()
                // Every BusEvent value is released, not only the ones the test used.
                BusEvent.entries.forEach(EventBus::release)
            }
        }
    }.around(compose)

    private fun step() {
        // Advancing looper time runs delayed posts, and the real sleep gives work on other threads
        // time to post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /** Types into the shown text field (XML screens). */
    fun type(activity: Activity, text: String) {
        (checkNotNull(find(activity.window.decorView) { it is EditText && it.isShown }) as EditText).setText(text)
        settle()
    }

    /** Types the asked digits of [passcode] into the passcode boxes (XML screens): asked boxes show their position. */
    fun typePasscode(activity: Activity, passcode: String) {
        val entry = checkNotNull(find(activity.window.decorView) { it is PasscodeEntryLinearLayoutView })
        val boxes = mutableListOf<EditText>()
        // match always answers false, so the walk visits every descendant and collects the boxes
        // in depth-first order, which is taken as their positions.
        find(entry) { if (it is EditText) boxes += it; false }
        // Only boxes with a hint are filled, and the box index picks the character, so passcode
        // must be the whole passcode. For example, with 246810 and hints on boxes 0, 2 and 4,
        // those boxes get 2, 6 and 1.
        boxes.forEachIndexed { position, box -> if (!box.hint.isNullOrEmpty()) box.setText(passcode[position].toString()) }
        settle()
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        // Depth-first with the parent before its children; returns the first match, or null.
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * The Compose sign-in on a new device from the launcher, answering the biometrics offer when it comes; returns
     * the intent of the first screen after it.
     */
    fun signIn(compose: ComposeTestRule, biometrics: Boolean = false): Intent {
        launch()
        next()
        enterUsername(compose, "jsmith")
        enterPasscode(compose, DIGITS)
        choosePhone(compose)
        enterCode(compose)
        // The offer's buttons show their labels in capitals.
        val answer = app.getString(if (biometrics) R.string.auth_biometrics_prompt_confirm else R.string.auth_dialog_button_text)
            .uppercase(Locale.ENGLISH)
        // Without biometrics the dismiss button is clicked only if the offer appeared. With
        // biometrics the confirm button must be there, or performClick fails.
        if (biometrics || compose.onAllNodesWithText(answer).fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText(answer).performClick()
            settle()
        }
        // Throws when the app asks for no activity within STEPS polls.
        return checkNotNull(started()) { "no screen after sign-in" }
    }

    /** Signs in from the launcher (the code may end in a dialog; the session stands), starts the app again: the tabs, on [tab] when given. */
    fun signedInTabs(compose: ComposeTestRule, tab: Int? = null): MainTabsActivity {
        // Any exception from signIn is swallowed, including finding no next screen, and the
        // relaunch relies on the stored session.
        runCatching { signIn(compose) }
        launch()
        // Throws ClassCastException if the relaunch's first screen isn't the tabs.
        val tabs = next() as MainTabsActivity
        if (tab != null) {
            // tab is a view id in the tabs layout; an id that isn't there fails on !!.
            tabs.findViewById<View>(tab)!!.performClick()
            settle()
        }
        return tabs
    }

    fun enterUsername(compose: ComposeTestRule, username: String) {
        compose.onNodeWithTag("bop.authentication.enter_username.username").performTextInput(username)
        compose.onNodeWithTag("bop.authentication.enter_username.cta").performClick()
        settle()
    }

    fun enterPasscode(compose: ComposeTestRule, digits: String) {
        compose.onNodeWithTag("bop.authentication.enter_passcode.passcodeInputField").performTextInput(digits)
        compose.onNodeWithTag("bop.authentication.enter_passcode.cta").performClick()
        settle()
    }

    fun choosePhone(compose: ComposeTestRule) {
        compose.onNodeWithTag("bop.authentication.select_phone.checkbox").performClick()
        compose.onNodeWithTag("bop.authentication.select_phone.cta").performClick()
        settle()
    }

    /**
     * The default is evaluated at call time from the code the server issued last, so it must
     * follow the step that asked for a code.
     */
    fun enterCode(compose: ComposeTestRule, code: String = server.lastOtp()) {
        compose.onNodeWithTag("bop.authentication.enter_otp.otpInputField").performTextInput(code)
        compose.onNodeWithTag("bop.authentication.enter_otp.cta").performClick()
        settle()
    }

    /**
     * The polling limit used by started.
     */
    private const val STEPS = 100
    private const val SETTLE = 20
}
