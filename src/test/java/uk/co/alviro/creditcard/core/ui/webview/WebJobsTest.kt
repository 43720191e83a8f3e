/*
 * Runs web-page and session journeys from the launcher through AppHost against its local server,
 * with a compose rule for compose nodes. Since Robolectric's WebView loads nothing, served plays
 * the web engine: it reads the URL and headers the view was told to load and fetches them from the
 * server, so a test can assert what the server returned for that session. The companion's helpers
 * are plain functions reached from outside the class as well: reset seeds the customer and a
 * device id, endSession kills the server-side session, and tap, openMoreRow and nextScreen walk
 * the UI.
 */
package uk.co.alviro.creditcard.core.ui.webview

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventBus
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.ui.pay_banner.BrimeDexView
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.webview.WebViewActivity
import uk.co.alviro.creditcard.ui.splash.SplashActivity

/** Web-view and session jobs from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {

    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    @Before
    fun resetCustomer() = reset()

    @Test
    fun fromTheStartAMorePageOpensWithTheCustomersAuthorisation() {
        val tabs = AppHost.signedInTabs(compose)
        openMoreRow(tabs, tabs.getString(R.string.label_account_settings))
        // The page text is what the server returned for the URL and headers the view was given, so
        // it shows which customer the headers signed in.
        val page = served(shownWebView(tabs.window.decorView))
        assertTrue(page, page.contains("Page: /messages-and-settings/account-settings?"))
        assertTrue(page, page.contains("Signed in as customer C0001234"))
    }

    @Test
    fun fromTheStartAnExpiredSessionSendsTheCustomerToSignIn() {
        val tabs = AppHost.signedInTabs(compose)
        // The session ends before the tap, so the next screen's calls meet expired tokens with no
        // usable refresh token.
        endSession()
        tabs.findViewById<View>(R.id.nav_card)!!.performClick()
        AppHost.settle()
        val expired = tabs.getString(R.string.sessionExpired)
        // Several dialogs may have been shown; the last one still showing with the session-expired
        // message is picked.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .last { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == expired }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming starts the splash screen, which is opened from the started intents; the
        // screen after it must be the sign-in screen.
        AppHost.open(generateSequence { AppHost.started() }.first { it.component?.className == SplashActivity::class.java.name })
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
    }

    @Test
    fun fromTheStartTheHomePaymentPlansOpenInAWebSheetThatDownloadsAFile() {
        // The feature is switched off before sign-in so the home screen opens payment plans as a
        // web page.
        AppHost.feature("prod_native_instalment_plans", false)
        val tabs = AppHost.signedInTabs(compose)
        val payBanner = AppHost.find(tabs.window.decorView) { it is BrimeDexView }!!
        // Taps the banner's clickable image, which opens the breakdown dialog tapped next.
        AppHost.find(payBanner) { it is ImageView && it.hasOnClickListeners() }!!.performClick()
        AppHost.settle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, tabs.getString(R.string.pay_breakdown_instalment_plans))
        val sheet = ShadowDialog.getLatestDialog()
        val page = served(shownWebView(sheet.window!!.decorView))
        assertTrue(page, page.contains("Page: /transactions-and-statements?"))

        val file = AppHost.server.webUrl() + "documents/arch-1.pdf"
        // Simulates the web engine's download callback with an empty user agent and a content
        // length of 0.
        shadowOf(shownWebView(sheet.window!!.decorView)).downloadListener.onDownloadStart(file, "", "attachment", "application/pdf", 0)
        // The download is handed on as an ACTION_VIEW intent for the file's URL.
        val download = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(file, download.dataString)
        // The server serves the file as a PDF, matching the mime type passed to the listener.
        assertEquals("application/pdf", (URL(file).openConnection() as HttpURLConnection).contentType)
    }

    @Test
    fun fromTheStartAWebPageTurnedKeepsOnePage() {
        AppHost.launch()
        AppHost.next()
        compose.onNodeWithTag("bop.authentication.enter_username.forgot_username").performClick()
        val intent = generateSequence { AppHost.started() }.first { it.component?.className == WebViewActivity::class.java.name }
        // Built from the started intent so the test can recreate the screen itself.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        AppHost.settle()
        screen.recreate()
        AppHost.settle()
        // After recreation there must be exactly one WebViewFragment, not one restored plus one
        // added again.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is WebViewFragment })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()

        /** The seed's customer again, on a device with an id (Android always has one; Robolectric's is unset). */
        fun reset() {
            AppHost.reset()
            // Robolectric leaves ANDROID_ID unset, so a fixed value is written for code that reads
            // the device id.
            Settings.Secure.putString(AppHost.app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        }

        /** The session ends on the stand-in: its access tokens expire and it no longer knows the refresh tokens. */
        fun endSession() {
            AppHost.server.expireTokens()
            // Reads private fields by reflection, so renaming auth or byRefresh on StandInServer
            // makes this throw NoSuchFieldException.
            val auth = StandInServer::class.java.getDeclaredField("auth").apply { isAccessible = true }.get(AppHost.server)
            (auth.javaClass.getDeclaredField("byRefresh").apply { isAccessible = true }.get(auth) as MutableMap<*, *>).clear()
        }

        /** The next screen the app started, past intents for other apps (a permission request, say). */
        fun nextScreen(): android.app.Activity =
            AppHost.open(generateSequence { AppHost.started() }.first { it.component?.packageName == AppHost.app.packageName })

        /** Taps the shown text [label] under [root] (the nearest clickable view holding it). */
        fun tap(root: View, label: String) {
            val text = checkNotNull(AppHost.find(root) { it is TextView && it.isShown && it.text.toString() == label }) { "no $label shown" }
            // Walks up from the text through its parents to the first view with a click listener;
            // first() throws if no ancestor has one.
            generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            AppHost.settle()
        }

        /** Opens the More tab and taps the row showing [label]. */
        fun openMoreRow(tabs: MainTabsActivity, label: String) {
            tabs.findViewById<View>(R.id.nav_more)!!.performClick()
            AppHost.settle()
            val list = AppHost.find(tabs.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView
            // RecyclerView only binds the rows near the scroll position, so each position is
            // scrolled to and settled before the label is searched for.
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                AppHost.settle()
                // Stops at the first row holding the label and taps it there.
                if (AppHost.find(list) { it is TextView && it.text.toString() == label } != null) return tap(list, label)
            }
            error("no More row $label")
        }

        fun shownWebView(root: View): WebView =
            checkNotNull(AppHost.find(root) { it is WebView && it.isShown } as WebView?) { "no web page shown" }

        /** Plays the web engine: asks the stand-in for the page the view was told to load, with the headers it was given. */
        fun served(view: WebView): String {
            val web = shadowOf(view)
            // lastLoadedUrl and lastAdditionalHttpHeaders are what the activity last passed to
            // loadUrl.
            val connection = URL(web.lastLoadedUrl).openConnection() as HttpURLConnection
            // Copies the headers the view was given, so the server sees the same session and
            // device headers.
            web.lastAdditionalHttpHeaders.orEmpty().forEach { (name, value) -> connection.setRequestProperty(name, value) }
            return connection.inputStream.bufferedReader().readText()
        }
    }

}
