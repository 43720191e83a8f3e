package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.auth.APIResponse
import app.response.StatementMapper

/**
 * Maps an API response to the pair of banners and interstitial.
 */
internal class BannersInterstitialMapper(
    private val modelMapper: StatementMapper
) {
    /**
     * Holds no state; all mapping rules live in modelMapper.mapBannersInterstitial.
     */
    operator fun invoke(
        apiResponse: APIResponse
    ) = modelMapper.mapBannersInterstitial(apiResponse)
}
