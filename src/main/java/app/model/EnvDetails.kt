/*
 * Holds per-environment endpoint and configuration strings and derives two combined URLs.
 */
package app.model

import uk.co.alviro.creditcard.core.model.data.Env

data class EnvDetails(
    val env: Env,
    var mobileAPIBaseURL: String,
    var mobileAPIVersion: String,
    var webBaseURL: String,
    var acquisitionAPIBaseURL: String,
    var acquisitionAPIVersion: String,
    var bffUrl: String,
    var chatAppId: String,
    var chatBrandId: String,
    var bffURL: String,
    val onBoardingDocsUrl: String,
    val checkoutEnv: String,
) {
    /**
     * Computed once at construction by plain concatenation, so later reassigning the base or
     * version leaves this value unchanged.
     */
    val apiUrl: String = mobileAPIBaseURL + mobileAPIVersion

    val acquisitionsUrl: String = acquisitionAPIBaseURL + acquisitionAPIVersion
}
