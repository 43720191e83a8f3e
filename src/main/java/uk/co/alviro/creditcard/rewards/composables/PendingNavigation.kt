/*
 * One-off navigation request in screen state: open a URL with a request code.
 */
package uk.co.alviro.creditcard.rewards.composables

sealed class PendingNavigation {
    class NavigateToUrl(val url: String, val requestCode: Int) : PendingNavigation()
}
