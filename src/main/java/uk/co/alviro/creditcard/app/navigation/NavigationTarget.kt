/*
 * Four target kinds that Destination.toTarget sorts destinations into; each is a stateless
 * singleton.
 */
package uk.co.alviro.creditcard.app.navigation

sealed class NavigationTarget {
    object WebTarget : NavigationTarget()
    object ActivityTarget : NavigationTarget()
    object TabTarget : NavigationTarget()
    object ContinueTarget : NavigationTarget()
}
