/*
 * Runs the app from its manifest launcher under Robolectric with native graphics and records each
 * screen. The flow: main installs AndroidKeyStoreStandIn, sets the server URL property to a
 * freshly started StandInServer, then runs start through JUnitCore and exits with 0 or 1. start
 * follows each intent the app starts, up to MAX_SCREENS. Each screen is settled before its text is
 * printed and its PNG written.
 */
package uk.co.alviro.creditcard

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import uk.co.alviro.creditcard.testing.AndroidKeyStoreStandIn
import uk.co.alviro.creditcard.testing.AppHost

/**
 * The start command (`mvn -q test-compile exec:java`): plays the host's part under Robolectric and no more. It starts
 * the stand-in server, lets Android create the application and launch the activity that the manifest names as
 * launcher, then follows each activity that the app itself starts. For each screen it prints the visible text and
 * writes a PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // AppHost starts the app's providers before the first activity is built.
        AppHost.startProviders(app)
        // Null when the manifest names no launcher activity, and then nothing runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        while (intent != null && count < MAX_SCREENS) {
            // The component is read from the intent; a class that isn't an Activity fails at
            // asSubclass.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // setup() takes the activity through create, start and resume.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            count++
            val name = "%02d-%s".format(count, type.simpleName)
            println("== $name")
            Screens.text(activity).forEach { println("   $it") }
            Screens.screenshot(activity, File("target/screens/$name.png"))
            // Takes the next intent the app started and removes it from the list; null ends the
            // loop.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    /** Lets the app's background calls to the server finish and their results reach the screen. */
    private fun settle() = repeat(SETTLE_STEPS) {
        // Each of the 30 steps advances the main looper by 100 ms and sleeps 50 ms, so a screen
        // gets 3 s of looper time and about 1.5 s of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    companion object {
        /**
         * Caps the walk at 12 screens, so an app that keeps starting activities still ends.
         */
        private const val MAX_SCREENS = 12
        private const val SETTLE_STEPS = 30

        @JvmStatic
        fun main(args: Array<String>) {
            // The install and the server URL must be in place before JUnitCore runs start.
            AndroidKeyStoreStandIn.install()
            System.setProperty("app.server.url", StandInServer().start())
            val result = JUnitCore().run(Request.method(Launcher::class.java, "start"))
            result.failures.forEach { println(it.trace) }
            // The exit code lets the shell command report success or failure.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
