/*
 * Immutable value describing one interstitial notice and whether it can be dismissed.
 */
package app.model

data class InterstitialNotification(
    val interstitialId: String,
    val heading: String,
    val subHeading: String,
    val content: String,
    val actionLinks: List<Any>,
    val isDismissible: Boolean
)
