/*
 * Parcelable description of one interstitial page: its id, HTML text, a dismissible flag and
 * buttons reached only through getButton.
 */
package uk.co.alviro.creditcard.ui.interstitial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class InterstitialPage(
    val id: String,
    val headerHtml: String,
    val subHeaderHtml: String,
    val bodyHtml: String,
    private val buttons: List<Button>,
    val isDismissible: Boolean
) : Parcelable {

    @Parcelize
    data class Button(
        val type: ButtonType,
        val text: String,
        val action: String) : Parcelable

    enum class ButtonType {
        Primary,
        Secondary,
        Tertiary
    }

    fun getButton(type: ButtonType) : Button? {
        // Returns the first button of the given type, so later duplicates are ignored, or null if
        // there is none.
        return buttons.firstOrNull  { it.type == type }
    }
}
