/*
 * Hosts a tab layout over a view pager of transaction pages and titles each tab from the adapter's
 * string resources. The pager, mediator and first tab are set up in registerBackStackListener,
 * which reads the binding, so it must run between onCreateView and onDestroyView. A flag passed
 * through newInstance picks the first page and the matching state. Start and stop hide the
 * activity loader or open the navigation drawer depending on service availability.
 */
package uk.co.alviro.creditcard.feature_transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.TabsFragmentBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.transactions.ui.TransactionsPagerAdapter
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

@AndroidEntryPoint
class TransactionsTabsFragment : TransactionsHiltFragment() {

    private var _binding: TabsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: TabsFragmentBinding get() = _binding!!

    override val isBackEnabled: Boolean get() = enabled

    private var enabled = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
        _binding = TabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (isServiceAvailable) {
            hideActivityLoader()
        } else {
            openNavigationDrawer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Only in the available case does stopping open the drawer; the unavailable case already
        // opened it in onStart.
        if (isServiceAvailable) {
            openNavigationDrawer()
        }
    }
    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun shouldInject() = false

    override fun registerBackStackListener() {
        super.registerBackStackListener()
        with (binding) {
            viewPager.adapter =
                TransactionsPagerAdapter(requireActivity())
            // Swiping is off, so pages change only through tab taps or setCurrentItem.
            viewPager.isUserInputEnabled = false


            // attach() comes after the adapter is set, because the mediator builds one tab per
            // adapter item.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setTabTitle(position)
            }.attach()


            // A missing bundle or key gives false, so the transactions page stays selected.
            val openStatementByDefault = arguments
                ?.getBoolean(ARG_OPEN_STATEMENT_BY_DEFAULT, false) == true

            if (openStatementByDefault) {
                // For newInstance(true) this jumps to index 1 without animation and the state
                // becomes STATEMENTS.
                viewPager.setCurrentItem(1, false)

                switchToState(OrionState.STATEMENTS)
            } else {
                switchToState(OrionState.TRANSACTIONS)
            }
        }
    }

    private fun TabLayout.Tab.setTabTitle(position: Int) {
        // tabTitles is indexed by pager position, so it needs an entry for each page.
        text = requireContext().resources
            .getString(TransactionsPagerAdapter.tabTitles[position])
    }

    companion object {
        private const val ARG_OPEN_STATEMENT_BY_DEFAULT = "ARG_OPEN_STATEMENT_BY_DEFAULT"

        /**
         * Storing the flag in arguments lets it survive fragment recreation, unlike a constructor
         * parameter.
         */
        fun newInstance(
            openStatementByDefault: Boolean = false
        ): TransactionsTabsFragment {
            val fragment = TransactionsTabsFragment()
            val args = Bundle()
            args.putBoolean(ARG_OPEN_STATEMENT_BY_DEFAULT, openStatementByDefault)
            fragment.arguments = args
            return fragment
        }

    }
}
