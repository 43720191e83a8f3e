/*
 * Closed set of navigation targets: unavailable, pay online, or a URL with an icon resource.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

sealed class Navigation {
    object UnavailableNavigation : Navigation()
    object PayOnlineNavigation : Navigation()
    class UrlNavigation(val url: String, val iconResId: Int) : Navigation()
}
