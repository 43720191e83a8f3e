/*
 * Supplies a default pair of banners and interstitial; invoking it always returns null.
 */
package uk.co.alviro.creditcard.core.repo

import app.model.BannerNotification
import app.model.InterstitialNotification

internal object BannersInterstitialDefault {

    operator fun invoke(): Pair<List<BannerNotification>, InterstitialNotification>? = null

}
