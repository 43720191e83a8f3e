/*
 * Spreads a list of key-value pairs into an Android Bundle through bundleOf.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.utils

import android.os.Bundle
import androidx.core.os.bundleOf

class PairsToBundle {

    fun toBundle(pairs: List<Pair<String, Any?>>): Bundle {
        return bundleOf(*pairs.toTypedArray())
    }

}
