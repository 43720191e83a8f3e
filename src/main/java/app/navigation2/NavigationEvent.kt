package app.navigation2

import uk.co.alviro.creditcard.navigation.AppNavigator

/**
 * There are three case where we would want to navigate via this type.
 *  - [DeepLink]
 *  - [Screen]
 *  - [Back]
 */
sealed class NavigationEvent {

    /**
     * This is a deep link navigation.
     * @property link the deep link to open.
     */
    data class DeepLink(val link: String) : NavigationEvent()

    /**
     * A normal screen navigation event.
     * @property destination the destination to navigate to
     * @property extras any extras to send to the intent
     * @property flags flags for the intent
     * @property shouldFinish if the current screen should be finished.
     * @property resultCode optional result code
     */
    data class Screen(
        val destination: AppNavigator.Destination,
        val extras: List<Pair<String, Any>>? = null,
        val flags: List<Int>? = null,
        val shouldFinish: Boolean?,
        val resultCode: Int? = null
    ) : NavigationEvent()

    /**
     * back event
     */
    object Back : NavigationEvent()
}
