/*
 * Supplies the concrete tab set: it turns a selected tab into its fragment and toolbar title,
 * converts between tabs and bottom-navigation menu ids, and builds the launch intents.
 * startWithTab marks the intent as a deep link, so the base activity reads the tab and section
 * item from its extras. startFromLogin sets only a login flag, which the main tab reads to choose
 * its account summary variant and chat visibility before removing it. Each fragment is built from
 * sectionItemToOpen before the base activity clears it.
 */
package uk.co.alviro.creditcard.ui.main

import android.content.Context
import android.content.Intent
import kotlin.Pair
import resources.R
import uk.co.alviro.creditcard.accountsummary.AccountSummaryComposeFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebFragment
import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab.KEY_TAB_CARD
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab.KEY_TAB_MAIN
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab.KEY_TAB_MORE
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab.KEY_TAB_PAY
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab.KEY_TAB_TRANSACTIONS
import uk.co.alviro.creditcard.feature_transactions.TransactionsTabsFragment
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.mycard.ui.MyCardFragment
import uk.co.alviro.creditcard.ui.main.more.MoreFragment
import uk.co.alviro.creditcard.ui.main.pay2021.PayFragment2021

class MainTabsActivity : MainTabsHiltActivity() {

    /**
     * Each branch reports the tab name to the view model before it builds the fragment; only the
     * four named tabs get a title, so the main tab and any other value return a null title.
     */
    override fun createFragmentForTab(tabSelected: MainTab): Pair<BaseHiltFragment, Int?> {
        val fragment: BaseHiltFragment
        var title: Int? = null
        when (tabSelected) {
            KEY_TAB_TRANSACTIONS -> {
                mainTabsViewModel.onTabSelected("transactions")
                fragment = TransactionsTabsFragment.newInstance()
                title = R.string.title_transactions
            }
            KEY_TAB_PAY -> {
                mainTabsViewModel.onTabSelected("pay")
                fragment = PayFragment2021.create(sectionItemToOpen)
                title = R.string.title_pay
            }
            KEY_TAB_CARD -> {
                mainTabsViewModel.onTabSelected("my_card")
                fragment = MyCardFragment.newInstance(sectionItemToOpen)
                title = R.string.title_card
            }
            KEY_TAB_MORE -> {
                mainTabsViewModel.onTabSelected("more")
                fragment = MoreFragment.newInstance(sectionItemToOpen)
                title = R.string.title_more
            }
            else -> {
                mainTabsViewModel.onTabSelected("account_summary")
                // Chat is shown only when the activity was opened from login, chat is available
                // and no section is requested. Example: opened from login with chat available and
                // a CURRENT_CASHBACK item gives false.
                mainTabsViewModel.setChatVisible(
                    isOpeningFromLogin() &&
                            mainTabsViewModel.isChatAvailable() &&
                            sectionItemToOpen == null
                )
                fragment = getAccountSummaryFragment(sectionItemToOpen)
                // Removed only after getAccountSummaryFragment has read it, so later builds of the
                // main tab are no longer treated as coming from login.
                intent.removeExtra("is_opening_from_log_in")
            }
        }
        return Pair(fragment, title)
    }

    private fun getAccountSummaryFragment(tabSectionItemToOpen: SectionItem?): BaseHiltFragment {
        // Branches are checked in order: chat unavailable wins, then the cashback section, then
        // login. Only the web variant receives the section item itself. Example: opened from login
        // with a CURRENT_CASHBACK item and chat available yields shouldOpenCashback true and
        // isOpeningFromLogin false.
        return when {
            !mainTabsViewModel.isChatAvailable() -> {
                AccountSummaryWebFragment.newInstance(tabSectionItemToOpen)
            }
            tabSectionItemToOpen?.section == SectionItem.Companion.Section.CURRENT_CASHBACK -> {
                createAccountSummaryFragment(true, false)
            }
            isOpeningFromLogin() -> {
                createAccountSummaryFragment(false, true)
            }
            else -> {
                createAccountSummaryFragment(false, false)
            }
        }
    }

    private fun createAccountSummaryFragment(
        shouldOpenCashback: Boolean,
        isOpeningFromLogin: Boolean,
    ): BaseHiltFragment {
        // userPermissions chooses between the Compose and the View-based summary, which both get
        // the same arguments.
        return if (userPermissions.isAccountSummaryInComposeEnabled()) {
            AccountSummaryComposeFragment.newInstance(shouldOpenCashback, isOpeningFromLogin)
        } else AccountSummaryFragment.newInstance(shouldOpenCashback, isOpeningFromLogin)
    }

    override fun ensureDefaultTab() {
        // An existing tab is kept; only when none is set does it fall back to the main tab with no
        // section.
        if (currentTab == null) {
            currentTab = KEY_TAB_MAIN
            sectionItemToOpen = null
        }
    }

    /**
     * Missing extras or a missing flag count as not opened from login.
     */
    private fun isOpeningFromLogin() = intent.extras?.getBoolean("is_opening_from_log_in") ?: false

    companion object {

        /**
         * Any unknown id, nav_main included, maps to KEY_TAB_MAIN; menuIdForTab is the inverse, so
         * the two round-trip for all five tabs.
         */
        fun tabForMenuId(menuId: Int): MainTab = when {
            menuId == R.id.nav_transactions -> KEY_TAB_TRANSACTIONS
            menuId == R.id.nav_pay -> KEY_TAB_PAY
            menuId == R.id.nav_card -> KEY_TAB_CARD
            menuId == R.id.nav_more -> KEY_TAB_MORE
            else -> KEY_TAB_MAIN
        }

        fun startWithTab(
            context: Context,
            tabToSelect: MainTab,
            item: SectionItem?,
        ) {
            val intent = Intent(context, MainTabsActivity::class.java).apply {
                // is_deep_link makes the base activity read these extras and finish when the user
                // is not authenticated.
                putExtra("selected_tab", tabToSelect)
                putExtra("is_deep_link", true)
                // The section extra is left out when null, so readIntentExtras leaves
                // sectionItemToOpen unchanged.
                if (item != null) {
                    putExtra("section_item_to_open", item)
                }
            }
            context.startActivity(intent)
        }

        fun startFromLogin(context: Context) {
            val intent = Intent(context, MainTabsActivity::class.java)
                .apply {
                    // No deep-link flag is set, so the base activity picks the tab with
                    // ensureDefaultTab, which gives the main tab on a fresh activity.
                    putExtra("is_opening_from_log_in", true)
                }
            context.startActivity(intent)
        }

        fun menuIdForTab(tab: MainTab): Int = when (tab) {
            KEY_TAB_TRANSACTIONS -> R.id.nav_transactions
            KEY_TAB_PAY -> R.id.nav_pay
            KEY_TAB_CARD -> R.id.nav_card
            KEY_TAB_MORE -> R.id.nav_more
            else -> R.id.nav_main
        }
    }
}
