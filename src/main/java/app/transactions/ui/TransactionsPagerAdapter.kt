/*
 * Supplies the two pages of a ViewPager2: position 0 is the transactions list and any other
 * position is the statements screen. The page count comes from TAB_TITLES, so adding a title adds
 * a page that createFragment must also handle.
 */
package app.transactions.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import uk.co.alviro.creditcard.feature_statements.StatementsFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

class TransactionsPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = TAB_TITLES.size
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TransactionsListComposeFragment()
        else -> StatementsFragment()
    }

    companion object {
        private val TAB_TITLES = arrayOf(
            TransactionsStringIds.transactionsTabTitle,
            TransactionsStringIds.statementsTabTitle
        )

        /**
         * Exposes the same array, so callers can label tabs in page order.
         */
        val tabTitles: Array<Int> = TAB_TITLES
    }
}
