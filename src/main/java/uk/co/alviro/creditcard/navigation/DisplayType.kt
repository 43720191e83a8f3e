/*
 * Offers three display modes, and each one can pack itself into a Bundle.
 */
package uk.co.alviro.creditcard.navigation

import android.os.Bundle

enum class DisplayType {
    HELP_AND_SUPPORT,
    ONBOARDING,
    VIEW_MY_CARD;


    fun toBundle(): Bundle {
        return Bundle().apply {
            // this@DisplayType is needed because inside apply, this is the Bundle.
            putSerializable(EXTRA_DISPLAY_TYPE, this@DisplayType)
        }
    }

    companion object {
        const val EXTRA_DISPLAY_TYPE = "EXTRA_DISPLAY_TYPE"
    }
}
