package uk.co.alviro.creditcard.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.alviro.auth.DataSaver
import uk.co.alviro.auth.SingletonHolder
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.feature_authentication.logout.LogoutActivity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivity
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.testing.AppHost.app
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.webview.WebViewActivity

/**
 * Issue 9's sign-in jobs from the launcher against the stand-in, which checks what the customer typed.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The customer's jsmith again, on a device that already lets the app post notifications (home asks otherwise),
     * and in a new process: the app's process-wide store keeps nothing of an earlier test.
     */
    @Before
    fun resetCustomer() {
        AppHost.reset()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val store = DataSaver::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(app)
        SingletonHolder::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(DataSaver, store)
    }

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
        AppHost.customer.addProperty("remainingAttempts", 2)
        assertEquals(SpendAuthActivity::class.java.name, AppHost.signIn(compose).component!!.className)
        // A right passcode clears the count of wrong ones.
        assertFalse(AppHost.customer.has("remainingAttempts"))
    }

    @Test
    fun wrongPasscodeWarnsWithTheAttemptsLeft() {
        signInWithWrongPasscode()
        compose.onNodeWithText(app.getString(R.string.auth_remaining_attempts_warning, 2), substring = true).assertExists()
        assertEquals(2, AppHost.customer.get("remainingAttempts").asInt)
    }

    @Test
    fun lastWrongPasscodeBlocksSignIn() {
        AppHost.customer.addProperty("remainingAttempts", 1)
        signInWithWrongPasscode()
        compose.onNodeWithText(app.getString(R.string.auth_account_locked_title)).assertExists()
        assertEquals(0, AppHost.customer.get("remainingAttempts").asInt)
    }

    private fun signInWithWrongPasscode() {
        AppHost.launch()
        AppHost.next()
        AppHost.enterUsername(compose, "jsmith")
        AppHost.enterPasscode(compose, "999")
        AppHost.choosePhone(compose)
        AppHost.enterCode(compose)
    }

    @Test
    fun storeCardSignInWithPasswordThenPasscode() {
        AppHost.feature("prod_unbound_login_in_compose", false)
        AppHost.launch()
        val login = AppHost.next()
        assertTrue(login is LoginPSD2Activity)
        // The primary button takes taps on its background view.
        val next = login.findViewById<View>(R.id.offerButtonPrimary)!!.findViewById<View>(R.id.button_bg)!!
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

    @Test
    fun acceptedBiometricsOfferMakesTheBiometricKey() {
        val keys = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        assertFalse(keys.containsAlias("fingerprintKey"))
        AppHost.signIn(compose, biometrics = true)
        assertTrue(keys.containsAlias("fingerprintKey"))
    }

    @Test
    fun logOutThenSignInAgainWithThePasscodeOnThisDevice() {
        AppHost.devToggle("dev_bound_login_in_compose", true)
        AppHost.signIn(compose)
        AppHost.launch()
        val home = AppHost.next()
        home.findViewById<View>(R.id.nav_more)!!.performClick()
        AppHost.settle()
        home.findViewById<View>(R.id.accountListLabel1)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val loggedOut = AppHost.next()
        assertTrue(loggedOut is LogoutActivity)
        loggedOut.findViewById<View>(R.id.primaryLayoutButton)!!.findViewById<View>(R.id.button_bg)!!.performClick()
        val passcode = AppHost.next()
        assertTrue(passcode is BoundAuthenticationActivity)
        // Screens the app finished stay alive under Robolectric and ask for the same screen: drop their requests.
        while (shadowOf(app).peekNextStartedActivity()?.component == passcode.intent.component) shadowOf(app).nextStartedActivity
        compose.onNodeWithTag("bop.authentication.enter_passcode_bound.passcodeInputField").performTextInput(AppHost.DIGITS)
        compose.onNodeWithTag("bop.authentication.enter_passcode_bound.cta").performClick()
        AppHost.settle()
        // Biometrics are offered again after the passcode: not now.
        compose.onNode(hasTestTag("Cancel") and hasAnyAncestor(hasTestTag("bop.authentication.enter_passcode_bound.enable_biometrics_dialog")))
            .performClick()
        assertEquals(SpendAuthActivity::class.java.name, AppHost.started()!!.component!!.className)
    }

    @Test
    fun cardDetailsAskForThePasscodeAgain() {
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}
