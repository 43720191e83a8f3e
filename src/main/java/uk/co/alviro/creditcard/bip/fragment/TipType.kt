/*
 * Enumerates the tip kinds; toBundle stores one as a Serializable under a fixed string key.
 */
package uk.co.alviro.creditcard.bip.fragment

import android.os.Bundle

enum class TipType {

    DIRECT_DEBIT, ACCOUNT_SUMMARY, MAKING_PAYMENTS, MY_ACCOUNT, SPENDING_CAPS;

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("TipDetailFragment.EXTRA_TIP_TYPE", this@TipType)
    }

}
