/*
 * Shows the title and body of one TipType taken from the arguments, with a back control and a
 * screen track named after the tip. onViewCreated reads the tip, fills the two text views, wires
 * back to navigateBack and tracks the screen. setupViewModel switches the shared state to
 * TIP_DETAIL. Both resource mappings are exhaustive whens, so a new TipType does not compile until
 * it has a title and a body string.
 */
package uk.co.alviro.creditcard.bip.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment

/** One tip, chosen on the tips screen and passed in by [TipType.toBundle]. */
class TipDetailFragment : ResultStateFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tip_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle, a missing key or a value of another type all fall back to
        // ACCOUNT_SUMMARY.
        val tip = arguments?.getSerializable(EXTRA_TIP_TYPE) as? TipType ?: TipType.ACCOUNT_SUMMARY
        // Each view lookup is null-safe, so a layout without one of these ids skips that step
        // without failing.
        view.findViewById<TextView>(R.id.tipDetailTitle)?.setText(tip.title())
        view.findViewById<TextView>(R.id.tipDetailBody)?.setText(tip.body())
        view.findViewById<View>(R.id.tipDetailBack)?.setOnClickListener { navigateBack() }
        // The tracked name appends the enum constant's name, e.g. BIPTipDIRECT_DEBIT, so renaming
        // a constant changes the screen name in analytics.
        analytics.trackScreen("BIPTip${tip.name}")
    }

    override fun setupViewModel() {
        switchToState(OrionState.TIP_DETAIL)
    }

    @StringRes
    private fun TipType.title(): Int = when (this) {
        TipType.DIRECT_DEBIT -> R.string.orion_tip_direct_debit_title
        TipType.ACCOUNT_SUMMARY -> R.string.orion_tip_account_summary_title
        TipType.MAKING_PAYMENTS -> R.string.orion_tip_making_payments_title
        TipType.MY_ACCOUNT -> R.string.orion_tip_my_account_title
        TipType.SPENDING_CAPS -> R.string.orion_tip_spending_caps_title
    }

    @StringRes
    private fun TipType.body(): Int = when (this) {
        TipType.DIRECT_DEBIT -> R.string.orion_tip_direct_debit_body
        TipType.ACCOUNT_SUMMARY -> R.string.orion_tip_account_summary_body
        TipType.MAKING_PAYMENTS -> R.string.orion_tip_making_payments_body
        TipType.MY_ACCOUNT -> R.string.orion_tip_my_account_body
        TipType.SPENDING_CAPS -> R.string.orion_tip_spending_caps_body
    }

    companion object {
        const val EXTRA_TIP_TYPE = "TipDetailFragment.EXTRA_TIP_TYPE"
    }
}
