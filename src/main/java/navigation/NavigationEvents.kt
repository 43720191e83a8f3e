/*
 * Each entry is a NavigationEvent.Screen that pairs one of the app navigator's destinations with
 * shouldFinish set, so whichever route the splash takes, the splash closes behind it. Only
 * MAIN_MORE carries extras, a flag set to true. To add a route, add an entry here that names an
 * existing Destination.
 */
package navigation

import app.navigation2.NavigationEvent
import uk.co.alviro.creditcard.navigation.AppNavigator.Destination
import uk.co.alviro.creditcard.ui.main.more.MoreActivity

/**
 * The screens the splash can route to. Each one replaces the splash, so the splash finishes after
 * starting it.
 */
object NavigationEvents {
    val MAIN_MAINTENANCE = NavigationEvent.Screen(destination = Destination.MAINTENANCE_ACTIVITY, shouldFinish = true)
    val MAIN_CLOSURE = NavigationEvent.Screen(destination = Destination.CLOSURE_ACTIVITY, shouldFinish = true)
    val MAIN_START_PASSCODE = NavigationEvent.Screen(destination = Destination.PASSCODE_ACTIVITY, shouldFinish = true)
    val MAIN_START_LOGIN = NavigationEvent.Screen(destination = Destination.LOGIN_ACTIVITY, shouldFinish = true)
    val MAIN_START_SIGN_IN_CODE = NavigationEvent.Screen(destination = Destination.LOGIN_PSD2_ACTIVITY, shouldFinish = true)
    val MAIN_START_ONBOARDING = NavigationEvent.Screen(destination = Destination.ONBOARDING_ACTIVITY, shouldFinish = true)
    /**
     * All entries are built the same way; they differ only in their destination.
     */
    val MAIN_HOME = NavigationEvent.Screen(destination = Destination.HOME_ACTIVITY, shouldFinish = true)

    /** A pending chat push opens More, where the chat lives. */
    val MAIN_MORE = NavigationEvent.Screen(
        destination = Destination.MORE_ACTIVITY,
        extras = listOf(MoreActivity.EXTRA_IS_SPAWN_FROM_NOTIFICATION to true),
        shouldFinish = true
    )

    /** The payments screen is already running under the splash: the splash only closes. */
    val FINISH = NavigationEvent.Screen(destination = Destination.FINISH, shouldFinish = true)
}
