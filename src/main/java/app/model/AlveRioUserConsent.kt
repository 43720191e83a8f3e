/*
 * Reads the wrapped response's nullable consent as three states; for a Boolean-or-null value
 * exactly one check holds.
 */
package app.model

import uk.co.alviro.android.dataclasses.alverio.AlveRioUserConsentResponse

data class AlveRioUserConsent(
    private val data: AlveRioUserConsentResponse,
) {
    fun isConsentGranted(): Boolean = data.consent == true
    fun isConsentDenied(): Boolean = data.consent == false
    fun isConsentMissing(): Boolean = data.consent == null
}
