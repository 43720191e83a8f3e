/*
 * Saved card model for Moshi. hasCardExpired hands expiryDate to the isExpired string extension,
 * which decides its format rules.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.isExpired

@JsonClass(generateAdapter = true)
data class SavedCard(
    val token: String,
    val lastFourDigits: String,
    val default: Boolean,
    val scheme: String,
    val expiryDate: String,
    val isNewCardNotSavedYet: Boolean?
) {
    fun hasCardExpired(): Boolean {
        return expiryDate.isExpired()
    }
}
