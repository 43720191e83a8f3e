/*
 * Exercises the event-bus handling that BaseHiltActivity gives every screen, using a bare Screen
 * subclass with injection turned off. open assigns the fields injection would otherwise fill (app
 * state, navigator, build info) before setup, so they are in place when the lifecycle runs; events
 * are then posted on EventBus and the main looper is idled so the screen's handlers run before the
 * checks.
 */
package uk.co.alviro.creditcard.core.ui.base

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.bus.EventBus
import app.ui.views.BuildConfigInfoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.timeout
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.navigation.AppNavigator

/** The auth gate every screen inherits: expired sessions and tombstones leave the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseHiltActivityTest {
    class Screen : BaseHiltActivity() {
        /**
         * With injection off, the screen works with the fields open assigns by hand.
         */
        override fun isInjectionEnabled() = false
    }

    private val appState = mock(AppState::class.java)
    private val navigator = mock(AppNavigator::class.java)

    private fun open(production: Boolean = false): Screen {
        val controller = Robolectric.buildActivity(Screen::class.java)
        val screen = controller.get()
        // The theme goes on before setup; AppCompat views and dialogs need an AppCompat theme.
        screen.setTheme(R.style.AppTheme)
        screen.appState = appState
        screen.navigator = navigator
        screen.buildConfigInfoProvider = mock(BuildConfigInfoProvider::class.java).also {
            // Only isProduction is stubbed; the secure-window test passes true and the others the
            // default false.
            `when`(it.isProduction).thenReturn(production)
        }
        controller.setup()
        return screen
    }

    @Test
    fun expiredSessionAsksToSignInAgainAndSwitchesUser() {
        open()
        EventBus.post(BusEvent.UNAUTHORISED)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // switchUser is a suspend call, so the verification runs inside runBlocking; timeout
        // allows the call up to 2 s after the click.
        runBlocking { verify(appState, timeout(2000)).switchUser() }
    }

    @Test
    fun tombstoneSendsTheUserToTheTombstoneScreenAndClosesThisOne() {
        val screen = open()
        EventBus.post(BusEvent.TOMBSTONE)
        shadowOf(Looper.getMainLooper()).idle()

        // Mockito compares this list with equals, so the screen must pass the same flags in the
        // same order.
        val flags = listOf(
            Intent.FLAG_ACTIVITY_NO_ANIMATION, Intent.FLAG_ACTIVITY_SINGLE_TOP, Intent.FLAG_ACTIVITY_CLEAR_TOP,
            Intent.FLAG_ACTIVITY_CLEAR_TASK, Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_NO_HISTORY,
        )
        verify(navigator).navigateTo(screen, AppNavigator.Destination.TOMBSTONE_ACTIVITY, null, null, null, flags, null)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun productionScreensCannotBeCaptured() {
        val flags = open(production = true).window.attributes.flags
        // Masking keeps only the FLAG_SECURE bit, so other window flags do not affect the
        // comparison.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags and WindowManager.LayoutParams.FLAG_SECURE)
    }
}
