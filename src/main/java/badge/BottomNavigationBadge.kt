/*
 * Maps a tab to its menu item id through MainTabsActivity and toggles that item's badge.
 */
package badge

import com.google.android.material.bottomnavigation.BottomNavigationView
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

/**
 * Shows or hides the dot badge of a tab's bottom-navigation item.
 */
class BottomNavigationBadge(private val navigation: BottomNavigationView) {

    fun setBadgeVisible(tab: MainTab, visible: Boolean) {
        // getOrCreateBadge makes the badge on first use, so hiding a badge on a tab that never had
        // one still creates it.
        navigation.getOrCreateBadge(MainTabsActivity.menuIdForTab(tab)).isVisible = visible
    }
}
