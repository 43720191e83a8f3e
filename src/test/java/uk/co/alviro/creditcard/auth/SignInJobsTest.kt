/*
 * Drives the app's sign-in journeys end to end under Robolectric, from the launcher through each
 * screen the app starts. Each test launches through AppHost, steps through started activities with
 * AppHost.next or AppHost.started, and fills screens in one of two ways: Compose screens through
 * the compose rule, and older View screens through their ids. It then checks which activity is
 * asked for next. The server is started once in startServer, and tests set fields on its customer
 * record (remainingAttempts) before a journey and read them afterwards to see what the server
 * decided. resetCustomer gives every test a fresh key store, permission, device id and DataSaver
 * singleton, so the tests do not depend on their order. logOutToPasscode and
 * signInWithWrongPasscode share the longer paths, and fingerprintRecognised reports a biometric
 * success through reflection.
 */
package uk.co.alviro.creditcard.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import resources.Ids
import uk.co.alviro.auth.DataSaver
import uk.co.alviro.auth.SingletonHolder
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.Screens
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragment
import uk.co.alviro.creditcard.feature_authentication.logout.LogoutActivity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.testing.AndroidKeyStoreStandIn
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.testing.AppHost.app
import uk.co.alviro.creditcard.ui.login.LoginActivity
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.splash.SplashActivity
import uk.co.alviro.creditcard.ui.webview.WebViewActivity

/**
 * Sign-in jobs from the launcher against the stand-in, which checks what the customer typed.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /**
     * An empty rule launches nothing itself; the app starts its own activities, and the rule finds
     * whichever Compose content is showing.
     */
    private val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /**
     * The customer's jsmith again, on a device that already lets the app post notifications (home asks otherwise),
     * and in a new process: the app's process-wide store keeps nothing of an earlier test.
     */
    @Before
    fun resetCustomer() {
        AppHost.reset()
        // A new device's key store: the biometric key of an earlier test is gone.
        AndroidKeyStoreStandIn.install()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Web pages send the device's id, which Android always has.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // DataSaver's Context constructor is not public, so reflection with isAccessible builds a
        // new store over the test application.
        val store = DataSaver::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(app)
        // Writes that store into the _instance field that the DataSaver companion gets from
        // SingletonHolder, so lookups through the holder see this empty store and not one left by
        // an earlier test.
        SingletonHolder::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(DataSaver, store)
    }

    /**
     * AppHost.started gives the intent of the screen the link asked for, so the check is on its
     * class name and its URL extra, which must begin with the server's web address.
     */
    @Test
    fun forgottenUsernameLinkOpensItsPage() {
        AppHost.launch()
        AppHost.next()
        compose.onNodeWithTag("bop.authentication.enter_username.forgot_username").performClick()
        val page = AppHost.started()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("URL")!!.startsWith(AppHost.server.webUrl()))
    }

    @Test
    fun passcodeDigitsAndCodeSignIn() {
        // The count is set to 2 before signing in, so the assert below proves a successful sign-in
        // removes the field rather than leaving it unchanged; signIn returns the intent the
        // journey ends on, here SpendAuthActivity.
        AppHost.customer.addProperty("remainingAttempts", 2)
        assertEquals(SpendAuthActivity::class.java.name, AppHost.signIn(compose).component!!.className)
        // A right passcode clears the count of wrong ones.
        assertFalse(AppHost.customer.has("remainingAttempts"))
    }

    /**
     * With no count set beforehand, one wrong passcode leaves 2 on the record. The warning is
     * matched against the same string resource formatted with 2, and substring allows it to sit
     * inside a longer message.
     */
    @Test
    fun wrongPasscodeWarnsWithTheAttemptsLeft() {
        signInWithWrongPasscode()
        compose.onNodeWithText(app.getString(R.string.auth_remaining_attempts_warning, 2), substring = true).assertExists()
        assertEquals(2, AppHost.customer.get("remainingAttempts").asInt)
    }

    /**
     * Starting from 1, one wrong passcode takes the count to 0, and the locked title shows in
     * place of the attempts warning.
     */
    @Test
    fun lastWrongPasscodeBlocksSignIn() {
        AppHost.customer.addProperty("remainingAttempts", 1)
        signInWithWrongPasscode()
        compose.onNodeWithText(app.getString(R.string.auth_account_locked_title)).assertExists()
        assertEquals(0, AppHost.customer.get("remainingAttempts").asInt)
    }

    @Test
    fun callSignEmailConfirmationAfterTheUsername() {
        // The toggle is set before launch so the app reads it when this journey starts.
        AppHost.devToggle("dev_is_callsign_enabled", true)
        AppHost.launch()
        AppHost.next()
        AppHost.enterUsername(compose, "jsmith")
        compose.onNodeWithText(app.getString(R.string.auth_callsign_title)).assertExists()
        // The node is looked up again at every assert or action, so it can be named before the
        // email field is filled.
        val next = compose.onNodeWithText(app.getString(R.string.auth_callsign_continue), ignoreCase = true)
        compose.onNodeWithTag("email").performTextInput("jsmith@example")
        // performTextInput adds to the field's text, so the two inputs join into one address; the
        // button stays disabled until the domain is complete.
        next.assertIsNotEnabled()
        compose.onNodeWithTag("email").performTextInput(".com")
        next.performClick()
        AppHost.settle()
        // The confirmed call sign leads on to the passcode.
        compose.onNodeWithTag("bop.authentication.enter_passcode.passcodeInputField").assertExists()
    }

    /**
     * A wrong passcode does not end the journey: the server asks for a one-time code, so the
     * helper picks the phone and enters the code, and callers then check what the server returned.
     */
    private fun signInWithWrongPasscode() {
        AppHost.launch()
        AppHost.next()
        AppHost.enterUsername(compose, "jsmith")
        AppHost.enterPasscode(compose, "999")
        // The code goes to the mobile whose last four digits the stand-in gave.
        compose.onNodeWithText("*******" + AppHost.customer.get("mobile").asString.takeLast(4)).assertExists()
        AppHost.choosePhone(compose)
        AppHost.enterCode(compose)
    }

    @Test
    fun storeCardSignInWithPasswordThenPasscode() {
        // With this feature off, launch leads to the View-based LoginPSD2Activity rather than the
        // Compose username screen.
        AppHost.feature("prod_unbound_login_in_compose", false)
        AppHost.launch()
        val login = AppHost.next()
        assertTrue(login is LoginPSD2Activity)
        // The partner brand's inline biometrics offer stays hidden.
        assertFalse(login.findViewById<View>(R.id.offerBiometrics)!!.isShown)
        // The primary button takes taps on its background view.
        val next = login.findViewById<View>(R.id.offerButtonPrimary)!!.findViewById<View>(R.id.button_bg)!!
        // The same button is tapped after the username, the password and the passcode, and each
        // tap is followed by settle so the next step's screen is in place before typing.
        AppHost.type(login, "rjones")
        next.performClick()
        AppHost.settle()
        AppHost.type(login, "Password2!")
        next.performClick()
        AppHost.settle()
        AppHost.typePasscode(login, "135790")
        next.performClick()
        AppHost.settle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
        // This sign-in goes straight to the home screen.
        assertEquals(MainTabsActivity::class.java.name, AppHost.started()!!.component!!.className)
    }

    /**
     * The chat toggle is what makes offerImageBottom show on this screen.
     */
    @Test
    fun helpChatOpensOverTheStoreCardSignIn() {
        AppHost.feature("prod_unbound_login_in_compose", false)
        AppHost.devToggle("dev_key_unauthenticated_chat", true)
        AppHost.launch()
        val login = AppHost.next() as LoginPSD2Activity
        // Help chat is ready before sign-in, so its button shows.
        val chat = login.findViewById<View>(R.id.offerImageBottom)!!
        assertTrue(chat.isShown)
        chat.performClick()
        AppHost.settle()
        // The chat sheet is added under the activity's class name as its tag; isVisible proves it
        // is shown, not just added.
        val sheet = login.supportFragmentManager.findFragmentByTag("LoginPSD2Activity")
        assertTrue(sheet is UnAuthenticatedChatFragment && sheet.isVisible)
    }

    @Test
    fun helpChatOpensOverTheForgottenUsernamePage() {
        AppHost.devToggle("dev_key_unauthenticated_chat", true)
        AppHost.launch()
        AppHost.next()
        compose.onNodeWithTag("bop.authentication.enter_username.forgot_username").performClick()
        val page = AppHost.next() as WebViewActivity
        // clickMenuItem returns true only when the item is found and handled, so the assert also
        // proves the web page's menu offers chat.
        assertTrue(shadowOf(page).clickMenuItem(Ids.action_chat))
        AppHost.settle()
        val sheet = page.supportFragmentManager.findFragmentByTag("WebViewActivity")
        assertTrue(sheet is UnAuthenticatedChatFragment && sheet.isVisible)
    }

    @Test
    fun acceptedBiometricsOfferMakesTheBiometricKey() {
        // The AndroidKeyStore provider here is the one installed in resetCustomer, and load(null)
        // must run before a KeyStore can be queried. Every test gets a new key store, so the alias
        // is absent at first.
        val keys = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        assertFalse(keys.containsAlias("fingerprintKey"))
        AppHost.signIn(compose, biometrics = true)
        assertTrue(keys.containsAlias("fingerprintKey"))
    }

    @Test
    fun logOutThenSignInAgainWithThePasscodeOnThisDevice() {
        // With this toggle on, the passcode screen after logging out is the Compose
        // BoundAuthenticationActivity; with it off (next test), it is the legacy PasscodeActivity.
        AppHost.devToggle("dev_bound_login_in_compose", true)
        assertTrue(logOutToPasscode() is BoundAuthenticationActivity)
        compose.onNodeWithTag("bop.authentication.enter_passcode_bound.passcodeInputField").performTextInput(AppHost.DIGITS)
        compose.onNodeWithTag("bop.authentication.enter_passcode_bound.cta").performClick()
        AppHost.settle()
        // Biometrics are offered again after the passcode: not now.
        compose.onNode(hasTestTag("Cancel") and hasAnyAncestor(hasTestTag("bop.authentication.enter_passcode_bound.enable_biometrics_dialog")))
            .performClick()
        assertEquals(SpendAuthActivity::class.java.name, AppHost.started()!!.component!!.className)
    }

    /**
     * After the passcode, the biometrics dialog is closed with its negative button only if it is
     * an AlertDialog that is showing, so the test passes whether or not the offer appears.
     */
    @Test
    fun legacyPasscodeSignInOnThisDevice() {
        val passcode = logOutToPasscode()
        assertTrue(passcode is PasscodeActivity)
        AppHost.typePasscode(passcode, "246810")
        // Biometrics may be offered after the passcode: not now.
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
        AppHost.settle()
        assertEquals(SpendAuthActivity::class.java.name, AppHost.started()!!.component!!.className)
    }

    @Test
    fun forgottenPasscodeLinkOpensTheResetPage() {
        val passcode = logOutToPasscode()
        // entryTextOne on the passcode screen starts the web page, and its URL must point at the
        // server's web address, as with the forgotten-username link.
        passcode.findViewById<View>(R.id.entryTextOne)!!.performClick()
        val page = AppHost.started()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("URL")!!.startsWith(AppHost.server.webUrl()))
    }

    @Test
    fun switchUserAsksForAUsernameAgain() {
        val passcode = logOutToPasscode()
        // The tap first asks for confirmation in an AlertDialog. Its positive button restarts the
        // app at the splash, which then opens the Compose username entry.
        passcode.findViewById<View>(R.id.entryTextTwo)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertTrue(AppHost.next() is SplashActivity)
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
        compose.onNodeWithTag("bop.authentication.enter_username.username").assertExists()
    }

    @Test
    fun biometricSignInOnThisDevice() {
        // The system BiometricManager's shadow reports an available strong biometric, so the app
        // offers biometrics during sign-in and uses them again on the passcode screen.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // biometrics = true accepts the offer during sign-in, which creates the biometric key that
        // the prompt on the passcode screen needs.
        val passcode = logOutToPasscode(biometrics = true)
        // No passcode typed: the recognised fingerprint signs the device in at the stand-in.
        fingerprintRecognised(passcode)
        AppHost.settle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
        AppHost.settle()
        assertEquals(SpendAuthActivity::class.java.name, AppHost.started()!!.component!!.className)
    }

    /** A fingerprint sign-in that the stand-in refuses (sign-in blocked) does not open the account. */
    @Test
    fun refusedBiometricSignInDoesNotOpenTheAccount() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val passcode = logOutToPasscode(biometrics = true)
        // The count is set to 0 after logging out, so only the biometric sign-in below meets the
        // blocked account.
        AppHost.customer.addProperty("remainingAttempts", 0)
        fingerprintRecognised(passcode)
        AppHost.settle()
        // generateSequence stops at the first null from AppHost.started, so this collects every
        // screen the refusal asked for; the list is the failure message if home or
        // SpendAuthActivity is among them.
        val opened = generateSequence { AppHost.started() }.mapNotNull { it.component?.className }.toList()
        assertFalse(opened.toString(), opened.any { it == MainTabsActivity::class.java.name || it == SpendAuthActivity::class.java.name })
    }

    /** Signs in, logs out from More and follows the log-out screen's sign-in button to the passcode screen. */
    private fun logOutToPasscode(biometrics: Boolean = false): Activity {
        // biometrics is passed on so the biometric tests get their key during this first sign-in.
        AppHost.signIn(compose, biometrics)
        // Launching again on a signed-in device makes the first screen from next the home screen
        // with its bottom tabs.
        AppHost.launch()
        val home = AppHost.next()
        home.findViewById<View>(R.id.nav_more)!!.performClick()
        AppHost.settle()
        // On the More tab this entry starts the log-out, and the positive button of its
        // confirmation dialog leads to LogoutActivity.
        home.findViewById<View>(R.id.accountListLabel1)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val loggedOut = AppHost.next()
        assertTrue(loggedOut is LogoutActivity)
        // Screens.text gathers the screen's texts, so both the logged-out message and the log-in
        // button label must be present.
        assertTrue(Screens.text(loggedOut).containsAll(listOf(app.getString(R.string.forms_logged_out), app.getString(R.string.forms_log_in))))
        loggedOut.findViewById<View>(R.id.primaryLayoutButton)!!.findViewById<View>(R.id.button_bg)!!.performClick()
        // The passcode screen's intent supplies the component used below to match its duplicate
        // requests.
        val passcode = AppHost.next()
        // Screens the app finished stay alive under Robolectric and ask for the same screen: drop their requests.
        while (shadowOf(app).peekNextStartedActivity()?.component == passcode.intent.component) shadowOf(app).nextStartedActivity
        return passcode
    }

    @Test
    fun cardDetailsAskForThePasscodeAgain() {
        // The card tab's view-details button asks for the passcode screen with EXTRA_IS_STEP_UP
        // set. AppHost.open builds that activity from the intent, and the right passcode finishes
        // it with RESULT_OK for the caller.
        AppHost.signIn(compose)
        AppHost.launch()
        val home = AppHost.next()
        home.findViewById<View>(R.id.nav_card)!!.performClick()
        AppHost.settle()
        compose.onNodeWithText(app.getString(R.string.view_card_details)).performClick()
        val stepUp = AppHost.started()!!
        assertTrue(stepUp.getBooleanExtra("EXTRA_IS_STEP_UP", false))
        val passcode = AppHost.open(stepUp)
        AppHost.typePasscode(passcode, "246810")
        assertEquals(Activity.RESULT_OK, shadowOf(passcode).resultCode)
    }

    /**
     * A locked account signs the customer out. The app asks for LoginActivity (UNLOCK_ACCOUNT_REQUIRED), but the splash
     * re-evaluates the state of a device whose session the lock ended, so the username sign-in shows.
     */
    @Test
    fun lastWrongStepUpPasscodeLocksTheAccountAndSignsOut() {
        AppHost.signIn(compose)
        AppHost.launch()
        val home = AppHost.next()
        // The count is set after sign-in and home, so only the step-up passcode uses it: one wrong
        // passcode takes it from 1 to 0.
        AppHost.customer.addProperty("remainingAttempts", 1)
        home.findViewById<View>(R.id.nav_card)!!.performClick()
        AppHost.settle()
        compose.onNodeWithText(app.getString(R.string.view_card_details)).performClick()
        val passcode = AppHost.open(AppHost.started()!!)
        AppHost.typePasscode(passcode, "000000")
        assertEquals(0, AppHost.customer.get("remainingAttempts").asInt)
        // After the lock, the next screens are the splash and then the username sign-in, not
        // LoginActivity.
        assertTrue(AppHost.next() is SplashActivity)
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
    }

    /**
     * The log-in screen that the splash opens for a locked account (UNLOCK_ACCOUNT_REQUIRED). No journey here keeps that
     * state up to the splash (see the test above), so the test opens the screen as the splash would: its words show, and
     * the right password goes on to the passcode with no error.
     */
    @Test
    fun unlockLogInShowsItsWordsAndTheRightPasswordOpensThePasscode() {
        AppHost.launch()
        AppHost.next()
        // LoginActivity is opened with a plain intent and no extras.
        val login = AppHost.open(Intent(app, LoginActivity::class.java))
        assertTrue(Screens.text(login).containsAll(listOf(app.getString(R.string.auth_enter_username_title), app.getString(R.string.forms_log_in))))
        login.findViewById<EditText>(R.id.textInputFormInput1)!!.setText("jsmith")
        login.findViewById<EditText>(R.id.textInputFormInput2)!!.setText("Password1!")
        login.findViewById<View>(R.id.textInputFormPrimaryButton)!!.findViewById<View>(R.id.button_bg)!!.performClick()
        // The passcode screen is asked for straight from the tap. The generic error check runs
        // only after settle, so anything the login screen shows later is included.
        assertEquals(PasscodeActivity::class.java.name, AppHost.started()!!.component!!.className)
        AppHost.settle()
        assertFalse(Screens.text(login).contains(app.getString(R.string.error_generic_message)))
    }

    companion object {
        /** The biometric prompt that [activity] shows reports a recognised strong biometric, as the system prompt does. */
        fun fingerprintRecognised(activity: Activity) {
            // The prompt keeps its state in a BiometricViewModel scoped to the activity, so
            // ViewModelProvider returns the same instance the app's prompt uses. getCryptoObject
            // is not public, so reflection reads the crypto object the app gave the prompt.
            val prompt = ViewModelProvider(activity as FragmentActivity).get(BiometricViewModel::class.java)
            val crypto = BiometricViewModel::class.java.getDeclaredMethod("getCryptoObject").apply { isAccessible = true }.invoke(prompt)
            // AuthenticationResult has a single constructor that is not public. It is built with
            // the app's own crypto object, so the app can use the key it asked for, and with the
            // biometric result type.
            val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single().apply { isAccessible = true }
                .newInstance(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
            // Setting the result on the view model is what the prompt does after a scan; the
            // prompt's fragment watches it and calls the app's success callback.
            BiometricViewModel::class.java.declaredMethods.single { it.name == "setAuthenticationResult" }.apply { isAccessible = true }
                .invoke(prompt, result)
        }

        /**
         * Runs once for the class before any rule or test, so every test here shares this server.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}
