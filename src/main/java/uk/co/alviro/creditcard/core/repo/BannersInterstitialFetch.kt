package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.ApiService

/**
 * Loads banners and interstitial together from the API.
 */
internal class BannersInterstitialFetch(
    private val connectionClient: ApiService
) {

    /**
     * Returns the raw response; BannersInterstitialMapper turns it into the pair.
     */
    suspend operator fun invoke() = connectionClient.getFasterPaymentsStatus()
}
